/*
 * Builds requests for the discussion, discovery and like endpoints and hands them to the inherited
 * RestApi machinery. Each method returns the shared instance so calls can be chained. Read methods
 * pass a URL, ParamsBuilder parameters, a listener and the class the response is parsed into.
 * likeTopic instead builds its own FastJsonRequst and turns the response code into a three-way
 * result.
 */
package com.dratavia.happykids.ptapi;

import android.content.Context;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Request;
import com.dratavia.happykids.HappyKidsApp;
import com.dratavia.happykids.pojo.Discovery;
import com.dratavia.happykids.pojo.Theme;
import com.dratavia.happykids.pojo.ThemeDetails;
import com.dratavia.happykids.pojo.TopicDetails;

/* 话题接口 */
public class TopicApi extends RestApi<TopicApi>{
	private static final String TAG = "TopicApi";

    /**
     * Passed to ParamsBuilder.mock in getDiscoveryList; no other request here reads it.
     */
    public static final boolean MOCK = true;

    /**
     * Key under which getDiscussionDetails sends the discussion id.
     */
    public static final String PARAM_ID = "did";

    public static final String URI_LIKE_TOPIC = ApiConstants.DOMAIN + "theme/zan/zan";
    public static final String URI_TOPIC_DISCOVERY = AppConfig.apiUrl + "discovery";

    //话题拉取接口
    public static final String URI_THEME = ApiConstants.DOMAIN + "discussion/discussion/getdiscussionlist";
    //话题详情接口
    public static final String URI_THEME_DETAILS = ApiConstants.DOMAIN + "discussion/discussion/getdiscussion";
    //发现拉取接口
    public static final String URI_THEME_FOUND = ApiConstants.DOMAIN + "found/found/getfoundlist";

    private static TopicApi sInstance;
    private TopicApi() {}
    public static TopicApi get() {
    	// Locking on the class keeps two threads from both seeing null and creating separate
    	// instances.
    	synchronized (TopicApi.class) {
			if (sInstance == null) {
				sInstance = new TopicApi();
			}
		}
    	return sInstance;
    }
    
    /**
     * Returns this after the base call so a chained call keeps the TopicApi type.
     */
    @Override
    public TopicApi beginTransAction(@Nullable Object tag){
    	super.beginTransAction(tag);
    	return this;
    }
    
    @PTRest
    public TopicApi getDiscoveryList(DataLoaderListener listener) {
    	return getData(URI_TOPIC_DISCOVERY, ParamsBuilder.start(HappyKidsApp.getInstance()).mock(MOCK).build(), listener, TopicDetails[].class);
    }

    @PTRest
    public TopicApi likeTopic(Context context,String type,String passive_uid,String setid,String tid, final LikeListener listener){
    	// Sends passive_uid, type, setid and tid as POST parameters; success and data are ignored
    	// and only errorCode decides the outcome.
    	FastJsonRequst requst = new FastJsonRequst(Request.Method.POST, URI_LIKE_TOPIC, ParamsBuilder.start(context).put("passive_uid", passive_uid).put("type", String.valueOf(type)).put("setid", setid).put("tid", tid).build(), new FastJsonRequst.Listener() {
    		
    		@Override
    		public void onResult(boolean success, int errorCode, JSONObject data) {
			        // OK gives 1, STATUS_CODE_LIKED gives -1, and any other code, including
			        // failures, gives 0.
			        switch (errorCode) {
			        case HttpHelper.STATUS_CODE_OK:
			        	listener.onLike(1);
			        	break;
			        case HttpHelper.STATUS_CODE_LIKED:
			        	listener.onLike(-1);
			        	break;
			        default:
			        	listener.onLike(0);
			        	break;
			        }
    		}
    	});
		// The request is only queued here; the listener fires later from the response callback.
		addRequest(requst);
    	return this;
    }

    public void comment(final String content) {
    }

	public interface LikeListener {
		public void onLike(int type);
	}
	
	/**
	 * get the theme list
	 */
	public TopicApi getDiscussionList(int offset,DataLoaderListener<Theme[]> listener){
		// offset is sent as a decimal string, e.g. 20 becomes "20", and the result is parsed as a
		// Theme array.
		return getData(Request.Method.GET, URI_THEME,
				ParamsBuilder.start(HappyKidsApp.getInstance()).put("offset", String.valueOf(offset)).build(),
				listener,Theme[].class);
	}
	
	public TopicApi getDiscussionDetails(String did,DataLoaderListener<ThemeDetails> listener){
		return getData(Request.Method.GET, URI_THEME_DETAILS, ParamsBuilder.start(HappyKidsApp.getInstance()).put(PARAM_ID, did).build(),listener,ThemeDetails.class);
	}
	
	/**
	 * discussion_id is put as given, while offset and list_type are converted with String.valueOf.
	 */
	public TopicApi getFoundList(int offset,String discussion_id,int list_type,DataLoaderListener<Discovery[]> listener){
		return getData(Request.Method.GET, URI_THEME_FOUND, ParamsBuilder.start(HappyKidsApp.getInstance()).put("offset",String.valueOf(offset)).put("discussion_id", discussion_id).put("list_type", String.valueOf(list_type)).build(),listener,Discovery[].class);
	}
}
