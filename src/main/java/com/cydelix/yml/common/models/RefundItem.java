package com.cydelix.yml.common.models;

import com.cydelix.library.common.models.DisplayableItem;

import org.json.JSONObject;

/**
 * decodeObject leaves every field untouched.
 */
public class RefundItem extends DisplayableItem {

    public String orderId;
    public String money;
    public String reason;
    public String remark;
    public int status;

    @Override
    public void decodeObject(JSONObject jsonObject) {
    }

}
