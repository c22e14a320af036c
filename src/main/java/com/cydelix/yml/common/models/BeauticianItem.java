package com.cydelix.yml.common.models;

import com.cydelix.library.common.models.DisplayableItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Beautician list entry.
 */
public class BeauticianItem extends DisplayableItem {
    public String desc; // 简介
    public String name;
    public String pic;
    public String sale;
    public String id;
    public String score;

    @Override
    public void decodeObject(JSONObject jsonObject) throws JSONException {
        // desc is read from "brief".
        desc = getString(jsonObject, "brief");
        name = getString(jsonObject, "name");
        pic = getString(jsonObject, "pic");
        // id holds the value of "sale_id"; no "id" key is read.
        id = getString(jsonObject, "sale_id");
        sale = getString(jsonObject, "sales");
        score = getString(jsonObject, "score");
    }
}
