/*
 * Registers the product handlers over the Store: the filter lists from the filter_* collections,
 * and a product list matched on type and the four FILTERS and paged by PAGE from offset. The
 * detail handler joins the product with its likes, the viewer's save and want, its trials with
 * their applies, its discussions with a count of the founds naming each, and its articles. Likes
 * are uid arrays under "likes" on a product or comment, created empty by likes. zan toggles the
 * uid and stores the new count in "zan", so a second call answers 250 and removes the like. Saves
 * are rows in "saves" found by savedBy, added once per user and product. Wants are uids in the
 * product's "wants" array, and a repeat is refused.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Part of the backend stand-in: products. The filter lists, the filtered product list (pages of 10), a product's
 * detail (computed from the product, its likes, the viewer's save and want, its trials, discussions and articles),
 * its comments (list, delete own), likes of products and comments (200 liked; 250 it was liked already, and the
 * like is taken back), follow (save) and "want to try". Searching and commenting are in PostEndpoints.
 */
class ProductEndpoints {

	static final int PAGE = 10;
	/** Product type codes as the lists send them, and the names the detail shows. */
	static final String[] TYPE_NAMES = {"应用类型", "玩具", "视听", "图书", "APP", "场所"};
	static final String[] FILTERS = {"age_range", "sex", "master_ability", "master_scene"};

	static void register(BackendServer server) {
		Store store = server.store;

		server.on("source/source/getFilterParams211", r -> {
			JSONObject data = new JSONObject();
			for (String kind : FILTERS) {
				data.put(kind, store.list("filter_" + kind));
			}
			return BackendServer.ok(data);
		});

		// The product list of a type, narrowed by the four filters ("0" or none: any; sex "0" products suit both).
		server.on("source/source/getsourcelist208", r -> {
			JSONArray matching = new JSONArray();
			for (Object o : store.list("products")) {
				JSONObject product = (JSONObject) o;
				boolean match = any(r.get("product_type")) || r.get("product_type").equals(product.getString("product_type"));
				for (String kind : FILTERS) {
					String wanted = r.get(kind);
					match &= any(wanted) || wanted.equals(product.getString(kind))
							|| ("sex".equals(kind) && "0".equals(product.getString("sex")));
				}
				if (match) {
					matching.add(listed(product));
				}
			}
			int offset = Math.max(0, r.getInt("offset", 0));
			return BackendServer.ok(new JSONArray(matching.subList(Math.min(offset, matching.size()),
					Math.min(offset + PAGE, matching.size()))));
		});

		// A product that isn't stored answers 200 with no data (the app takes it as deleted).
		server.on("source/Source/sourceinfo", r -> {
			JSONObject product = store.find("products", "id", r.get("spid"));
			return BackendServer.ok(product == null ? null : detail(server, store, product, store.signedIn(r)));
		});

		server.on("product/comments/commentlist", r -> {
			JSONObject viewer = store.signedIn(r);
			JSONArray list = new JSONArray();
			for (Object o : store.list("product_comments")) {
				JSONObject comment = (JSONObject) o;
				if (String.valueOf(r.get("pid")).equals(comment.getString("pid"))) {
					JSONObject row = comment.clone();
					JSONArray likes = likes(comment);
					row.remove("likes");
					row.put("zan", likes.size());
					row.put("is_zan", viewer != null && likes.contains(viewer.getString("uid")));
					list.add(row);
				}
			}
			return BackendServer.ok(list);
		});

		server.on("product/comments/del", r -> AccountEndpoints.signedIn(store, r, user -> {
			JSONObject comment = store.find("product_comments", "id", r.get("id"));
			if (comment == null || !String.valueOf(r.get("pid")).equals(comment.getString("pid"))) {
				return BackendServer.reply(80011, "评论不存在", null);
			}
			if (!user.getString("uid").equals(comment.getString("uid"))) {
				return BackendServer.reply(80011, "只能删除自己的评论", null);
			}
			store.list("product_comments").remove(comment);
			return BackendServer.ok(null);
		}));

		// type 1: the product setid; type 2: the comment setid (of product pid).
		server.on("product/zan/zan", r -> AccountEndpoints.signedIn(store, r, user -> {
			JSONObject liked = "2".equals(r.get("type")) ? store.find("product_comments", "id", r.get("setid"))
					: "1".equals(r.get("type")) ? store.find("products", "id", r.get("setid")) : null;
			if (liked == null) {
				return BackendServer.reply(80011, "点赞的内容不存在", null);
			}
			JSONArray likes = likes(liked);
			if (likes.remove(user.getString("uid"))) {
				liked.put("zan", likes.size());
				return BackendServer.reply(250, "已经赞过了", null);
			}
			likes.add(user.getString("uid"));
			liked.put("zan", likes.size());
			return BackendServer.ok(null);
		}));

		// Follow: the product joins the user's saves (once).
		server.on("user/save/save", r -> AccountEndpoints.signedIn(store, r, user -> {
			JSONObject product = store.find("products", "id", r.get("pid"));
			if (product == null) {
				return BackendServer.reply(80011, "产品不存在", null);
			}
			if (savedBy(store, product, user) == null) {
				JSONObject save = listed(product);
				save.put("id", String.valueOf(store.nextId("saves", "id")));
				save.put("pid", product.getString("id"));
				save.put("uid", user.getString("uid"));
				store.list("saves").add(save);
			}
			return BackendServer.ok(null);
		}));

		server.on("source/source/wantPlayProduct", r -> AccountEndpoints.signedIn(store, r, user -> {
			JSONObject product = store.find("products", "id", r.get("pid"));
			if (product == null) {
				return BackendServer.reply(80011, "产品不存在", null);
			}
			JSONArray wants = product.getJSONArray("wants");
			if (wants.contains(user.getString("uid"))) {
				return BackendServer.reply(80011, "不能重复申请", null);
			}
			wants.add(user.getString("uid"));
			JSONObject data = new JSONObject();
			data.put("wantPlays", String.valueOf(wants.size()));
			return BackendServer.reply(200, "申请成功", data);
		}));
	}

	static boolean any(String filter) {
		return filter == null || filter.isEmpty() || "0".equals(filter) || "null".equals(filter);
	}

	static JSONArray likes(JSONObject item) {
		JSONArray likes = item.getJSONArray("likes");
		if (likes == null) {
			likes = new JSONArray();
			item.put("likes", likes);
		}
		return likes;
	}

	/** A product as the lists show it. */
	static JSONObject listed(JSONObject product) {
		JSONObject row = new JSONObject();
		for (String key : new String[]{"id", "title", "icon", "introduce", "product_type", "age_min", "age_max"}) {
			row.put(key, product.get(key));
		}
		row.put("praise_nums", String.valueOf(likes(product).size()));
		return row;
	}

	static JSONObject savedBy(Store store, JSONObject product, JSONObject user) {
		for (Object o : store.list("saves")) {
			JSONObject save = (JSONObject) o;
			if (product.getString("id").equals(save.getString("pid")) && user.getString("uid").equals(save.getString("uid"))) {
				return save;
			}
		}
		return null;
	}

	static String name(Store store, String kind, String id) {
		JSONObject item = store.find("filter_" + kind, "id", id);
		return item == null ? "" : item.getString("name");
	}

	static JSONObject detail(BackendServer server, Store store, JSONObject product, JSONObject viewer) {
		JSONObject d = new JSONObject();
		String spid = product.getString("id");
		d.put("spid", spid);
		for (String key : new String[]{"title", "icon", "introduce", "age_min", "age_max", "image", "recommend_content",
				"official_market_type", "official_market_id", "tmall_keywords", "jd_keywords", "amazon_keywords",
				"dangdang_keywords", "video_info"}) {
			d.put(key, product.get(key));
		}
		int type = product.getIntValue("product_type");
		d.put("product_type", type >= 0 && type < TYPE_NAMES.length ? TYPE_NAMES[type] : "");
		d.put("sex", name(store, "sex", product.getString("sex")));
		d.put("master_ability", name(store, "master_ability", product.getString("master_ability")));
		d.put("master_scene", name(store, "master_scene", product.getString("master_scene")));
		if (product.getString("apk") != null) {
			d.put("android_url", server.url() + product.getString("apk"));
		}
		JSONObject recommender = store.user(product.getString("recommend_uid"));
		d.put("uid", recommender == null ? "" : recommender.getString("uid"));
		d.put("user_info", recommender == null ? null : AccountEndpoints.profile(recommender));

		JSONArray likes = likes(product);
		JSONArray likers = new JSONArray();
		for (Object uid : likes) {
			JSONObject user = store.user(String.valueOf(uid));
			JSONObject info = new JSONObject();
			info.put("uid", uid);
			info.put("userIcon", user == null ? null : user.get("portrait"));
			likers.add(info);
		}
		d.put("zanCount", likes.size());
		d.put("zanUserInfo", likers);
		d.put("is_zan", viewer != null && likes.contains(viewer.getString("uid")));
		d.put("saveStatus", viewer != null && savedBy(store, product, viewer) != null ? "1" : "0");
		JSONArray wants = product.getJSONArray("wants");
		d.put("wantPlays", wants.size());
		d.put("click_status", viewer != null && wants.contains(viewer.getString("uid")) ? 1 : 0);

		JSONArray trials = new JSONArray();
		for (Object o : store.list("trials")) {
			JSONObject trial = (JSONObject) o;
			if (spid.equals(trial.getString("product_id"))) {
				JSONObject row = new JSONObject();
				for (String key : new String[]{"trial_id", "title", "datetime", "product_nums", "process_status", "introduction", "images"}) {
					row.put(key, trial.get(key));
				}
				String audit = "1"; // the viewer may apply
				int reports = 0;
				for (Object a : store.list("trial_applies")) {
					JSONObject apply = (JSONObject) a;
					if (trial.getString("trial_id").equals(apply.getString("trial_id"))) {
						reports += "3".equals(apply.getString("audit_status")) ? 1 : 0;
						if (viewer != null && viewer.getString("uid").equals(apply.getString("uid"))) {
							audit = apply.getString("audit_status");
						}
					}
				}
				row.put("auditStatus", audit);
				row.put("reports", String.valueOf(reports));
				trials.add(row);
			}
		}
		d.put("trial_list", trials);

		JSONArray themes = new JSONArray();
		for (Object id : product.getJSONArray("discussions")) {
			JSONObject discussion = store.find("discussions", "id", id);
			if (discussion != null) {
				int founds = 0;
				for (Object f : store.list("founds")) {
					founds += String.valueOf(id).equals(((JSONObject) f).getString("discussion_id")) ? 1 : 0;
				}
				JSONObject theme = new JSONObject();
				for (String key : new String[]{"id", "title", "subtitle", "icon"}) {
					theme.put(key, discussion.get(key));
				}
				theme.put("found_num", String.valueOf(founds));
				themes.add(theme);
			}
		}
		d.put("discussion_info", themes);

		JSONArray articles = new JSONArray();
		for (Object id : product.getJSONArray("articles")) {
			JSONObject article = store.find("articles", "id", id);
			if (article != null) {
				JSONObject row = new JSONObject();
				for (String key : new String[]{"id", "title", "subtitle", "age_range"}) {
					row.put(key, article.get(key));
				}
				row.put("icon", article.get("coverpic"));
				articles.add(row);
			}
		}
		d.put("informationData", articles);
		return d;
	}
}
