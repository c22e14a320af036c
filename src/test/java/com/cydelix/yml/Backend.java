package com.cydelix.yml;

import com.cydelix.stub.ApiServer;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;

/** What the backend replacement holds, read from its memory. */
public final class Backend {
    private final Object store;

    public Backend(ApiServer server) throws Exception {
        store = field(field(server, "api"), "s");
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
}
