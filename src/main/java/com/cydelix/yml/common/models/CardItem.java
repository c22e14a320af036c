package com.cydelix.yml.common.models;

import com.cydelix.library.common.models.DisplayableItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keys here are camelCase, and each field has the same name as its key.
 */
public class CardItem extends DisplayableItem {
    public String orderId;
    public String projectName;
    public String sellerId;
    public String sellerName;
    public String attrName;

    @Override
    public void decodeObject(JSONObject jsonObject) throws JSONException {
        orderId = getString(jsonObject, "orderId");
        projectName = getString(jsonObject, "projectName");
        sellerId = getString(jsonObject, "sellerId");
        sellerName = getString(jsonObject, "sellerName");
        attrName = getString(jsonObject, "attrName");
    }
}
