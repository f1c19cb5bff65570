/*
 * Registers handlers on the server that answer from, and change in place, the lists of the shared
 * Store: posts, their comments and likes, follows, discussions, trials, invitations and each
 * user's feed flags. A listing handler picks matching records (posts newest first by "add_time"),
 * then page() cuts at most PAGE of them from the "offset" parameter and shapes each through
 * found(), person() or comment(), which add the author's fields, counts and whether the viewer
 * liked or follows. Likes of posts, of comments and of discussion entries share the "found_likes"
 * list, told apart by their "type" string. BackendServer.handle calls each handler while holding
 * the store's lock.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the backend stand-in: the discovery feed (posts "founds", their comments and likes, the new-content
 * flags), discussions (hot topics), follows between users (care, fans, stars, search) and invitations.
 * Posts and comments are written by PostEndpoints; here they are listed, liked and deleted. Lists are pages of 10 from "offset". Status 200 is success, 250 an invitation already sent, 80011 a bad
 * argument, 80012 a bad token, 80013 someone else's post or comment.
 */
class DiscoveryEndpoints {

	static final int PAGE = 10;

	static void register(BackendServer server) {
		Store store = server.store;

		server.on("found/tab/getFeed", r -> AccountEndpoints.signedIn(store, r, me -> {
			JSONObject data = new JSONObject();
			JSONObject feed = store.find("feeds", "uid", me.getString("uid"));
			for (String kind : new String[]{"product_feed", "hot_topic_feed", "trial_feed", "found_feed"}) {
				data.put(kind, feed == null ? "0" : feed.getString(kind));
			}
			return BackendServer.ok(data);
		}));

		server.on("found/tab/clearFeed", r -> AccountEndpoints.signedIn(store, r, me -> {
			JSONObject feed = store.find("feeds", "uid", me.getString("uid"));
			String type = r.get("type");
			for (String kind : new String[]{"product_feed", "hot_topic_feed", "trial_feed", "found_feed"}) {
				if (feed != null && (type == null || type.isEmpty() || kind.startsWith(type))) { // "" clears every flag
					feed.put(kind, "0");
				}
			}
			return BackendServer.ok(null);
		}));

		server.on("found/found/getfoundlist", r -> {
			JSONObject me = store.signedIn(r);
			String discussion = r.get("discussion_id");
			String trial = r.get("trial_id");
			String authority = r.get("is_authority");
			List<JSONObject> list = new ArrayList<>();
			for (Object o : newestFirst(store.list("founds"))) {
				JSONObject found = (JSONObject) o;
				JSONObject author = store.user(found.getString("uid"));
				if (discussion != null && !discussion.equals(found.getString("discussion_id"))
						|| trial != null && !trial.equals(found.getString("trial_id"))
						|| "1".equals(authority) && !"2".equals(author.getString("role"))
						|| "0".equals(authority) && (me == null || !me.equals(author) && !AccountEndpoints.following(store, me, author))) {
					continue;
				}
				list.add(found);
			}
			if ("2".equals(r.get("list_type"))) { // hot: most liked first
				list.sort((a, b) -> likes(store, "1", b.getString("id")) - likes(store, "1", a.getString("id")));
			}
			return BackendServer.ok(page(r, list, f -> found(store, server.url(), me, f)));
		});

		server.on("found/found/getuserfoundlist", r -> {
			JSONObject me = store.signedIn(r);
			List<JSONObject> list = new ArrayList<>();
			for (Object o : newestFirst(store.list("founds"))) {
				if (((JSONObject) o).getString("uid").equals(r.get("fuid"))) {
					list.add((JSONObject) o);
				}
			}
			return BackendServer.ok(page(r, list, f -> found(store, server.url(), me, f)));
		});

		server.on("found/FoundShow/getfoundinfo", r -> {
			JSONObject found = store.find("founds", "id", r.get("fid"));
			return found == null ? BackendServer.reply(80011, "该分享已删除", null)
					: BackendServer.ok(found(store, server.url(), store.user(r.get("uid")), found));
		});

		server.on("found/comments/commentlist", r -> {
			JSONObject me = store.signedIn(r);
			JSONArray data = new JSONArray();
			for (Object o : store.list("found_comments")) {
				JSONObject comment = (JSONObject) o;
				if (comment.getString("fid").equals(r.get("fid"))) {
					data.add(comment(store, me, comment));
				}
			}
			return BackendServer.ok(data);
		});

		server.on("found/comments/del", r -> AccountEndpoints.signedIn(store, r, me -> {
			JSONObject comment = store.find("found_comments", "id", r.get("id"));
			JSONObject found = store.find("founds", "id", r.get("fid"));
			if (comment == null || found == null || !comment.getString("fid").equals(found.getString("id"))) {
				return BackendServer.reply(80011, "该评论已删除", null);
			}
			String uid = me.getString("uid");
			if (!uid.equals(comment.getString("uid")) && !uid.equals(found.getString("uid"))) {
				return BackendServer.reply(80013, "不能删除别人的评论", null);
			}
			store.list("found_comments").remove(comment);
			return BackendServer.ok(null);
		}));

		server.on("found/found/delfound", r -> AccountEndpoints.signedIn(store, r, me -> {
			JSONObject found = store.find("founds", "id", r.get("fid"));
			if (found == null) {
				return BackendServer.reply(80011, "该分享已删除", null);
			}
			if (!me.getString("uid").equals(found.getString("uid"))) {
				return BackendServer.reply(80013, "不能删除别人的分享", null);
			}
			store.list("founds").remove(found);
			store.list("found_comments").removeIf(c -> found.getString("id").equals(((JSONObject) c).getString("fid")));
			return BackendServer.ok(null);
		}));

		// A like of a post (type 1, setid = fid) or of a comment (type 2 or 3, setid = comment id): a second like
		// takes the first back. data.amount is the change.
		server.on("found/zan/zan", r -> AccountEndpoints.signedIn(store, r, me -> toggleLike(store, me, "1".equals(r.get("type")) ? "1" : "2", r.get("setid"))));

		server.on("theme/zan/zan", r -> AccountEndpoints.signedIn(store, r, me -> toggleLike(store, me, "theme" + r.get("type"), r.get("setid"))));

		server.on("discussion/discussion/getdiscussionlist", r -> {
			List<JSONObject> list = new ArrayList<>();
			for (Object o : store.list("discussions")) {
				list.add((JSONObject) o);
			}
			return BackendServer.ok(page(r, list, d -> {
				JSONObject theme = new JSONObject();
				for (String key : new String[]{"id", "title", "subtitle", "icon"}) {
					theme.put(key, d.get(key));
				}
				theme.put("found_num", String.valueOf(founds(store, d.getString("id"))));
				return theme;
			}));
		});

		server.on("discussion/discussion/getdiscussion", r -> {
			JSONObject d = store.find("discussions", "id", r.get("did"));
			if (d == null) {
				return BackendServer.reply(80011, "话题不存在", null);
			}
			JSONObject data = d.clone();
			data.put("found_num", founds(store, d.getString("id")));
			JSONArray trials = new JSONArray(); // the trials that name this discussion, as the trial list shows them
			for (Object o : store.list("trials")) {
				JSONObject trial = (JSONObject) o;
				JSONArray named = trial.getJSONArray("discussion");
				for (int i = 0; named != null && i < named.size(); i++) {
					if (d.getString("id").equals(named.getJSONObject(i).getString("discussion_id"))) {
						JSONObject item = new JSONObject();
						for (String key : new String[]{"trial_id", "title", "introduction", "datetime", "images", "process_status", "product_nums"}) {
							item.put(key, trial.get(key));
						}
						item.put("reports", String.valueOf(TrialEndpoints.reports(store, trial)));
						item.put("auditStatus", TrialEndpoints.auditStatus(store, trial, store.signedIn(r)));
						trials.add(item);
					}
				}
			}
			data.put("relationData", trials);
			return BackendServer.ok(data);
		});

		server.on("user/user/care", r -> AccountEndpoints.signedIn(store, r, me -> {
			JSONObject person = store.user(r.get("people"));
			if (person == null || person == me) {
				return BackendServer.reply(80011, "不能关注该用户", null);
			}
			if (!AccountEndpoints.following(store, me, person)) {
				JSONObject follow = new JSONObject();
				follow.put("uid", me.getString("uid"));
				follow.put("people", person.getString("uid"));
				store.list("follows").add(follow);
			}
			return BackendServer.ok(null);
		}));

		server.on("user/user/cancelcare", r -> AccountEndpoints.signedIn(store, r, me -> {
			store.list("follows").removeIf(o -> me.getString("uid").equals(((JSONObject) o).getString("uid"))
					&& String.valueOf(r.get("people")).equals(((JSONObject) o).getString("people")));
			return BackendServer.ok(null);
		}));

		server.on("user/user/carelist", r -> AccountEndpoints.signedIn(store, r, me -> follows(store, me, r, "uid", "people")));

		server.on("user/user/fanslist", r -> AccountEndpoints.signedIn(store, r, me -> follows(store, me, r, "people", "uid")));

		server.on("user/user/getstarlist207", r -> AccountEndpoints.signedIn(store, r, me -> {
			JSONArray data = new JSONArray();
			for (Object o : store.list("users")) {
				JSONObject user = (JSONObject) o;
				if ("2".equals(user.getString("role")) && user != me) {
					data.add(person(store, me, user));
				}
			}
			return BackendServer.ok(data);
		}));

		server.on("user/user/searchUser", r -> AccountEndpoints.signedIn(store, r, me -> BackendServer.ok(search(store, me, // the app URL-encodes the nickname before the form does
				r.get("nick_name") == null ? null : java.net.URLDecoder.decode(r.get("nick_name"), java.nio.charset.StandardCharsets.UTF_8)))));

		server.on("user/invitation/atail", r -> AccountEndpoints.signedIn(store, r, me -> BackendServer.ok(search(store, me, r.get("nickname")))));

		// type 1 a trial, 2 a discussion (setid its id); one invitation per inviter, invitee and set.
		server.on("user/invitation/addinvitation", r -> AccountEndpoints.signedIn(store, r, me -> {
			if (store.user(r.get("passive_uid")) == null || r.get("setid") == null) {
				return BackendServer.reply(80011, "邀请的用户不存在", null);
			}
			for (Object o : store.list("invitations")) {
				JSONObject i = (JSONObject) o;
				if (me.getString("uid").equals(i.getString("uid")) && r.get("passive_uid").equals(i.getString("passive_uid"))
						&& r.get("setid").equals(i.getString("setid")) && String.valueOf(r.get("type")).equals(i.getString("type"))) {
					return BackendServer.reply(250, "已经邀请过了", null);
				}
			}
			JSONObject invitation = new JSONObject();
			invitation.put("id", String.valueOf(store.nextId("invitations", "id")));
			invitation.put("uid", me.getString("uid"));
			invitation.put("passive_uid", r.get("passive_uid"));
			invitation.put("setid", r.get("setid"));
			invitation.put("type", r.get("type"));
			invitation.put("add_time", String.valueOf(System.currentTimeMillis() / 1000));
			store.list("invitations").add(invitation);
			return BackendServer.ok(null);
		}));
	}

	/** A user as another user sees it: counts of follows ("care") and fans, and "contact" 1 none, 2 mutual, 3 following, 4 followed by. */
	static JSONObject person(Store store, JSONObject me, JSONObject user) {
		JSONObject data = AccountEndpoints.profile(user);
		int care = 0;
		int fans = 0;
		for (Object o : store.list("follows")) {
			JSONObject f = (JSONObject) o;
			care += user.getString("uid").equals(f.getString("uid")) ? 1 : 0;
			fans += user.getString("uid").equals(f.getString("people")) ? 1 : 0;
		}
		data.put("care", String.valueOf(care));
		data.put("fans", String.valueOf(fans));
		boolean following = me != null && AccountEndpoints.following(store, me, user);
		boolean followed = me != null && AccountEndpoints.following(store, user, me);
		data.put("contact", following ? (followed ? "2" : "3") : (followed ? "4" : "1"));
		return data;
	}

	private static JSONArray search(Store store, JSONObject me, String nickname) {
		JSONArray data = new JSONArray();
		for (Object o : store.list("users")) {
			JSONObject user = (JSONObject) o;
			if (nickname != null && !nickname.isEmpty() && user != me && user.getString("nickname").contains(nickname)) {
				data.add(person(store, me, user));
			}
		}
		return data;
	}

	/** The follows of a user ("people", default the signed-in one): by = "uid" whom they follow, "people" their fans. */
	private static JSONObject follows(Store store, JSONObject me, BackendServer.Request r, String by, String other) {
		String uid = r.get("people") == null || r.get("people").isEmpty() ? me.getString("uid") : r.get("people");
		List<JSONObject> list = new ArrayList<>();
		for (Object o : store.list("follows")) {
			JSONObject f = (JSONObject) o;
			if (uid.equals(f.getString(by)) && store.user(f.getString(other)) != null) {
				list.add(store.user(f.getString(other)));
			}
		}
		return BackendServer.ok(page(r, list, u -> person(store, me, u)));
	}

	private static JSONObject toggleLike(Store store, JSONObject me, String type, String setid) {
		if (setid == null) {
			return BackendServer.reply(80011, "setid", null);
		}
		JSONArray likes = store.list("found_likes");
		JSONObject data = new JSONObject();
		for (Object o : likes) {
			JSONObject like = (JSONObject) o;
			if (type.equals(like.getString("type")) && setid.equals(like.getString("setid")) && me.getString("uid").equals(like.getString("uid"))) {
				likes.remove(like);
				data.put("amount", -1);
				return BackendServer.ok(data);
			}
		}
		JSONObject like = new JSONObject();
		like.put("type", type);
		like.put("setid", setid);
		like.put("uid", me.getString("uid"));
		likes.add(like);
		data.put("amount", 1);
		return BackendServer.ok(data);
	}

	static int likes(Store store, String type, String setid) {
		int n = 0;
		for (Object o : store.list("found_likes")) {
			JSONObject like = (JSONObject) o;
			n += type.equals(like.getString("type")) && setid.equals(like.getString("setid")) ? 1 : 0;
		}
		return n;
	}

	private static boolean liked(Store store, JSONObject me, String type, String setid) {
		for (Object o : store.list("found_likes")) {
			JSONObject like = (JSONObject) o;
			if (me != null && type.equals(like.getString("type")) && setid.equals(like.getString("setid")) && me.getString("uid").equals(like.getString("uid"))) {
				return true;
			}
		}
		return false;
	}

	private static int founds(Store store, String discussionId) {
		int n = 0;
		for (Object o : store.list("founds")) {
			n += discussionId.equals(((JSONObject) o).getString("discussion_id")) ? 1 : 0;
		}
		return n;
	}

	/** A post as the app shows it: with its author, counts, the viewer's like and its discussion (posts and forwards are stored by PostEndpoints). */
	static JSONObject found(Store store, String base, JSONObject me, JSONObject found) {
		JSONObject data = found.clone();
		JSONObject video = found.getJSONObject("video");
		if (video != null) { // the app makes only image URLs whole: a video's is answered on this host
			video = video.clone();
			video.put("video", base + video.getString("video"));
			data.put("video", video);
		}
		author(store, data, found.getString("uid"));
		data.putIfAbsent("type", "1"); // a trial report keeps its own: "0" short, "1" long
		int zan = likes(store, "1", found.getString("id"));
		data.put("zan", zan);
		data.put("is_zan", liked(store, me, "1", found.getString("id")));
		int comments = 0;
		for (Object o : store.list("found_comments")) {
			comments += found.getString("id").equals(((JSONObject) o).getString("fid")) ? 1 : 0;
		}
		data.put("comment", String.valueOf(comments));
		data.put("commentCount", String.valueOf(comments));
		JSONObject d = store.find("discussions", "id", found.getString("discussion_id"));
		if (d != null) {
			JSONObject discussion = new JSONObject();
			discussion.put("discussion_id", d.getString("id"));
			discussion.put("title", d.getString("title"));
			discussion.put("subtitle", d.getString("subtitle"));
			discussion.put("icon", d.get("icon"));
			discussion.put("found_sum", String.valueOf(founds(store, d.getString("id"))));
			data.put("discussion", discussion);
		}
		return data;
	}

	private static JSONObject comment(Store store, JSONObject me, JSONObject comment) {
		JSONObject data = comment.clone();
		author(store, data, comment.getString("uid"));
		data.put("zan", likes(store, "2", comment.getString("id")));
		data.put("is_zan", liked(store, me, "2", comment.getString("id")));
		return data;
	}

	private static void author(Store store, JSONObject data, String uid) {
		JSONObject author = store.user(uid);
		if (author != null) {
			for (String key : new String[]{"nickname", "portrait", "role", "rolenote", "parent_role", "baby_age", "baby_sex"}) {
				data.put(key, author.get(key));
			}
		}
	}

	private static List<Object> newestFirst(JSONArray list) {
		List<Object> sorted = new ArrayList<>(list);
		sorted.sort((a, b) -> Long.compare(((JSONObject) b).getLongValue("add_time"), ((JSONObject) a).getLongValue("add_time")));
		return sorted;
	}

	interface Shape {
		JSONObject apply(JSONObject item);
	}

	private static JSONArray page(BackendServer.Request r, List<JSONObject> list, Shape shape) {
		JSONArray data = new JSONArray();
		int offset = Math.max(0, r.getInt("offset", 0));
		for (int i = offset; i < Math.min(list.size(), offset + PAGE); i++) {
			data.add(shape.apply(list.get(i)));
		}
		return data;
	}
}
