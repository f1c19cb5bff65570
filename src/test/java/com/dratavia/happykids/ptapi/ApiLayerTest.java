/*
 * Exercises the request layer directly, without screens: how RequestParams are built, how UserApi
 * and ProductsApi replies are parsed into Person and FilterParams, the expired-token path through
 * EventBus, network failure, and the GET cache. Signing in through StandIn stores the uid and
 * token that RequestParams later reads through PrefsHelper, so tests that need a session call
 * signIn first. Callbacks arrive asynchronously, so results are captured in arrays or lists and
 * polled with StandIn.waitUntil. The server's down flag and a replaced token drive the failure
 * cases.
 */
package com.dratavia.happykids.ptapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Request;
import com.dratavia.account.AccountApi;
import com.dratavia.c.EventMessage;
import com.dratavia.happykids.StandIn;
import com.dratavia.happykids.cache.PrefsHelper;
import com.dratavia.happykids.pojo.FilterParams;
import com.dratavia.happykids.pojo.Person;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;
import standin.BackendServer;

/** The request layer against the backend stand-in: params, parsing into pojos, token expiry, errors, cache. */
@RunWith(RobolectricTestRunner.class)
public class ApiLayerTest {
    private final BackendServer server = StandIn.server();

    @Test
    public void requestParamsCarryTheSessionAndDropNullValues() {
        StandIn.signIn(server, "1");
        // The null value under "nothing" is dropped, while uid, token and version are added, so
        // the map must equal exactly these four keys.
        Map<String, String> params = RequestParams.create(RuntimeEnvironment.getApplication())
                .add("nothing", null).add("people", "2").getParams();
        Map<String, String> expected = new HashMap<>();
        expected.put("uid", "1");
        expected.put("token", PrefsHelper.getString3(RuntimeEnvironment.getApplication(), "token", ""));
        expected.put("version", AccountApi.VERSION);
        expected.put("people", "2");
        assertEquals(expected, params);
    }

    @Test
    public void baseApiAndRestApiRepliesAreParsedIntoPojos() {
        StandIn.signIn(server, "2");
        // One-element arrays let the callbacks hand their results back to the test.
        Person[] person = new Person[1];
        UserApi.getInstance().getUserInfo("1", p -> person[0] = p);
        FilterParams[] filters = new FilterParams[1];
        ProductsApi.get().getFilterParams(new RestApi.DataLoaderListener<FilterParams>() {
            @Override
            public void onDataLoaded(boolean loading, boolean loadSuccess, FilterParams response) {
                filters[0] = response;
            }
        });
        // Both requests are issued before waiting, and the wait ends once both have called back.
        StandIn.waitUntil(() -> person[0] != null && filters[0] != null);
        assertEquals(server.store.user("1").getString("nickname"), person[0].getNickname());
        // The sizes and the name at index 1 show that the arrays are filled in the server's order.
        assertEquals(server.store.list("filter_sex").size(), filters[0].getSex().length);
        assertEquals(server.store.list("filter_master_scene").getJSONObject(1).getString("name"),
                filters[0].getMaster_scene()[1].getName());
    }

    @Test
    public void expiredTokenPostsTheLogoutEventInsteadOfCallingBack() {
        StandIn.signIn(server, "1");
        // Replacing the token after sign-in makes the request carry a token the server did not
        // issue.
        PrefsHelper.putString3(RuntimeEnvironment.getApplication(), "token", "stale");
        List<Object> results = new ArrayList<>();
        Events events = new Events();
        EventBus.getDefault().register(events);
        // Events stays on the default bus only for this call; unregistering in finally keeps a
        // failed wait from leaving it registered for later tests.
        try {
            UserApi.getInstance().getUserInfo("1", results::add);
            StandIn.waitUntil(() -> !events.got.isEmpty());
        } finally {
            EventBus.getDefault().unregister(events);
        }
        // The first event must have type 4, and the result callback must not have run at all.
        assertEquals(4, events.got.get(0).type);
        assertTrue(results.isEmpty());
    }

    @Test
    public void networkErrorReachesTheErrorPath() {
        server.down = true;
        Boolean[] success = new Boolean[1];
        // With the server down, requestTyped must still call back, with ok false and a null
        // result.
        UserApi.getInstance().requestTyped(Request.Method.POST, AppConfig.apiUrl + "config/config/index",
                new HashMap<>(), new TypedCallback<JSONObject>() {
                    @Override
                    public void onResult(boolean cached, boolean ok, JSONObject result) {
                        success[0] = ok;
                        assertNull(result);
                    }
                }, JSONObject.class);
        StandIn.waitUntil(() -> success[0] != null);
        assertFalse(success[0]);
    }

    @Test
    public void aRepeatedGetIsAnsweredFromTheCacheFirstThenFromTheNetwork() {
        List<Boolean> cached = new ArrayList<>();
        // The same callback records whether each reply came from the cache, and both sources must
        // carry the same static_base_url.
        TypedCallback<JSONObject> callback = new TypedCallback<JSONObject>() {
            @Override
            public void onResult(boolean fromCache, boolean ok, JSONObject result) {
                assertTrue(ok);
                assertEquals(server.url() + "h5/", result.getString("static_base_url"));
                cached.add(fromCache);
            }
        };
        UserApi.getInstance().getRequest(AppConfig.apiUrl + "config/config/index", new HashMap<>(), callback, JSONObject.class);
        // The first GET has no cached copy, so a single network reply (false) arrives. The second
        // gets two callbacks, the cached copy first (true) and then the network (false), which
        // gives [false, true, false].
        StandIn.waitUntil(() -> cached.size() == 1);
        UserApi.getInstance().getRequest(AppConfig.apiUrl + "config/config/index", new HashMap<>(), callback, JSONObject.class);
        StandIn.waitUntil(() -> cached.size() == 3);
        assertEquals(List.of(false, true, false), cached);
    }

    /**
     * Public with a public onEvent method, which greenrobot EventBus 2 finds by that name when the
     * object is registered.
     */
    public static class Events {
        final List<EventMessage> got = new ArrayList<>();

        public void onEvent(EventMessage message) {
            got.add(message);
        }
    }
}
