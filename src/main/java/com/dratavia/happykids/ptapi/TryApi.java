/*
 * Wraps the trial endpoints (listing, the user's own applications, details, applying and vote
 * rankings), each built from ParamsBuilder parameters and passed to the inherited getData or
 * postAction. Identifier keys differ per endpoint: details and the ranking list send the trial id
 * as "id", the ranking detail sends it as "bid", and the apply request sends it as "trial_id". The
 * shared instance comes from get(), and every request method returns it for chaining.
 */
package com.dratavia.happykids.ptapi;

import com.android.volley.Request;
import com.dratavia.happykids.HappyKidsApp;
import com.dratavia.happykids.pojo.MyTry;
import com.dratavia.happykids.pojo.RankDetail;
import com.dratavia.happykids.pojo.RankItem;
import com.dratavia.happykids.pojo.TryDetail;
import com.dratavia.happykids.pojo.TryListItem;

public class TryApi extends RestApi<TryApi>{

	public static final String PARAMS_TRYNAME = "tryname";
	/**
	 * Key for the trial id in sendTryApply.
	 */
	public static final String PARAMS_ID = "trial_id";
	public static final String PARAMS_INTRODUCTION = "introduction";

	//趣试客url
	static public final String URI_TRY_CONTENT = ApiConstants.DOMAIN + "weixin/pages/vote_content.html";
	//试玩首页接口
	static public final String URI_TRY_LIST = ApiConstants.DOMAIN + "trial/trial/list";
	//我的试玩列表
	static public final String URI_MY_TRY_LIST =  ApiConstants.DOMAIN + "/trial/trial/myApply";
	//试玩申请接口
	static public final String URI_TRY_APPLY = ApiConstants.DOMAIN + "trial/trial/apply";
	//试玩详情接口
	static public final String URI_TRY_DETAIL = ApiConstants.DOMAIN + "trial/trial/view";
	//投票列表获取接口
	static public final String URI_TRY_RANK_LIST = ApiConstants.DOMAIN + "trial/trial/getRankingList";
	//投票子标签列表获取接口
	static public final String URI_TRY_RANK_Detail = ApiConstants.DOMAIN + "rank/rank/view";

	private static TryApi sInstance;

	/**
	 * Creates the instance on first call and returns that same one afterwards.
	 */
	public static TryApi get() {
		if (sInstance == null) {
			sInstance = new TryApi();
		}
		return sInstance;
	}

	/**
	 *  try list api method
	 * @param listener
	 * @return
	 */
	public TryApi getTryList(int offset,final TryListListener listener) {
		// The anonymous listener adapts DataLoaderListener to TryListListener, dropping isError
		// and adding the requested offset so the caller can tell which page arrived.
		return getData(Request.Method.GET, URI_TRY_LIST, ParamsBuilder.start(HappyKidsApp.getInstance()).put("offset", String.valueOf(offset)).build(),new DataLoaderListener<TryListItem[]>(){
			@Override
			public void onDataLoaded(boolean isError,boolean isSuccess, TryListItem[] data) {
				listener.onListLoaded(isSuccess,offset, data);
			}
		}, TryListItem[].class);
	}

	/**
	 * Same paging scheme as getTryList, but the caller's DataLoaderListener is handed straight
	 * through.
	 */
	public TryApi getMyTryList(int offset, DataLoaderListener<MyTry[]> myTryListener) {
		return getData(Request.Method.GET, URI_MY_TRY_LIST, ParamsBuilder.start(HappyKidsApp.getInstance())
				.put("offset",String.valueOf(offset)).build(),myTryListener,MyTry[].class);
	}

	/**
	 * triable api method
	 * @param listener
	 */
	public TryApi getTryDetail(final String trial_id, DataLoaderListener<TryDetail> listener){
		// Uses the getData overload without an explicit request method.
		return getData(URI_TRY_DETAIL, ParamsBuilder.start(HappyKidsApp.getInstance()).put("id",trial_id).build(),listener,TryDetail.class);
	}

	/**
	 * try apply api method
	 * @param trial_id
	 * @param name
	 * @param phone
	 * @param description
	 * @param address
	 * @param listener
	 */
	public TryApi sendTryApply(int offset,final String trial_id, final String name, final String phone, final String description,final String address, JsonObjectListener listener){
		// Form values are renamed on the wire: name goes as real_name and phone as mobile, with
		// the id under PARAMS_ID.
		return postAction(Request.Method.POST, URI_TRY_APPLY, ParamsBuilder.start(HappyKidsApp.getInstance())
						.put("offset",String.valueOf(offset))
						.put(PARAMS_ID, trial_id)
						.put("description",description)
						.put("real_name",name)
						.put("address",address)
						.put("mobile",phone)
						.build(),
				listener);
	}

	/**
	 * get rank list method
	 * @param trial_id
	 * @param listener
	 */
	public TryApi getRankingList(final String trial_id, DataLoaderListener<RankItem>listener){
		// Parsed as a single RankItem, not an array.
		return getData(URI_TRY_RANK_LIST, ParamsBuilder.start(HappyKidsApp.getInstance())
						.put("id",trial_id)
						.build(),
				listener,
				RankItem.class);
	}

	/**
	 * get the rank detail data
	 * @param trial_id
	 * @param listener
	 */
	public TryApi getRankingDetail(String trial_id, DataLoaderListener<RankDetail>listener){
		return getData(URI_TRY_RANK_Detail,ParamsBuilder.start(HappyKidsApp.getInstance()).put("bid",trial_id).build(),listener,RankDetail.class);
	}

	/**
	 * offset echoes the value passed to getTryList, not anything read from the response.
	 */
	public interface TryListListener{
		void onListLoaded(boolean success,int offset, TryListItem[] results);
	}
}
