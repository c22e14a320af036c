package com.cydelix.yml.common.models;

import com.cydelix.library.common.models.DisplayableItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One address entry decoded from JSON; is_default keeps the raw int as sent.
 */
public class AddressItem extends DisplayableItem {
    public String id;
    public String area;
    public String info;
    public String name;
    public String phone;
    public int is_default;

    @Override
    public void decodeObject(JSONObject jsonObject) throws JSONException {
        id = getString(jsonObject, "id");
        area = getString(jsonObject, "area");
        // info is read from the JSON key "address", not from a key named "info".
        info = getString(jsonObject, "address");
        name = getString(jsonObject, "name");
        phone = getString(jsonObject, "phone");
        is_default = getInt(jsonObject, "is_default");
    }
}
