package standin;

import com.alibaba.fastjson.JSONObject;

import java.util.Random;

/**
 * Part of the backend stand-in: config, the passport (SMS code, register, login, passwords) and the user's own
 * profile. Status 200 is success; 10001 a nickname already taken, 10002 a number already registered, 10003 a
 * wrong or missing SMS code, 10004 a wrong user name or password, 10005 an unknown number, 80011 a bad argument, 80012 a bad token.
 */
class AccountEndpoints {

	static void register(BackendServer server) {
		Store store = server.store;
		Random random = new Random();

		server.on("config/config/index", r -> {
			JSONObject data = new JSONObject();
			// Static pages are addressed to this same server under h5/, so the app never needs a
			// second host.
			data.put("static_base_url", server.url() + "h5/");
			return BackendServer.ok(data);
		});

		server.on("passport/mobile/vcode", r -> {
			String mobile = r.get("mobile");
			// Only exactly eleven digits pass. For example, the ten-digit "1380013800" gets 80011.
			if (mobile == null || !mobile.matches("\\d{11}")) {
				return BackendServer.reply(80011, "手机号码不正确", null);
			}
			boolean registered = store.find("users", "username", mobile) != null;
			String action = r.get("action");
			// reg and check refuse a number that already has a user. check then ends here without
			// creating a code. edit_pwd needs an existing user. Any other action, or none, gets a
			// code either way.
			if (("reg".equals(action) || "check".equals(action)) && registered) {
				return BackendServer.reply(10002, "该手机号已注册", null);
			}
			if ("check".equals(action)) {
				return BackendServer.ok(null);
			}
			if ("edit_pwd".equals(action) && !registered) {
				return BackendServer.reply(10005, "该手机号未注册", null);
			}
			// Six digits, zero-padded. For example, nextInt giving 4217 yields "004217".
			String code = String.format("%06d", random.nextInt(1000000));
			// A new vcode for the same number replaces the earlier code, so only the latest one
			// binds.
			store.smsCodes.put(mobile, code);
			JSONObject body = BackendServer.ok(null);
			body.put("error_code", "0");
			return body;
		});

		server.on("passport/mobile/bind", r -> {
			String mobile = r.get("mobile");
			String code = mobile == null ? null : store.smsCodes.get(mobile);
			// A missing number, no pending code or a different vcode all give 10003.
			if (code == null || !code.equals(r.get("vcode"))) {
				return BackendServer.reply(10003, "验证码错误", null);
			}
			// The code is removed so it binds only once. A missing action is stored as the text
			// "null", which neither register nor reset accepts.
			store.smsCodes.remove(mobile);
			store.verified.put(mobile, String.valueOf(r.get("action")));
			return BackendServer.ok(null);
		});

		server.on("passport/user/nosdkRegister", r -> {
			String username = r.get("username");
			String password = r.get("password");
			// Checks run in order: password pair, existing user, then confirmation. So a mismatch
			// returns 80011 before the number is looked at.
			if (username == null || password == null || password.isEmpty() || !password.equals(r.get("confirmpassword"))) {
				return BackendServer.reply(80011, "密码不一致", null);
			}
			if (store.find("users", "username", username) != null) {
				return BackendServer.reply(10002, "该手机号已注册", null);
			}
			// The confirmation is removed whatever it holds. One made for edit_pwd is used up here
			// with 10003, and the user needs a new code.
			if (!"reg".equals(store.verified.remove(username))) { // the number's SMS code must have been confirmed
				return BackendServer.reply(10003, "请先验证手机号", null);
			}
			JSONObject user = new JSONObject();
			user.put("uid", String.valueOf(store.nextId("users", "uid")));
			user.put("username", username);
			user.put("password", password);
			// New users start with these fields as empty strings, role "0" and an empty portrait
			// url, so readers of the profile never meet a missing key.
			for (String key : new String[]{"nickname", "rolenote", "note", "baby_nickname", "baby_sex", "baby_age", "parent_role"}) {
				user.put(key, "");
			}
			user.put("role", "0");
			JSONObject portrait = new JSONObject();
			portrait.put("url", "");
			user.put("portrait", portrait);
			store.list("users").add(user);
			// Registering also signs the user in, returning uid and token just as login does.
			return BackendServer.ok(session(store, user));
		});

		server.on("passport/user/nosdkLogin", r -> {
			JSONObject user = store.find("users", "username", r.get("username"));
			// An unknown user and a wrong password get the same 10004. Passwords are compared as
			// stored text.
			if (user == null || !user.getString("password").equals(r.get("password"))) {
				return BackendServer.reply(10004, "用户名或密码错误", null);
			}
			return BackendServer.ok(session(store, user));
		});

		server.on("passport/user/nosdkPassword", r -> {
			// With a username the user is found by it, otherwise by the request's token. Either
			// way old_password must match before setPassword runs.
			JSONObject user = r.get("username") != null ? store.find("users", "username", r.get("username")) : store.signedIn(r);
			if (user == null || !user.getString("password").equals(r.get("old_password"))) {
				return BackendServer.reply(10004, "原密码错误", null);
			}
			return setPassword(user, r);
		});

		server.on("passport/user/nosdkResetPassword", r -> {
			JSONObject user = store.find("users", "username", r.get("username"));
			// The confirmation is removed whenever the user exists, so a reset failing later in
			// setPassword needs a fresh vcode and bind.
			if (user == null || !"edit_pwd".equals(store.verified.remove(r.get("username")))) {
				return BackendServer.reply(10003, "请先验证手机号", null);
			}
			return setPassword(user, r);
		});

		server.on("user/user/login211", r -> {
			JSONObject user = store.signedIn(r);
			if (user == null) {
				return BackendServer.reply(80012, "token invalid", null);
			}
			JSONObject data = profile(user);
			// The token is echoed from the request because profile strips it from the user copy.
			data.put("token", r.get("token"));
			return BackendServer.ok(data);
		});

		server.on("user/user/register", r -> signedIn(store, r, user -> {
			String nickname = r.get("nick_name");
			if (nickname == null || nickname.isEmpty()) {
				return BackendServer.reply(80011, "昵称不能为空", null);
			}
			if (taken(store, nickname, user)) {
				return BackendServer.reply(10001, "昵称已被占用", null);
			}
			user.put("nickname", nickname);
			return BackendServer.ok(profile(user));
		}));

		server.on("user/user/getuserinfo", r -> signedIn(store, r, me -> {
			// The person is looked up through store.user with the request's people value. The
			// reply also depends on who asks (me).
			JSONObject person = store.user(r.get("people"));
			if (person == null) {
				return BackendServer.reply(80011, "no such user", null);
			}
			return BackendServer.ok(DiscoveryEndpoints.person(store, me, person));
		}));

		server.on("user/user/editnickname", r -> signedIn(store, r, user -> {
			String nickname = r.get("nickname");
			if (nickname == null || nickname.isEmpty()) {
				return BackendServer.reply(80011, "昵称不能为空", null);
			}
			if (taken(store, nickname, user)) {
				return BackendServer.reply(10001, "昵称已被占用", null);
			}
			user.put("nickname", nickname);
			return BackendServer.ok(null);
		}));

		server.on("user/user/setnote", r -> signedIn(store, r, user -> {
			// The note is stored as sent, including null when the field is absent.
			user.put("note", r.get("note"));
			return BackendServer.ok(null);
		}));

		server.on("user/user/setbabyinfo", r -> signedIn(store, r, user -> {
			for (String key : new String[]{"baby_sex", "baby_age", "baby_nickname", "parent_role"}) {
				// Only fields present in the request change, so a partial update keeps the rest.
				if (r.get(key) != null) {
					user.put(key, r.get(key));
				}
			}
			return BackendServer.ok(null);
		}));
	}

	/**
	 * Handler bodies passed to signedIn may throw; the exception goes up to whoever called
	 * signedIn.
	 */
	interface UserAction {
		Object answer(JSONObject user) throws Exception;
	}

	/** Runs the action for the request's signed-in user; a missing or stale token gets 80012. */
	static Object signedIn(Store store, BackendServer.Request r, UserAction action) throws Exception {
		JSONObject user = store.signedIn(r);
		return user == null ? BackendServer.reply(80012, "token invalid", null) : action.answer(user);
	}

	/** What the app is shown of a user: everything but the password and the token. */
	static JSONObject profile(JSONObject user) {
		// The removals act on the clone, so the stored user keeps its password, token and
		// username. The username is dropped too.
		JSONObject data = user.clone();
		data.remove("password");
		data.remove("token");
		data.remove("username");
		return data;
	}

	/**
	 * Linear scan of the follows list. True when some entry has me's uid as uid and person's uid
	 * as people.
	 */
	static boolean following(Store store, JSONObject me, JSONObject person) {
		for (Object o : store.list("follows")) {
			JSONObject f = (JSONObject) o;
			if (me.getString("uid").equals(f.getString("uid")) && person.getString("uid").equals(f.getString("people"))) {
				return true;
			}
		}
		return false;
	}

	private static boolean taken(Store store, String nickname, JSONObject self) {
		JSONObject other = store.find("users", "nickname", nickname);
		// The found user is compared by identity, so keeping one's own nickname is not counted as
		// taken.
		return other != null && other != self;
	}

	private static JSONObject session(Store store, JSONObject user) {
		JSONObject data = new JSONObject();
		data.put("uid", user.getString("uid"));
		// A token is made for each register or login; the handlers shown never revoke older
		// tokens.
		data.put("token", store.newToken(user.getString("uid")));
		return data;
	}

	private static JSONObject setPassword(JSONObject user, BackendServer.Request r) {
		String password = r.get("password");
		// Same rule as registration: a non-empty password that equals confirmpassword. Otherwise
		// 80011 and the stored password is left as it was.
		if (password == null || password.isEmpty() || !password.equals(r.get("confirmpassword"))) {
			return BackendServer.reply(80011, "密码不一致", null);
		}
		user.put("password", password);
		return BackendServer.ok(null);
	}
}
