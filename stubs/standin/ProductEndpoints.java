package standin;

import com.alibaba.fastjson.JSONObject;

/** Part of the backend stand-in: products (the filter lists so far). */
class ProductEndpoints {

	static void register(BackendServer server) {
		Store store = server.store;

		server.on("source/source/getFilterParams211", r -> {
			JSONObject data = new JSONObject();
			for (String kind : new String[]{"age_range", "sex", "master_ability", "master_scene"}) {
				data.put(kind, store.list("filter_" + kind));
			}
			return BackendServer.ok(data);
		});
	}
}
