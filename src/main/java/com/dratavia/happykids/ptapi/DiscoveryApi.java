/*
 * Sends the discovery-feed HTTP calls: paged lists (all, authority, per user, trial), a single
 * item, its comments, feed fetch and clear, deletion and likes. Each method builds a parameter
 * map, passes it with a URL and a callback to the inherited request helpers, and returns this so
 * calls can be chained. Each list call wraps its listener in a small callback that returns the
 * request's offset alongside the parsed Discovery array. Likes skip the typed helpers and use a
 * FastJsonRequest whose raw status LikeResponseHandler turns into an int code.
 */
package com.dratavia.happykids.ptapi;

import com.android.volley.Request;
import com.dratavia.happykids.HappyKidsApp;
import com.dratavia.happykids.pojo.CircleComment;
import com.dratavia.happykids.pojo.Discovery;
import com.dratavia.happykids.cache.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

public class DiscoveryApi extends BaseApi<DiscoveryApi>{
	/**
	 * Shared by getFoundList, getAuthorityFoundList and getTrialFoundList; only the extra
	 * parameters (is_authority, or trial_id with is_trial=1) tell the server which list is wanted.
	 */
	private static final String foundListUrl = AppConfig.apiUrl + "found/found/getfoundlist";
	private static final String userFoundListUrl = AppConfig.apiUrl + "found/found/getuserfoundlist";
	private static final String foundInfoUrl = AppConfig.apiUrl + "found/FoundShow/getfoundinfo";
	private static final String commentListUrl = AppConfig.apiUrl + "found/comments/commentlist";
	private static final String zanUrl = AppConfig.apiUrl + "found/zan/zan";
	private static final String deleteFoundUrl = AppConfig.apiUrl + "found/found/delfound";
	private static final String deleteCommentUrl = AppConfig.apiUrl + "found/comments/del";
	private static final String clearFeedUrl = AppConfig.apiUrl + "found/tab/clearFeed";
	private static final String getFeedUrl = AppConfig.apiUrl + "found/tab/getFeed";
	/** 获取发现列表 */
	public DiscoveryApi getFoundList(int offset, DiscoveryListListener listener){
		// The offset goes out as a decimal string, for example 20 becomes "20"; FoundListCallback
		// keeps the int and hands it back with the parsed Discovery array.
		return requestTyped(Request.Method.GET, foundListUrl,
				RequestParams.create(HappyKidsApp.getInstance()).add("offset", offset + "").getParams(),
				new FoundListCallback(this, listener, offset),Discovery[].class);
	}
	
	public DiscoveryApi getAuthorityFoundList(int offset, String is_authority, DiscoveryListListener listener){
		// Same URL and offset as getFoundList, with is_authority passed through as given, so the
		// caller decides its string value.
		return requestTyped(Request.Method.GET, foundListUrl, 
				RequestParams.create(HappyKidsApp.getInstance()).add("offset", offset+"").add("is_authority", is_authority).getParams(),
				new AuthorityFoundListCallback(this, listener, offset), Discovery[].class);
	}
	
	/** 获取用户发现列表 */
	public DiscoveryApi getUserFoundList(int offset, String fuid, DiscoveryListListener listener){
		return getRequest(userFoundListUrl,
				RequestParams.create(HappyKidsApp.getInstance()).add("offset", offset + "").add("fuid", fuid).getParams(),
				new UserFoundListCallback(this, listener, offset),Discovery[].class);
	}
	
	/**
	 * 根据uid或 fid查询圈子或发现分享
	 */
	public DiscoveryApi getFoundInfo(String fid, TypedCallback<Discovery> callback) {
		// A plain map rather than RequestParams, so the request carries only fid and the stored
		// uid.
		Map<String, String> param = new HashMap<String, String>();
		param.put("fid", fid);
		// The uid comes from local preferences, not from a parameter, so it reflects whichever
		// user is stored when the call is made.
		param.put("uid", PrefsHelper.getString4("uid"));
		return getRequest(foundInfoUrl, param, callback, Discovery.class);
	}
	
	/**获取评论列表*/
	public DiscoveryApi getCommentList(String fid, TypedCallback<CircleComment[]> callback) {
		Map<String, String> params = RequestParams
				.create(HappyKidsApp.getInstance())
				.add("fid", fid)
				.getParams();
		// POST rather than GET, so the parameters travel in the body and the URL stays fixed.
		return requestTyped(Request.Method.POST, commentListUrl, params, callback, CircleComment[].class);
	}
	
	/** 清空用户离线时候的信息 */
	public DiscoveryApi clearFeed(String type, JsonCallback callback){
		Map<String, String> params = RequestParams
				.create(HappyKidsApp.getInstance())
				.add("type", type)
				.getParams();
		
		// The raw JSON reaches the JsonCallback without typed parsing; type selects what the
		// server clears.
		return request(Request.Method.POST, clearFeedUrl, params, callback);
	}
	
	/** 获取用户离线时候的信息 */
	public DiscoveryApi getFeed(JsonCallback callback){
		Map<String, String> params = RequestParams
				.create(HappyKidsApp.getInstance())
				.getParams();
		
		return request(Request.Method.POST, getFeedUrl, params, callback);
	}
	
	/** 删除发现 */
	public DiscoveryApi deleteFound(String fid, StatusCallback callback){
		Map<String, String> params = RequestParams
				.create(HappyKidsApp.getInstance())
				.add("fid", fid)
				.getParams();
		return postRequest(deleteFoundUrl, params, callback);
	}
	
	/**
	 * 删除评论
	 * @param fid 圈子id，
	 * @param id 评论的唯一id
	 */
	public DiscoveryApi deleteComment(String fid, String id, StatusCallback callback) {
		Map<String, String> params = RequestParams
				.create(HappyKidsApp.getInstance())
				.add("fid", fid)
				.add("id", id)
				.getParams();
		return postRequest(deleteCommentUrl, params, callback);
	}
	
	/**
	 * 点赞or取消赞
	 */
	public DiscoveryApi likeFound(String type, String passive_uid, String setid, String fid, LikeCallback callback){
		// Built directly instead of through requestTyped because the outcome is read from the
		// reply's status code, not from parsed data.
		FastJsonRequest request = new FastJsonRequest(Request.Method.POST, zanUrl,
				RequestParams.create(HappyKidsApp.getInstance())
						.add("passive_uid", passive_uid)
						.add("type", String.valueOf(type))
						.add("setid", setid)
						.add("fid", fid)
						.getParams(), new LikeResponseHandler(this, callback));
		// The request is only queued here; LikeResponseHandler calls the callback later, after the
		// reply or a network error arrives.
		addRequest(request);
		return this;
	}
	
	/**
	 * 查询试用家长的发现列表
	 */
	public DiscoveryApi getTrialFoundList(int offset, String trialId, DiscoveryListListener listener) {
		// Marks the query with is_trial=1 and the trial id on the shared list URL.
		return getRequest(foundListUrl,
				RequestParams.create(HappyKidsApp.getInstance()).add("offset", offset+"").add("trial_id", trialId).add("is_trial", "1").getParams(),
				new TrialFoundListCallback(this, listener, offset),Discovery[].class);
	}

	/** Receives one page of discoveries: onDataLoaded(offset, success, discoveries). */
	public interface DiscoveryDataLoaderListener extends DiscoveryListListener {
		void onDataLoaded(int offset, boolean success, Discovery[] response);

		@Override
		default void onDiscoveriesLoaded(int offset, boolean status, Discovery[] result) {
			onDataLoaded(offset, status, result);
		}
	}

	/** Receives the like result: 1 liked, -1 already liked, 0 failed. */
	public interface LikeListener extends LikeCallback {
	}

	/** Same as getFoundList. */
	public DiscoveryApi getDiscoveryList(int offset, DiscoveryListListener listener) {
		return getFoundList(offset, listener);
	}

	/** Same as getAuthorityFoundList. */
	public DiscoveryApi getDiscoveryList2(int offset, String is_authority, DiscoveryListListener listener) {
		return getAuthorityFoundList(offset, is_authority, listener);
	}

	/** Same as getUserFoundList. */
	public DiscoveryApi getUserDiscoveries(int offset, String fuid, DiscoveryListListener listener) {
		return getUserFoundList(offset, fuid, listener);
	}

	/** Same as getTrialFoundList. */
	public DiscoveryApi getTryReportList(int offset, String trialId, DiscoveryListListener listener) {
		return getTrialFoundList(offset, trialId, listener);
	}

	/** Same as getTrialFoundList. */
	public DiscoveryApi loadReports(int offset, String trialId, DiscoveryListListener listener) {
		return getTrialFoundList(offset, trialId, listener);
	}

	/** Same as likeFound. */
	public DiscoveryApi like(String type, String passive_uid, String setid, String fid, LikeCallback callback) {
		return likeFound(type, passive_uid, setid, fid, callback);
	}

	/** Same as likeFound. */
	public DiscoveryApi sendLike(String type, String passive_uid, String setid, String fid, LikeCallback callback) {
		return likeFound(type, passive_uid, setid, fid, callback);
	}

	/** Same as deleteFound. */
	public DiscoveryApi deleteDiscovery(String fid, StatusCallback callback) {
		return deleteFound(fid, callback);
	}

	/** deleteFound for a RestApi listener. */
	public DiscoveryApi delete(String fid, final RestApi.StatusListener listener) {
		// Wraps the RestApi listener in a StatusCallback and passes the cached flag, success flag
		// and status through unchanged.
		return deleteFound(fid, new StatusCallback() {
			@Override
			public void onResult(boolean cached, boolean success, Integer status) {
				listener.onActionResult(cached, success, status);
			}
		});
	}
}
