package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the backend stand-in: the trade SDK's servers. The SDK parts reach them through settings
 * (system properties): "alisdk.trade.ONLINE_*" for the trade H5 pages (item pages built from trade_items,
 * the pay link the Alipay handler takes over), and "cchannel.host" for the cloud channel (config, sid,
 * and the HTTP RPC gateway that carries the trade RPCs: taoke traces, open item ids, pay results).
 */
class TradeEndpoints {

	static final Set<String> sids = ConcurrentHashMap.newKeySet();

	static void register(BackendServer server) {
		Store store = server.store;
		String base = server.url();
		String host = base.substring("http://".length());
		System.setProperty("cchannel.host", base);
		System.setProperty("cchannel.rpc", startGateway(store));
		System.setProperty("alisdk.trade.ONLINE_TB_ITEM_DETAIL_URL", base + "trade/item.htm?id=%s");
		System.setProperty("alisdk.trade.ONLINE_TMALL_ITEM_DETAIL_URL", base + "trade/item.htm?id=%s&tmall=1");
		System.setProperty("alisdk.trade.ONLINE_SHOUTAO_ITEM_DETAIL_URL", base + "trade/item.htm?id=%s");
		System.setProperty("alisdk.trade.ONLINE_PAY_OVERRIDE_URLS_2", host + "trade/pay.do");

		// the item page: title, price and a buy link to the pay page (trade numbers from the store)
		server.on("trade/item.htm", r -> {
			JSONObject item = store.find("trade_items", "item_id", r.get("id"));
			if (item == null) {
				return "<html><body>no such item</body></html>";
			}
			int order = store.nextId("trade_orders", "order_id");
			JSONObject o = new JSONObject();
			o.put("order_id", order);
			o.put("item_id", item.getString("item_id"));
			o.put("paid", false);
			store.list("trade_orders").add(o);
			return "<html><body><h1>" + item.getString("title") + "</h1><p>" + item.getString("price") + "</p><a href=\"" + base
					+ "trade/pay.do?pay_order_id=" + order + "&alipay_trade_no=T" + order + "\">buy</a></body></html>";
		});

		server.on("cchannel/config", r -> {
			JSONObject config = new JSONObject();
			config.put("appId", 1);
			config.put("servers", host.replaceAll("/$", ""));
			config.put("pubkey", "standin");
			config.put("deviceId", r.get("deviceId") != null ? r.get("deviceId") : UUID.randomUUID().toString());
			return config;
		});

		server.on("cchannel/sid", r -> {
			String sid = UUID.randomUUID().toString();
			sids.add(sid);
			JSONObject answer = new JSONObject();
			answer.put("sid", Base64.getEncoder().encodeToString(sid.getBytes(StandardCharsets.ISO_8859_1)));
			return answer;
		});
	}

	/** The cloud channel's HTTP RPC gateway (binary frames, "sid" header) on its own loopback port; gives its URL. */
	static String startGateway(Store store) {
		try {
			com.sun.net.httpserver.HttpServer gateway = com.sun.net.httpserver.HttpServer.create(
					new java.net.InetSocketAddress("127.0.0.1", 0), 0);
			gateway.createContext("/", exchange -> {
				byte[] out = rpc(store, exchange.getRequestHeaders().getFirst("sid"), BackendServer.readAll(exchange.getRequestBody()));
				exchange.sendResponseHeaders(out == null ? 401 : 200, out == null ? -1 : out.length);
				if (out != null) {
					exchange.getResponseBody().write(out);
				}
				exchange.close();
			});
			gateway.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
			gateway.start();
			return "http://127.0.0.1:" + gateway.getAddress().getPort() + "/cchannel/rpc";
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The RPC gateway: a request frame in (sid header checked), an answer frame out. */
	static byte[] rpc(Store store, String sid, byte[] frame) throws java.io.IOException {
		if (sid == null || !sids.contains(sid)) {
			return null;
		}
		ByteArrayInputStream in = new ByteArrayInputStream(frame);
		in.read(); // flags: 2 = domain;resource;version
		int len = 0;
		for (int shift = 0, b; ; shift += 7) {
			b = in.read();
			len |= (b & 0x7f) << shift;
			if ((b & 0x80) == 0) {
				break;
			}
		}
		String[] name = new String(in.readNBytes(len), StandardCharsets.UTF_8).split(";");
		in.read(); // biz type
		for (int keyLen; (keyLen = in.read()) > 0; ) { // headers, up to a 0 key length
			in.skip(keyLen);
			int type = (byte) in.read();
			in.skip(type == -5 ? 4 : type == -4 ? 1 : type & 0xff);
		}
		JSONObject params = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		JSONObject answer = new JSONObject();
		int status = 200;
		switch (name[1]) {
			case "sdktaoketrace": {
				JSONObject trace = params.getJSONObject("taokeTrace");
				store.list("taoke_traces").add(trace);
				answer.put("code", 2);
				answer.put("data", String.valueOf(store.list("taoke_traces").size()));
				break;
			}
			case "analyzeItemId": {
				JSONObject item = store.find("trade_items", "open_id", params.getString("openItemId"));
				answer.put("code", item != null ? 100 : 651);
				answer.put("data", item != null ? item.getLong("item_id") : null);
				break;
			}
			case "QueryPayResult": {
				JSONObject data = new JSONObject();
				java.util.List<Long> failed = new java.util.ArrayList<>();
				java.util.List<Long> paid = new java.util.ArrayList<>();
				for (Object id : params.getJSONArray("orderIdList")) {
					JSONObject o = store.find("trade_orders", "order_id", id);
					(o != null && o.getBooleanValue("paid") ? paid : failed).add(((Number) id).longValue());
				}
				data.put("paySuccessOrders", paid);
				data.put("payFailedOrders", failed);
				answer.put("code", 100);
				answer.put("data", data);
				break;
			}
			default:
				status = 404;
				answer.put("message", "no such service: " + name[1]);
		}
		byte[] body = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
		byte[] out = new byte[3 + body.length];
		out[1] = (byte) (status >> 8);
		out[2] = (byte) status;
		System.arraycopy(body, 0, out, 3, body.length);
		return out;
	}
}
