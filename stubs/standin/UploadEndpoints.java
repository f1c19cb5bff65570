package standin;

import com.alibaba.fastjson.JSONObject;

import java.security.MessageDigest;
import java.util.Base64;
import java.util.UUID;

/**
 * Part of the backend stand-in: the upload host. The API hands out upload tokens (pics/pics/getUploadToken for
 * images, getUploadVideoToken for video); the file host answers fileinfo (is a file with this SHA-1 stored?), upload
 * and videoupload (multipart: uploadToken, appid, filename, file). Files are kept by their SHA-1 in the "uploads"
 * collection, so a second upload of the same bytes is answered from what is stored; each stored file is served back
 * at "uploads/<hash>.<ext>". The file host's replies are bare {hash, ext} or {error, error_code}: 60006 "not stored"
 * (upload it), 60001 a bad upload token, 60002 no file.
 */
class UploadEndpoints {

	static void register(BackendServer server) {
		Store store = server.store;

		server.on("pics/pics/getUploadToken", r -> token(store, r, "image"));
		server.on("pics/pics/getUploadVideoToken", r -> token(store, r, "video"));

		server.on("fileinfo", r -> {
			JSONObject stored = store.find("uploads", "hash", r.get("sha1"));
			return stored != null ? key(stored) : error(60006, "file not found");
		});

		server.on("upload", r -> upload(server, r, "image", "jpg"));
		server.on("videoupload", r -> upload(server, r, "video", "mp4"));
	}

	private static Object token(Store store, BackendServer.Request r, String kind) throws Exception {
		return AccountEndpoints.signedIn(store, r, user -> {
			JSONObject token = new JSONObject();
			token.put("token", UUID.randomUUID().toString().replace("-", ""));
			token.put("uid", user.getString("uid"));
			token.put("kind", kind);
			store.list("upload_tokens").add(token);
			JSONObject data = new JSONObject();
			data.put("uploadToken", token.getString("token"));
			return BackendServer.ok(data);
		});
	}

	private static Object upload(BackendServer server, BackendServer.Request r, String kind, String defaultExt) throws Exception {
		Store store = server.store;
		JSONObject token = store.find("upload_tokens", "token", r.get("uploadToken"));
		if (token == null || !kind.equals(token.getString("kind")) || r.get("appid") == null || r.get("appid").isEmpty()) {
			return error(60001, "invalid upload token");
		}
		byte[] bytes = r.files.get("file");
		if (bytes == null || bytes.length == 0) {
			return error(60002, "no file");
		}
		String hash = sha1(bytes);
		JSONObject stored = store.find("uploads", "hash", hash);
		if (stored == null) {
			String filename = r.get("filename") == null ? "" : r.get("filename");
			int dot = filename.lastIndexOf('.');
			stored = new JSONObject();
			stored.put("hash", hash);
			stored.put("ext", dot >= 0 && dot < filename.length() - 1 ? filename.substring(dot + 1).toLowerCase() : defaultExt);
			stored.put("size", bytes.length);
			java.awt.image.BufferedImage image = kind.equals("image") ? javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(bytes)) : null;
			if (image != null) { // the size a post shows its photos at
				stored.put("w", String.valueOf(image.getWidth()));
				stored.put("h", String.valueOf(image.getHeight()));
			}
			stored.put("uid", token.getString("uid"));
			stored.put("data", Base64.getEncoder().encodeToString(bytes));
			store.list("uploads").add(stored);
			String path = "uploads/" + hash + "." + stored.getString("ext");
			server.on(path, q -> {
				JSONObject file = store.find("uploads", "hash", hash);
				return file == null ? BackendServer.reply(404, "no such file", null) : Base64.getDecoder().decode(file.getString("data"));
			});
		}
		return key(stored);
	}

	/** The name a stored file goes by in posts: "hash.ext", split as the file host answers it. */
	private static JSONObject key(JSONObject stored) {
		JSONObject reply = new JSONObject();
		reply.put("hash", stored.getString("hash"));
		reply.put("ext", stored.getString("ext"));
		return reply;
	}

	private static JSONObject error(int code, String message) {
		JSONObject reply = new JSONObject();
		reply.put("error", message);
		reply.put("error_code", code);
		return reply;
	}

	static String sha1(byte[] bytes) throws Exception {
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("SHA-1").digest(bytes)) {
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}
}
