/*
 * Registers the handlers that create posts, forwards, comments, user products and topics, each
 * built by authored from the signed-in user's author fields and the collection's next id, then
 * inserted at the head of its Store collection. Recommended products are built separately and
 * appended to "products". Picture lists go through pics, which maps each comma-separated
 * "hash.ext" to an uploads entry and gives null if one is absent, and every handler that takes
 * pics answers that with 80011. The found, theme and product comment paths share comment, which
 * bumps the commented item's "comment" and "commentCount" and, for type 2 with a known reply_uid,
 * attaches reply_data. A successful product comment with to_found "1" is also posted to founds.
 * Search filters products by title substring and returns ten from offset.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Part of the backend stand-in: what the post screens send. Posts ("founds", the collection the discovery feed
 * lists), their comments ("found_comments"), forwards (a found with is_reprint "1" and its chain), comments on a
 * product ("product_comments"; the same path without content lists them), products added by users
 * ("user_products"), topics ("themes") and topic comments ("theme_comments"). All need a signed-in user (80012);
 * "pics" and "video" must name files the upload host has stored, and the item commented on must exist (80011).
 */
class PostEndpoints {

	static void register(BackendServer server) {
		Store store = server.store;

		server.on("found/found/addfound", r -> AccountEndpoints.signedIn(store, r, user -> {
			JSONArray pics = pics(store, r.get("pics"));
			String video = r.get("video");
			if (pics == null || (video != null && !video.isEmpty() && store.find("uploads", "hash", hash(video)) == null)) {
				return BackendServer.reply(80011, "文件不存在", null);
			}
			if (blank(r.get("note")) && pics.isEmpty() && blank(video)) {
				return BackendServer.reply(80011, "内容不能为空", null);
			}
			JSONObject found = authored(store, "founds", user);
			found.put("note", r.get("note"));
			if (!pics.isEmpty()) { // a post without pictures has no "pics"
				found.put("pics", pics);
			}
			if (!blank(video)) {
				JSONObject micro = new JSONObject();
				micro.put("video", "uploads/" + video);
				micro.put("video_icon", pic("static/video_icon.png"));
				found.put("video", micro);
			}
			String spid = r.get("spid");
			if (!blank(spid) && !"-1".equals(spid) && !"null".equals(spid)) {
				JSONObject product = linked(store, spid);
				product.put("title", r.get("sp_name"));
				found.put("product", product);
				found.put("sp_type", r.get("sp_type"));
			}
			found.put("notice", r.get("notice"));
			if ("1".equals(r.get("is_trial"))) {
				found.put("trial_id", r.get("trial_id"));
			}
			if ("1".equals(r.get("is_discussion"))) {
				found.put("discussion_id", r.get("discussion_id"));
			}
			found.put("is_reprint", "0");
			store.list("founds").add(0, found);
			return BackendServer.reply(200, "发布成功", idOf(found));
		}));

		server.on("reprint/reprint/reprintfound", r -> AccountEndpoints.signedIn(store, r, user -> {
			JSONObject source = store.find("founds", "id", r.get("source_fid"));
			if (store.find("founds", "id", r.get("reprint_fid")) == null || ("0".equals(r.get("type")) && source == null)) {
				return BackendServer.reply(80011, "该发现不存在", null);
			}
			JSONArray chain;
			try {
				chain = JSON.parseObject(new String(Base64.getMimeDecoder().decode(r.get("note")), StandardCharsets.UTF_8)).getJSONArray("data");
			} catch (RuntimeException e) {
				return BackendServer.reply(80011, "参数错误", null);
			}
			JSONObject found = authored(store, "founds", user);
			found.put("note", chain.isEmpty() ? "" : chain.getJSONObject(0).getString("note"));
			found.put("is_reprint", "1");
			JSONObject reprint = new JSONObject();
			reprint.put("reprint_note", r.get("note"));
			reprint.put("source_found_fid", r.get("source_fid"));
			reprint.put("source_found_note", r.get("source_note"));
			reprint.put("status", source != null || !"0".equals(r.get("type")) ? "1" : "0");
			if (source != null) {
				reprint.put("soucer_user_uid", source.getString("uid"));
				reprint.put("soucer_user_nickname", source.getString("nickname"));
				reprint.put("soucer_user_portrait", source.get("portrait"));
				reprint.put("source_found_pics", source.get("pics"));
			}
			found.put("reprint", reprint);
			found.put("notice", r.get("notice"));
			store.list("founds").add(0, found);
			return BackendServer.reply(200, "转发成功", idOf(found));
		}));

		server.on("found/comments/comment", r -> comment(store, r, "founds", "fid", "found_comments"));
		server.on("theme/comments/comment", r -> comment(store, r, "themes", "tid", "theme_comments"));
		server.on("product/comments/comment", r -> {
			if (r.get("content") == null) { // without content: the product's comments
				JSONArray list = new JSONArray();
				for (Object o : store.list("product_comments")) {
					if (String.valueOf(r.get("pid")).equals(((JSONObject) o).getString("pid"))) {
						list.add(o);
					}
				}
				return BackendServer.ok(list);
			}
			Object answer = comment(store, r, null, "pid", "product_comments");
			JSONObject user = store.signedIn(r);
			if ("1".equals(r.get("to_found")) && user != null && ((JSONObject) answer).getIntValue("status") == 200) {
				JSONObject found = authored(store, "founds", user); // shared to the discovery feed as well
				found.put("note", r.get("content"));
				JSONArray pics = pics(store, r.get("pics"));
				if (!pics.isEmpty()) {
					found.put("pics", pics);
				}
				found.put("product", linked(store, r.get("pid")));
				found.put("is_reprint", "0");
				store.list("founds").add(0, found);
			}
			return answer;
		});

		server.on("products/products/addproducts", r -> AccountEndpoints.signedIn(store, r, user -> {
			JSONArray pics = pics(store, r.get("pics"));
			if (blank(r.get("title")) || pics == null) {
				return BackendServer.reply(80011, blank(r.get("title")) ? "标题不能为空" : "文件不存在", null);
			}
			JSONObject product = authored(store, "user_products", user);
			for (String key : new String[]{"title", "link", "note_short", "note"}) {
				product.put(key, r.get(key));
			}
			product.put("pics", pics);
			store.list("user_products").add(0, product);
			return BackendServer.reply(200, "提交成功", idOf(product));
		}));

		// The link-product screen: search the products by title (paged by 10), or recommend a missing one.
		server.on("source/source/search", r -> {
			JSONArray found = new JSONArray();
			String key = r.get("meet") == null ? "" : r.get("meet");
			for (Object o : store.list("products")) {
				JSONObject product = (JSONObject) o;
				if (String.valueOf(product.getString("title")).contains(key)) {
					found.add(product);
				}
			}
			int offset = Math.max(0, r.getInt("offset", 0));
			return BackendServer.ok(new JSONArray(found.subList(Math.min(offset, found.size()), Math.min(offset + 10, found.size()))));
		});

		server.on("source/source/recommend", r -> AccountEndpoints.signedIn(store, r, user -> {
			if (blank(r.get("title"))) {
				return BackendServer.reply(80011, "标题不能为空", null);
			}
			JSONObject product = new JSONObject();
			product.put("id", String.valueOf(store.nextId("products", "id")));
			product.put("title", r.get("title"));
			product.put("overview", r.get("overview"));
			product.put("uid", user.getString("uid"));
			product.put("icon", "static/product1.png");
			store.list("products").add(product);
			JSONObject data = new JSONObject();
			data.put("spid", product.getString("id"));
			return BackendServer.ok(data);
		}));

		server.on("theme/theme/addtheme", r -> AccountEndpoints.signedIn(store, r, user -> {
			JSONArray pics = pics(store, r.get("pics"));
			if (blank(r.get("title")) || pics == null) {
				return BackendServer.reply(80011, blank(r.get("title")) ? "标题不能为空" : "文件不存在", null);
			}
			JSONObject theme = authored(store, "themes", user);
			theme.put("pid", r.get("pid"));
			theme.put("title", r.get("title"));
			theme.put("note", r.get("note"));
			JSONArray urls = new JSONArray();
			for (Object p : pics) {
				urls.add(((JSONObject) p).getString("url"));
			}
			theme.put("pics", urls);
			store.list("themes").add(0, theme);
			return BackendServer.reply(200, "发布成功", idOf(theme));
		}));
	}

	/** A comment, or a reply (type 2: reply_uid and reply_cid name the comment answered), on the item named by key. */
	private static Object comment(Store store, BackendServer.Request r, String items, String key, String comments) throws Exception {
		return AccountEndpoints.signedIn(store, r, user -> {
			JSONObject item = items == null ? null : store.find(items, "id", r.get(key));
			JSONArray pics = pics(store, r.get("pics"));
			if ((items != null && item == null) || blank(r.get(key)) || pics == null) {
				return BackendServer.reply(80011, "评论的内容不存在", null);
			}
			if (blank(r.get("content"))) {
				return BackendServer.reply(80011, "内容不能为空", null);
			}
			JSONObject comment = authored(store, comments, user);
			comment.put(key, r.get(key));
			comment.put("content", r.get("content"));
			comment.put("type", r.get("type"));
			comment.put("passive_uid", r.get("passive_uid"));
			comment.put("pics", pics);
			comment.put("hot", false);
			JSONObject replied = store.user(r.get("reply_uid"));
			if ("2".equals(r.get("type")) && replied != null) {
				JSONObject quoted = store.find(comments, "id", r.get("reply_cid"));
				JSONObject reply = new JSONObject();
				reply.put("reply_uid", replied.getString("uid"));
				reply.put("reply_nickname", replied.getString("nickname"));
				reply.put("reply_role", replied.getString("role"));
				reply.put("reply_role_note", replied.getString("rolenote"));
				reply.put("reply_quote", quoted == null ? "" : quoted.getString("content"));
				comment.put("reply_data", reply);
			}
			store.list(comments).add(0, comment);
			if (item != null) {
				int count = item.getIntValue("comment") + 1;
				item.put("comment", String.valueOf(count));
				item.put("commentCount", String.valueOf(count));
			}
			return BackendServer.reply(200, "评论成功", idOf(comment));
		});
	}

	/** A new item of the collection, by the user, with the author fields the app shows. */
	private static JSONObject authored(Store store, String collection, JSONObject user) {
		JSONObject item = new JSONObject();
		item.put("id", String.valueOf(store.nextId(collection, "id")));
		for (String field : new String[]{"uid", "nickname", "portrait", "role", "rolenote", "baby_age", "baby_sex", "parent_role"}) {
			item.put(field, user.get(field));
		}
		item.put("add_time", String.valueOf(System.currentTimeMillis() / 1000));
		item.put("zan", 0);
		item.put("is_zan", false);
		item.put("comment", "0");
		item.put("commentCount", "0");
		return item;
	}

	/** The product a post links to, with the title, icon and ages of the stored product of that id. */
	private static JSONObject linked(Store store, String id) {
		JSONObject product = new JSONObject();
		JSONObject stored = store.find("products", "id", id);
		for (String key : new String[]{"title", "icon", "age_min", "age_max"}) {
			product.put(key, stored == null ? null : stored.get(key));
		}
		product.put("id", id);
		product.put("status", "1");
		return product;
	}

	/** The uploaded files named in "pics" ("hash.ext" joined by commas) as Pic objects, or null if one isn't stored. */
	static JSONArray pics(Store store, String keys) {
		JSONArray pics = new JSONArray();
		if (blank(keys)) {
			return pics;
		}
		for (String key : keys.split(",")) {
			JSONObject stored = store.find("uploads", "hash", hash(key));
			if (stored == null) {
				return null;
			}
			JSONObject pic = pic("uploads/" + key);
			if (stored.containsKey("w")) {
				pic.put("w", stored.getString("w"));
				pic.put("h", stored.getString("h"));
			}
			pics.add(pic);
		}
		return pics;
	}

	private static JSONObject pic(String url) {
		JSONObject pic = new JSONObject();
		pic.put("url", url);
		pic.put("w", "300");
		pic.put("h", "300");
		return pic;
	}

	private static String hash(String key) {
		int dot = key.lastIndexOf('.');
		return dot < 0 ? key : key.substring(0, dot);
	}

	private static JSONObject idOf(JSONObject item) {
		JSONObject data = new JSONObject();
		data.put("id", item.getString("id"));
		return data;
	}

	private static boolean blank(String s) {
		return s == null || s.trim().isEmpty();
	}
}
