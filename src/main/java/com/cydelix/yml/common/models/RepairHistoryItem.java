package com.cydelix.yml.common.models;

import com.cydelix.library.common.models.DisplayableItem;
import com.cydelix.library.utils.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Repair record; date is preformatted text.
 */
public class RepairHistoryItem extends DisplayableItem {
    public String type; // 维修类型
    public String sub_type;
    public String type_name; // 维修类型
    public String content; // 维修内容
    public String[] pic; // 图片
    public int state;
    public String id; // 维修任务id
    public String date;

    @Override
    public void decodeObject(JSONObject jsonObject) throws JSONException {
        id = getString(jsonObject, "id");
        type = getString(jsonObject, "type");
        sub_type = getString(jsonObject, "sub_type");
        type_name = getString(jsonObject, "type_name");
        content = getString(jsonObject, "content");
        state = getInt(jsonObject, "state");
        // ct is multiplied by 1000 before formatting, e.g. 1500000000 becomes 1500000000000.
        date = StringUtils.formatTime("yyyy-MM-dd HH:mm:ss", getLong(jsonObject, "ct") * 1000);

        // "pic" must be present as an array, or JSONObject.getJSONArray throws JSONException and
        // decoding stops.
        JSONArray array = jsonObject.getJSONArray("pic");
        if (array != null) {
            // The array has one slot per entry, so an empty JSON array gives a zero-length array,
            // not null.
            pic = new String[array.length()];
            for (int i = 0; i < array.length(); i++) {
                pic[i] = array.getString(i);
            }
        }
    }
}
