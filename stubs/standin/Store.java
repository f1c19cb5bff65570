package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the backend stand-in: the server's state. Its collections (users, products, ...) start from the seed
 * file (system property "standin.seed", default stubs/standin/seed.json) and change with the requests.
 */
public class Store {

	private JSONObject data;
	/** Sign-in tokens: token to uid. */
	final Map<String, String> tokens = new ConcurrentHashMap<>();
	/** The SMS codes sent, by mobile number: what the phone would show. */
	public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
	/** Numbers whose code was confirmed, with the action it was for. */
	final Map<String, String> verified = new ConcurrentHashMap<>();

	static Store seeded() {
		Store store = new Store();
		store.reset();
		return store;
	}

	public synchronized void reset() {
		try {
			String path = System.getProperty("standin.seed", "stubs/standin/seed.json");
			data = JSON.parseObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		tokens.clear();
		smsCodes.clear();
		verified.clear();
		for (Object user : list("users")) {
			JSONObject u = (JSONObject) user;
			if (u.containsKey("token")) {
				tokens.put(u.getString("token"), u.getString("uid"));
			}
		}
	}

	/** A collection of the state, made empty on first use. */
	public synchronized JSONArray list(String name) {
		JSONArray list = data.getJSONArray(name);
		if (list == null) {
			list = new JSONArray();
			data.put(name, list);
		}
		return list;
	}

	/** The next free id of a collection's "id"-like key. */
	public synchronized int nextId(String name, String key) {
		int max = 0;
		for (Object o : list(name)) {
			max = Math.max(max, ((JSONObject) o).getIntValue(key));
		}
		return max + 1;
	}

	public synchronized JSONObject find(String name, String key, Object value) {
		for (Object o : list(name)) {
			JSONObject item = (JSONObject) o;
			if (value != null && String.valueOf(value).equals(item.getString(key))) {
				return item;
			}
		}
		return null;
	}

	public JSONObject user(String uid) {
		return find("users", "uid", uid);
	}

	/** The signed-in user of a request (its uid and token), or null. */
	public JSONObject signedIn(BackendServer.Request request) {
		String token = request.get("token");
		String uid = token == null ? null : tokens.get(token);
		return uid != null && uid.equals(request.get("uid")) ? user(uid) : null;
	}

	/** A fresh sign-in token for the user, as a login gives. */
	public String newToken(String uid) {
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, uid);
		return token;
	}
}
