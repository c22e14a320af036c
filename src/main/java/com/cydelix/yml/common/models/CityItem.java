package com.cydelix.yml.common.models;

import com.cydelix.library.common.models.DisplayableItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * City entry.
 */
public class CityItem extends DisplayableItem {
    public String name;
    public String head;
    public String code;

    @Override
    public void decodeObject(JSONObject jsonObject) throws JSONException {
        // JSONObject.getString is called directly, so a missing key throws JSONException and stops
        // decoding.
        name = jsonObject.getString("name");
        head = jsonObject.getString("head");
        code = jsonObject.getString("code");
    }

    /**
     * Builds a single-quoted literal from the three fields, e.g. {name:'A', head:'B', code:'C'}.
     */
    public String toJsonString() {
        return "{name:'" + name + "', head:'" + head + "', code:'" + code + "'}";
    }
}
