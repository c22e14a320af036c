package com.cydelix.yml.common.models;

import com.cydelix.library.common.models.DisplayableItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Category entry.
 */
public class CategoryItem extends DisplayableItem {
    public String id;
    public String name;

    @Override
    public void decodeObject(JSONObject jsonObject) throws JSONException {
        // id is read from "cate_id", not from "id".
        id = getString(jsonObject, "cate_id");
        name = getString(jsonObject, "name");
    }
}
