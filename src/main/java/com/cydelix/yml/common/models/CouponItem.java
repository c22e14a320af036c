package com.cydelix.yml.common.models;

import com.cydelix.library.common.models.DisplayableItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Coupon entry; money and condition are whole-number text.
 */
public class CouponItem extends DisplayableItem {
    public String couponId;
    public String name;
    public String money;
    public String condition;
    public long st;
    public long et;
    public int isValid;

    @Override
    public void decodeObject(JSONObject jsonObject) throws JSONException {
        couponId = getString(jsonObject, "couponId");
        name = getString(jsonObject, "name");
        money = getString(jsonObject, "money");
        condition = getString(jsonObject, "condition");
        st = getLong(jsonObject, "st");
        et = getLong(jsonObject, "et");
        // The fraction is cut as text, e.g. "20.00" becomes "20" and "20.5" becomes "20". Text
        // without a dot is kept.
        int index = money.indexOf(".");
        if (index > -1) {
            money = money.substring(0, index);
        }
        // condition is cut the same way, e.g. "100.00" becomes "100".
        index = condition.indexOf(".");
        if (index > -1) {
            condition = condition.substring(0, index);
        }
    }
}
