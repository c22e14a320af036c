package com.cydelix.yml.common.models;

import android.text.TextUtils;

import com.cydelix.library.common.models.DisplayableItem;
import com.cydelix.library.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shop list entry; several fields are read from keys with other names.
 */
public class BeautShopItem extends DisplayableItem {
    public String desc; // 简介
    public String address;
    public long distance; // 距离
    public String name;
    public String pic;
    public String sale;
    public String sale_id;
    public String shop_id;
    public String score;

    @Override
    public void decodeObject(JSONObject jsonObject) throws JSONException {
        // desc is read from "brief".
        desc = getString(jsonObject, "brief");
        address = getString(jsonObject, "address");
        // distance is read only when its text is non-empty, so an absent or blank value leaves it
        // at 0.
        if (!StringUtils.isEmpty(getString(jsonObject, "distance")))
            distance = getLong(jsonObject, "distance");
        name = getString(jsonObject, "name");
        pic = getString(jsonObject, "pic");
        // Falls back to "head_pic" when "pic" is empty.
        if (TextUtils.isEmpty(pic)) {
            pic = getString(jsonObject, "head_pic");
        }
        sale_id = getString(jsonObject, "sale_id");
        // shop_id is read from the "store_id" key.
        shop_id = getString(jsonObject, "store_id");
        sale = getString(jsonObject, "sales");
        score = getString(jsonObject, "score");
    }
}
