/*
 * Registers handlers on the given BackendServer that answer entirely from the shared Store. Trial
 * and ranking requests read the seeded collections, while a successful apply appends to
 * trial_applies; the list, detail, ranking and audit-status answers then read that entry back by
 * trial_id and uid. Shared helpers take a page of up to a fixed size from an offset, filter
 * applications by trial, and count the posts in founds that carry the trial's id. They also sort
 * rank products by praise_nums, most first, and number them from 1. Handlers that require a user
 * go through AccountEndpoints.signedIn; the list and detail handlers take store.signedIn(r)
 * directly and report "1" (not applied) when no user is signed in.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the backend stand-in: kids' trials (list, my applications, apply, detail, vote ranking), the ranking
 * page (banners, top lists, rank detail) and the best products. A trial's process_status is "1" not begun, "2"
 * applying, "3" ended; an application's audit_status is "2" waiting, "3" approved ("1" = not applied). Apply
 * refusals: 10001 no such trial, 10002 trial offline, 10003 not in its applying stage, 10004 applied already,
 * 10005 a missing field.
 */
class TrialEndpoints {

	static void register(BackendServer server) {
		Store store = server.store;

		server.on("trial/trial/list", r -> {
			JSONObject me = store.signedIn(r);
			JSONArray data = new JSONArray();
			for (JSONObject trial : page(store.list("trials"), r.getInt("offset", 0), 8)) {
				JSONObject item = new JSONObject();
				for (String key : new String[]{"trial_id", "title", "introduction", "datetime", "images", "process_status", "product_nums"}) {
					item.put(key, trial.get(key));
				}
				item.put("reports", String.valueOf(reports(store, trial)));
				item.put("auditStatus", auditStatus(store, trial, me));
				data.add(item);
			}
			return BackendServer.ok(data);
		});

		server.on("trial/trial/myApply", r -> AccountEndpoints.signedIn(store, r, me -> {
			List<Object> mine = new ArrayList<>();
			for (Object o : store.list("trial_applies")) {
				if (me.getString("uid").equals(((JSONObject) o).getString("uid"))) {
					mine.add(o);
				}
			}
			JSONArray data = new JSONArray();
			for (JSONObject apply : page(mine, r.getInt("offset", 0), 10)) {
				JSONObject trial = store.find("trials", "trial_id", apply.getString("trial_id"));
				JSONObject item = new JSONObject();
				item.put("trial_id", trial.get("trial_id"));
				item.put("title", trial.get("title"));
				item.put("datetime", trial.get("datetime"));
				item.put("process_status", trial.get("process_status"));
				item.put("product_nums", trial.get("product_nums"));
				item.put("reports", reports(store, trial));
				item.put("auditStatus", apply.get("audit_status"));
				data.add(item);
			}
			return BackendServer.ok(data);
		}));

		server.on("trial/trial/apply", r -> AccountEndpoints.signedIn(store, r, me -> {
			JSONObject trial = store.find("trials", "trial_id", r.get("trial_id"));
			if (trial == null) {
				return BackendServer.reply(10001, "试玩活动不存在", null);
			}
			if (!"1".equals(trial.getString("online"))) {
				return BackendServer.reply(10002, "试玩活动已下线", null);
			}
			if (!"2".equals(trial.getString("process_status"))) {
				return BackendServer.reply(10003, "试玩活动已结束或尚未开始", null);
			}
			if (application(store, trial, me) != null) {
				return BackendServer.reply(10004, "您已经申请过了", null);
			}
			for (String key : new String[]{"real_name", "mobile", "address"}) {
				if (r.get(key) == null || r.get(key).isEmpty()) {
					return BackendServer.reply(10005, "申请失败", null);
				}
			}
			JSONObject apply = new JSONObject();
			apply.put("trial_id", trial.getString("trial_id"));
			apply.put("uid", me.getString("uid"));
			for (String key : new String[]{"real_name", "mobile", "address", "description"}) {
				apply.put(key, r.get(key));
			}
			apply.put("audit_status", "2");
			apply.put("votes", "0");
			store.list("trial_applies").add(apply);
			return BackendServer.ok(null);
		}));

		server.on("trial/trial/view", r -> {
			JSONObject trial = store.find("trials", "trial_id", r.get("id"));
			if (trial == null) {
				return BackendServer.reply(10001, "试玩活动不存在", null);
			}
			JSONObject data = new JSONObject();
			for (String key : new String[]{"title", "introduction", "description", "end_time", "images", "process_status",
					"product_id", "product_title", "product_price", "product_nums", "discussion"}) {
				data.put(key, trial.get(key));
			}
			List<JSONObject> applies = applies(store, trial);
			JSONArray users = new JSONArray();
			for (JSONObject apply : applies) {
				users.add(AccountEndpoints.profile(store.user(apply.getString("uid"))));
			}
			data.put("apply_user", users);
			data.put("apply_nums", String.valueOf(applies.size()));
			int reports = reports(store, trial);
			data.put("reports", String.valueOf(reports));
			data.put("is_show_report", reports > 0 ? "1" : "0");
			data.put("audit_status", auditStatus(store, trial, store.signedIn(r)));
			return BackendServer.ok(data);
		});

		server.on("trial/trial/getRankingList", r -> {
			JSONObject trial = store.find("trials", "trial_id", r.get("id"));
			if (trial == null) {
				return BackendServer.reply(10001, "试玩活动不存在", null);
			}
			List<JSONObject> applies = applies(store, trial);
			applies.sort(Comparator.comparingInt((JSONObject a) -> a.getIntValue("votes")).reversed());
			JSONObject me = store.signedIn(r);
			JSONArray ranking = new JSONArray();
			JSONObject data = new JSONObject();
			for (JSONObject apply : applies) {
				JSONObject user = store.user(apply.getString("uid"));
				JSONObject row = new JSONObject();
				row.put("ranking", String.valueOf(ranking.size() + 1));
				row.put("nickname", user.get("nickname"));
				row.put("portrait", user.get("portrait"));
				row.put("role", user.get("role"));
				row.put("votes", apply.getString("votes"));
				ranking.add(row);
				if (me != null && me.getString("uid").equals(user.getString("uid"))) {
					data.put("current_user", row);
				}
			}
			data.put("ranking", ranking);
			return BackendServer.ok(data);
		});

		server.on("rank/rank/bannerList", r -> {
			JSONArray data = new JSONArray();
			for (Object o : store.list("rank_banners")) {
				JSONObject banner = new JSONObject();
				banner.put("id", ((JSONObject) o).get("id"));
				banner.put("banner", ((JSONObject) o).get("banner"));
				data.add(banner);
			}
			return BackendServer.ok(data);
		});

		server.on("rank/rank/top", r -> {
			List<JSONObject> top = new ArrayList<>();
			for (Object o : store.list("rank_products")) {
				JSONObject product = (JSONObject) o;
				if (product.getJSONArray("ranks").contains(r.get("type"))) {
					top.add(product);
				}
			}
			return BackendServer.ok(ranked(top));
		});

		server.on("rank/rank/view", r -> {
			JSONObject banner = store.find("rank_banners", "id", r.get("bid"));
			if (banner == null) {
				return BackendServer.reply(10001, "榜单不存在", null);
			}
			JSONObject data = new JSONObject();
			JSONObject head = new JSONObject();
			for (String key : new String[]{"title", "banner", "introduction"}) {
				head.put(key, banner.get(key));
			}
			data.put("banner", head);
			List<JSONObject> products = new ArrayList<>();
			for (Object pid : banner.getJSONArray("products")) {
				products.add(store.find("rank_products", "id", pid));
			}
			data.put("product", ranked(products));
			return BackendServer.ok(data);
		});

		server.on("source/source/bestProduct211", r -> BackendServer.ok(store.list("best_products")));
	}

	/** One page of a collection, from offset. */
	static List<JSONObject> page(List<Object> all, int offset, int size) {
		List<JSONObject> page = new ArrayList<>();
		for (int i = Math.max(offset, 0); i < all.size() && page.size() < size; i++) {
			page.add((JSONObject) all.get(i));
		}
		return page;
	}

	/** Products by praise, most first, numbered from 1. */
	private static JSONArray ranked(List<JSONObject> products) {
		products.sort(Comparator.comparingInt((JSONObject p) -> p.getIntValue("praise_nums")).reversed());
		JSONArray data = new JSONArray();
		for (JSONObject product : products) {
			JSONObject row = product.clone();
			row.remove("ranks");
			row.put("ranking", String.valueOf(data.size() + 1));
			data.add(row);
		}
		return data;
	}

	private static List<JSONObject> applies(Store store, JSONObject trial) {
		List<JSONObject> applies = new ArrayList<>();
		for (Object o : store.list("trial_applies")) {
			if (trial.getString("trial_id").equals(((JSONObject) o).getString("trial_id"))) {
				applies.add((JSONObject) o);
			}
		}
		return applies;
	}

	private static JSONObject application(Store store, JSONObject trial, JSONObject user) {
		for (JSONObject apply : applies(store, trial)) {
			if (user != null && user.getString("uid").equals(apply.getString("uid"))) {
				return apply;
			}
		}
		return null;
	}

	/** The user's audit status for the trial: "1" when not applied (or signed out). */
	static String auditStatus(Store store, JSONObject trial, JSONObject user) {
		JSONObject apply = application(store, trial, user);
		return apply == null ? "1" : apply.getString("audit_status");
	}

	/** The trial's reports: the posts that name it. */
	static int reports(Store store, JSONObject trial) {
		int count = 0;
		for (Object o : store.list("founds")) {
			if (trial.getString("trial_id").equals(((JSONObject) o).getString("trial_id"))) {
				count++;
			}
		}
		return count;
	}
}
