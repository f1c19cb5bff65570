package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Part of the backend stand-in: the home feed (banners, headline product, recommended columns, pushed article),
 * the baby-month info and the articles (list and detail). Relative links in the stored state (H5 pages) are
 * answered as full addresses on this server.
 */
class HomeEndpoints {

	static final int ARTICLE_PAGE = 10;

	static void register(BackendServer server) {
		Store store = server.store;

		server.on("home/home/banner", r -> {
			JSONArray banners = new JSONArray();
			for (Object o : store.list("home_banners")) {
				JSONObject banner = ((JSONObject) o).clone();
				String link = banner.getString("link");
				if (link != null && !link.startsWith("http")) {
					banner.put("link", server.url() + link);
				}
				banners.add(banner);
			}
			return BackendServer.ok(banners);
		});

		// The newest headline is the one shown.
		server.on("home/home/getoneproduct", r -> {
			JSONArray headlines = store.list("home_headlines");
			return BackendServer.ok(headlines.isEmpty() ? null : headlines.get(headlines.size() - 1));
		});

		server.on("home/home/getlistproduct", r -> BackendServer.ok(store.list("home_columns")));

		// The newest article marked as pushed to the home page.
		server.on("home/home/getpushinformation", r -> {
			JSONObject pushed = null;
			for (Object o : store.list("articles")) {
				JSONObject article = (JSONObject) o;
				if (article.getBooleanValue("pushed") && (pushed == null
						|| article.getLongValue("add_time") > pushed.getLongValue("add_time"))) {
					pushed = article;
				}
			}
			return BackendServer.ok(pushed == null ? null : listed(store, pushed));
		});

		// The info for the month of age the app sends: the entry whose range holds it.
		server.on("customized/customized/getcustomized", r -> AccountEndpoints.signedIn(store, r, user -> {
			int month = r.getInt("month", -1);
			for (Object o : store.list("customized")) {
				JSONObject info = (JSONObject) o;
				if (month >= info.getIntValue("month_min") && month <= info.getIntValue("month_max")) {
					JSONObject data = info.clone();
					data.remove("month_min");
					data.remove("month_max");
					return BackendServer.ok(data);
				}
			}
			return BackendServer.reply(80011, "no info for month " + month, null);
		}));

		// Articles of a type, newest first, a page from offset.
		server.on("information/information/list", r -> {
			String type = r.get("type");
			JSONArray ofType = new JSONArray();
			for (Object o : store.list("articles")) {
				JSONObject article = (JSONObject) o;
				if (type == null || type.equals(article.getString("type"))) {
					ofType.add(article);
				}
			}
			ofType.sort((a, b) -> Long.compare(((JSONObject) b).getLongValue("add_time"), ((JSONObject) a).getLongValue("add_time")));
			int offset = Math.max(0, r.getInt("offset", 0));
			JSONArray page = new JSONArray();
			for (int i = offset; i < ofType.size() && i < offset + ARTICLE_PAGE; i++) {
				page.add(listed(store, (JSONObject) ofType.get(i)));
			}
			return BackendServer.ok(page);
		});

		// One article: its info, its author and the products it names.
		server.on("information/information/info", r -> {
			JSONObject article = store.find("articles", "id", r.get("id"));
			if (article == null) {
				return BackendServer.reply(80011, "no such article", null);
			}
			JSONObject info = new JSONObject();
			for (String key : new String[]{"title", "subtitle", "coverpic", "source_fid"}) {
				info.put(key, article.get(key));
			}
			JSONArray likes = article.getJSONArray("likes");
			info.put("found_zan", String.valueOf(likes == null ? 0 : likes.size()));
			info.put("found_is_zan", likes != null && likes.contains(r.get("uid")));
			info.put("found_comments", String.valueOf(article.getIntValue("comments")));
			JSONObject author = store.user(article.getString("uid"));
			JSONObject user = new JSONObject();
			if (author != null) {
				for (String key : new String[]{"uid", "nickname", "portrait", "role", "rolenote"}) {
					user.put(key, author.get(key));
				}
			}
			JSONObject data = new JSONObject();
			data.put("informationData", info);
			data.put("userData", user);
			JSONArray products = article.getJSONArray("products");
			data.put("productsData", products == null ? new JSONArray() : products);
			return BackendServer.ok(data);
		});
	}

	/** An article as the lists show it: its card fields, the like count and the author's portrait. */
	static JSONObject listed(Store store, JSONObject article) {
		JSONObject card = new JSONObject();
		for (String key : new String[]{"id", "title", "subtitle", "age_range", "content_type", "coverpic", "add_time"}) {
			card.put(key, copy(article.get(key)));
		}
		JSONArray likes = article.getJSONArray("likes");
		card.put("zan", String.valueOf(likes == null ? 0 : likes.size()));
		JSONObject author = store.user(article.getString("uid"));
		card.put("userPortrait", author == null ? null : copy(author.get("portrait")));
		return card;
	}

	/** A value of the state as a fresh copy, so that a reply repeating it has no fastjson references ("$ref"). */
	static Object copy(Object value) {
		return value == null ? null : JSON.parse(JSON.toJSONString(value));
	}
}
