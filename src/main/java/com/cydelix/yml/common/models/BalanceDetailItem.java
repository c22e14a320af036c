package com.cydelix.yml.common.models;

import com.cydelix.library.common.models.DisplayableItem;
import com.cydelix.library.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One balance record; date is preformatted text, not a number.
 */
public class BalanceDetailItem extends DisplayableItem {
    public String money;
    public String id;
    public String type;
    public String remark;
    public String date;

    @Override
    public void decodeObject(JSONObject jsonObject) throws JSONException {
        id = getString(jsonObject, "id");
        money = getString(jsonObject, "money");
        type = getString(jsonObject, "type");
        remark = getString(jsonObject, "remark");
        // ct is multiplied by 1000 before formatting, e.g. 1500000000 becomes 1500000000000 for
        // formatTime.
        date = StringUtils.formatTime("yyyy-MM-dd HH:mm:ss", getLong(jsonObject, "ct") * 1000);
    }
}
