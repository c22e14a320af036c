package com.cydelix.yml;

import static org.junit.Assert.assertEquals;

import com.cydelix.stub.ApiServer;
import com.cydelix.yml.api.UserSession;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * What the backend replacement holds, read from its memory, and calls made straight to it for a test's setup (as
 * the signed-in user of the session, the way ApiClient signs its requests).
 */
public final class Backend {
    private final Object api;
    private final Object store;

    public Backend(ApiServer server) throws Exception {
        api = field(server, "api");
        store = field(api, "s");
    }

    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** A record list of the server's memory (users, orders, coupons, feedback, recharges...). */
    @SuppressWarnings("unchecked")
    public List<JSONObject> list(String name) throws Exception {
        return (List<JSONObject>) field(store, name);
    }

    /** The seed data the server answers from (version, pages, tel...). */
    public JSONObject seed() throws Exception {
        return (JSONObject) field(store, "seed");
    }

    public JSONObject user(String uid) throws Exception {
        for (JSONObject user : list("users")) {
            if (user.getString("uid").equals(uid)) {
                return user;
            }
        }
        return null;
    }

    /** Calls a method as the session's user and returns its data; fails the test when the server refuses. */
    public Object call(String method, String... keyValues) throws Exception {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        params.put("uid", UserSession.getInstance().getUid());
        params.put("token", UserSession.getInstance().getToken());
        Method call = api.getClass().getDeclaredMethod("call", String.class, Map.class, List.class);
        call.setAccessible(true);
        JSONObject reply = (JSONObject) call.invoke(api, method, params, new ArrayList<>());
        assertEquals(method + ": " + reply.optString("msg"), 1, reply.getInt("state"));
        return reply.get("data");
    }

    /** Places and pays an order for the sale (and attr) from the session user's wallet; returns its id. */
    public String buy(String saleId, String attrId) throws Exception {
        String orderId = ((JSONObject) call("project.makeOrder", "saleId", saleId, "attrId", attrId, "isHome", "0"))
                .getString("orderId");
        call("project.payOrder", "orderId", orderId, "couponId", "");
        return orderId;
    }
}
