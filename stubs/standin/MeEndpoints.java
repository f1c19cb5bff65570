package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the backend stand-in: the "me" area. The user's messages ("messages": each has "to", the uid it is for, a
 * "kind" invitation / comment / zan / remind, "unread", and the row fields the app shows; the sender's name and
 * portrait come from "users"), their unread counts and clearing (type 1 invitations, 2 comments, 3 likes,
 * 4 reminders, as the push msg_type), feedback ("feedbacks"), favourites ("saves": id, uid, pid and the product's
 * row fields) and the avatar (user/user/portrait, pics = a file the upload host
 * stored). Fans and follows are DiscoveryEndpoints'. All need a signed-in user (80012); a bad argument is 80011.
 */
class MeEndpoints {

	static final String[] KINDS = {null, "invitation", "comment", "zan", "remind"};
	static final int PAGE = 10;

	static void register(BackendServer server) {
		Store store = server.store;

		server.on("message/AngleMsg/getusermsg", r -> AccountEndpoints.signedIn(store, r, user -> {
			JSONObject data = new JSONObject();
			for (int type = 1; type < KINDS.length; type++) {
				int unread = 0;
				for (JSONObject m : messages(store, user, KINDS[type])) {
					unread += m.getBooleanValue("unread") ? 1 : 0;
				}
				data.put(KINDS[type], unread);
			}
			data.put("role", user.getString("role"));
			data.put("rolenote", user.getString("rolenote"));
			return BackendServer.ok(data);
		}));

		server.on("message/AngleMsg/usermsgclear", r -> AccountEndpoints.signedIn(store, r, user -> {
			int type = r.getInt("type", 0);
			if (type < 1 || type >= KINDS.length) {
				return BackendServer.reply(80011, "type error", null);
			}
			for (JSONObject m : messages(store, user, KINDS[type])) {
				m.put("unread", false);
			}
			return BackendServer.ok(null);
		}));

		server.on("user/invitation/getinvitationlist209", r -> AccountEndpoints.signedIn(store, r,
				user -> BackendServer.ok(rows(store, messages(store, user, "invitation"), 0, Integer.MAX_VALUE))));
		server.on("user/comments/usercommentlist", r -> AccountEndpoints.signedIn(store, r,
				user -> BackendServer.ok(rows(store, messages(store, user, "comment"), r.getInt("offset", 0), PAGE))));
		server.on("user/zan/zanlist", r -> AccountEndpoints.signedIn(store, r,
				user -> BackendServer.ok(rows(store, messages(store, user, "zan"), r.getInt("offset", 0), PAGE))));

		server.on("feedback/feedback/add", r -> AccountEndpoints.signedIn(store, r, user -> {
			String note = r.get("note");
			if (note == null || note.trim().isEmpty()) {
				return BackendServer.reply(80011, "反馈内容不能为空", null);
			}
			JSONObject feedback = new JSONObject();
			feedback.put("id", String.valueOf(store.nextId("feedbacks", "id")));
			feedback.put("uid", user.getString("uid"));
			for (String key : new String[]{"note", "phone_model", "sys_ver", "client_version"}) {
				feedback.put(key, r.get(key));
			}
			store.list("feedbacks").add(feedback);
			return BackendServer.ok(null);
		}));

		server.on("user/save/savelist", r -> AccountEndpoints.signedIn(store, r, user -> {
			List<JSONObject> saves = new ArrayList<>();
			for (Object o : store.list("saves")) {
				if (user.getString("uid").equals(((JSONObject) o).getString("uid"))) {
					saves.add(0, (JSONObject) o);
				}
			}
			JSONArray page = new JSONArray();
			for (int i = r.getInt("offset", 0); i >= 0 && i < saves.size() && page.size() < PAGE; i++) {
				JSONObject row = saves.get(i).clone();
				row.remove("uid");
				page.add(row);
			}
			return BackendServer.ok(page);
		}));

		server.on("user/save/savedel", r -> AccountEndpoints.signedIn(store, r, user -> {
			JSONObject save = store.find("saves", "id", r.get("id"));
			if (save == null || !user.getString("uid").equals(save.getString("uid"))) {
				return BackendServer.reply(80011, "收藏不存在", null);
			}
			store.list("saves").remove(save);
			return BackendServer.ok(null);
		}));

		server.on("user/user/portrait", r -> AccountEndpoints.signedIn(store, r, user -> {
			JSONArray pics = PostEndpoints.pics(store, r.get("pics"));
			if (pics == null || pics.size() != 1) {
				return BackendServer.reply(80011, "文件不存在", null);
			}
			user.put("portrait", pics.getJSONObject(0));
			JSONObject data = new JSONObject();
			data.put("portrait", pics.getJSONObject(0));
			return BackendServer.ok(data);
		}));
	}

	/** The user's messages of one kind, newest first. */
	static List<JSONObject> messages(Store store, JSONObject user, String kind) {
		List<JSONObject> found = new ArrayList<>();
		for (Object o : store.list("messages")) {
			JSONObject m = (JSONObject) o;
			if (user.getString("uid").equals(m.getString("to")) && kind.equals(m.getString("kind"))) {
				found.add(0, m);
			}
		}
		return found;
	}

	/** A page of message rows as the app reads them: the row fields and the sender's name, role and portrait. */
	static JSONArray rows(Store store, List<JSONObject> messages, int offset, int size) {
		JSONArray page = new JSONArray();
		for (int i = offset; i >= 0 && i < messages.size() && page.size() < size; i++) {
			JSONObject row = messages.get(i).clone();
			for (String key : new String[]{"to", "kind", "unread"}) {
				row.remove(key);
			}
			JSONObject sender = store.user(row.getString("uid"));
			if (sender != null) {
				for (String key : new String[]{"nickname", "role", "rolenote", "portrait"}) {
					row.put(key, sender.get(key));
				}
			}
			page.add(row);
		}
		return page;
	}
}
