package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Part of the backend stand-in: the video cloud service (AppConfig.videoUrl), from the seed's "videos" (videoid,
 * the owning account's userid, title, statusinfo, thumbnail "image" and the files of each quality, served from
 * stubs/standin/www). servlet/app/playinfo is what DWMediaPlayer asks for a video's play info ("result" 0 for an
 * unknown video or account); api/video gives the thumbnail (DWMediaPlayer's players swap its "0.jpg" for
 * "1.jpg"). The request hash is not checked: the salt is the account's secret key.
 */
class VideoEndpoints {

	static void register(BackendServer server) {
		Store store = server.store;

		server.on("servlet/app/playinfo", r -> {
			JSONObject video = video(store, r);
			JSONObject response = new JSONObject();
			response.put("result", video == null ? 0 : 1);
			if (video != null) {
				response.put("title", video.getString("title"));
				response.put("statusinfo", video.getString("statusinfo"));
				JSONArray qualities = new JSONArray();
				for (Object o : video.getJSONArray("qualities")) {
					JSONObject q = (JSONObject) o;
					JSONObject copy = new JSONObject();
					copy.put("priority", 1);
					copy.put("playurl", server.url() + q.getString("file") + "?videoid=" + video.getString("videoid"));
					JSONArray copies = new JSONArray();
					copies.add(copy);
					JSONObject quality = new JSONObject();
					quality.put("quality", q.getIntValue("quality"));
					quality.put("desp", q.getString("desp"));
					quality.put("copies", copies);
					qualities.add(quality);
				}
				response.put("qualities", qualities);
			}
			JSONObject body = new JSONObject();
			body.put("response", response);
			return body;
		});

		server.on("api/video", r -> {
			JSONObject video = video(store, r);
			JSONObject body = new JSONObject();
			if (video == null) {
				body.put("error", "INVALID_REQUEST");
			} else {
				JSONObject v = new JSONObject();
				v.put("id", video.getString("videoid"));
				v.put("title", video.getString("title"));
				v.put("image", server.url() + video.getString("image"));
				body.put("video", v);
			}
			return body;
		});
	}

	/** The seed video the request names, if it belongs to the account the request names. */
	private static JSONObject video(Store store, BackendServer.Request r) {
		JSONObject video = store.find("videos", "videoid", r.get("videoid"));
		return video != null && video.getString("userid").equals(r.get("userid")) ? video : null;
	}
}
