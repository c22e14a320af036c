package com.cydelix.yml.common.models;

import android.text.TextUtils;

import com.cydelix.library.common.models.DisplayableItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Project entry with fallbacks for picture and price.
 */
public class ProjectItem extends DisplayableItem {
    public String sale;
    public String name;
    public String original_price;
    public String now_price;
    public String id;
    public String sale_id;
    public String pic;

    @Override
    public void decodeObject(JSONObject jsonObject) throws JSONException {
        name = getString(jsonObject, "name");
        now_price = getString(jsonObject, "real_price");
        original_price = getString(jsonObject, "origin_price");
        pic = getString(jsonObject, "pic");
        // Falls back to "head_pic" when "pic" is empty.
        if (TextUtils.isEmpty(pic)) {
            pic = getString(jsonObject, "head_pic");
        }
        // now_price falls back to "price" when "real_price" is empty. original_price has no
        // fallback.
        if (TextUtils.isEmpty(now_price)) {
            now_price = getString(jsonObject, "price");
        }
        // id is read from "project_id". sale_id is a separate value.
        id = getString(jsonObject, "project_id");
        sale_id = getString(jsonObject, "sale_id");
        sale = getString(jsonObject, "sales");
    }
}
