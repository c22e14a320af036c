/*
 * Looks up a key, turning a missing key into an empty string; a present non-string value comes
 * back as text, so 5 becomes "5".
 */
package com.cydelix.library.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON常用操作
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    /**
     * 取字符串，没有该字段时返回""
     */
    public static String getString(JSONObject object, String name) throws JSONException {
        return object.has(name) ? object.getString(name) : "";
    }
}
