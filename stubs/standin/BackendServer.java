package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend servers (API, passport, upload and static hosts), which can't be had here: an
 * in-process HTTP server on 127.0.0.1 with a free port. It keeps real state ({@link Store}, seeded from
 * stubs/standin/seed.json) and computes each answer from the request and that state, in the backend's JSON
 * envelope {status, msg, data}. Paths with no endpoint are served as files from stubs/standin/www (images, H5 pages).
 * {@link #start()} points the app's hosts (AppConfig's system properties) at it.
 */
public class BackendServer {

	/** An endpoint: the request's parameters (query, form or multipart fields) in, the reply out. */
	public interface Endpoint {
		Object answer(Request request) throws Exception;
	}

	/** What an endpoint sees of a request. */
	public static class Request {
		public final String path;
		public final Map<String, String> params;
		public final Map<String, byte[]> files;

		Request(String path, Map<String, String> params, Map<String, byte[]> files) {
			this.path = path;
			this.params = params;
			this.files = files;
		}

		public String get(String key) {
			return params.get(key);
		}

		public int getInt(String key, int fallback) {
			try {
				return Integer.parseInt(params.get(key));
			} catch (Exception e) {
				return fallback;
			}
		}
	}

	private static BackendServer running;
	/** When the last request arrived (wall clock), so a test can wait until a screen has finished loading. */
	public volatile long lastRequest;
	/** While true every connection is dropped unanswered, as when the network is down. */
	public volatile boolean down;

	public final Store store;
	/** The behaviour-stats socket stand-in, started with this server. */
	public final StatsServer stats;
	private final HttpServer server;
	private final Map<String, Endpoint> endpoints = new HashMap<>();

	private BackendServer(Store store) throws IOException {
		this.store = store;
		this.stats = new StatsServer();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.setExecutor(Executors.newCachedThreadPool());
		AccountEndpoints.register(this);
		ProductEndpoints.register(this);
		TradeEndpoints.register(this);
		DiscoveryEndpoints.register(this);
		TrialEndpoints.register(this);
		HomeEndpoints.register(this);
		UploadEndpoints.register(this);
		PostEndpoints.register(this);
		MeEndpoints.register(this);
		VideoEndpoints.register(this);
	}

	/** Starts the stand-in (once per process; later calls get the running one, its state reset) and points the app at it. */
	public static synchronized BackendServer start() {
		try {
			if (running == null) {
				running = new BackendServer(Store.seeded());
				running.server.start();
			} else {
				running.store.reset();
				running.stats.reset();
				running.down = false;
			}
			String base = running.url();
			// The API host is given a path ("api/"): the app writes some paths as DOMAIN + "/x", and the JDK server
			// refuses a request line starting with "//".
			System.setProperty("happykids.api", base + "api/");
			System.setProperty("happykids.passport", base);
			System.setProperty("happykids.upload", base);
			System.setProperty("happykids.h5", base + "h5/");
			System.setProperty("happykids.video", base);
			System.setProperty("happykids.stats.host", "127.0.0.1");
			System.setProperty("happykids.stats.port", String.valueOf(running.stats.port()));
			return running;
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	/** Paths are kept without leading, trailing or doubled slashes: the app writes some with "//". */
	public void on(String path, Endpoint endpoint) {
		endpoints.put(normalize(path), endpoint);
	}

	static String normalize(String path) {
		return path.replaceAll("/+", "/").replaceAll("^/|/$", "").replaceFirst("^api/", "");
	}

	/** The backend's envelope. */
	public static JSONObject reply(int status, String msg, Object data) {
		JSONObject body = new JSONObject(new LinkedHashMap<>());
		body.put("status", status);
		body.put("msg", msg);
		if (data != null) {
			body.put("data", data);
		}
		return body;
	}

	public static JSONObject ok(Object data) {
		return reply(200, "ok", data);
	}

	private void handle(HttpExchange exchange) throws IOException {
		lastRequest = System.currentTimeMillis();
		if (down) {
			exchange.close();
			return;
		}
		int code = 200;
		byte[] out;
		try {
			String path = normalize(exchange.getRequestURI().getPath());
			Endpoint endpoint = endpoints.get(path);
			java.nio.file.Path file = java.nio.file.Paths.get(System.getProperty("standin.www", "stubs/standin/www"), path);
			if (endpoint == null && java.nio.file.Files.isRegularFile(file)) {
				out = java.nio.file.Files.readAllBytes(file);
				exchange.getResponseHeaders().set("Content-Type", path.endsWith(".html") ? "text/html; charset=utf-8"
						: path.endsWith(".png") ? "image/png" : path.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream");
				exchange.sendResponseHeaders(200, out.length);
				try (OutputStream os = exchange.getResponseBody()) {
					os.write(out);
				}
				return;
			} else if (endpoint == null) {
				code = 404;
				out = ("no such endpoint: " + path).getBytes(StandardCharsets.UTF_8);
			} else {
				Map<String, String> params = new HashMap<>();
				Map<String, byte[]> files = new HashMap<>();
				parseForm(exchange.getRequestURI().getRawQuery(), params);
				byte[] body = readAll(exchange.getRequestBody());
				String type = exchange.getRequestHeaders().getFirst("Content-Type");
				if (type != null && type.startsWith("multipart/form-data")) {
					Multipart.parse(body, type, params, files);
				} else {
					parseForm(new String(body, StandardCharsets.UTF_8), params);
				}
				Object answer;
				synchronized (store) { // one request at a time changes the state; tests read it under the same lock
					answer = endpoint.answer(new Request(path, params, files));
				}
				out = (answer instanceof byte[]) ? (byte[]) answer
						: (answer instanceof String ? (String) answer : JSON.toJSONString(answer)).getBytes(StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			code = 500;
			out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(code, out.length);
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(out);
		}
	}

	private static void parseForm(String form, Map<String, String> into) {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		in.transferTo(buffer);
		return buffer.toByteArray();
	}
}
