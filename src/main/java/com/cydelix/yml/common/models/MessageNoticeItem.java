package com.cydelix.yml.common.models;

import com.cydelix.library.common.models.DisplayableItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Notice message.
 */
public class MessageNoticeItem extends DisplayableItem {
    public String id;
    public String uid;
    public String title;
    public String content;
    public String pic;

    public long date;

    @Override
    public void decodeObject(JSONObject jsonObject) throws JSONException {
        // id is read from "msg_id".
        id = getString(jsonObject, "msg_id");
        uid = getString(jsonObject, "uid");
        title = getString(jsonObject, "title");
        content = getString(jsonObject, "content");
        // date keeps "time" as sent, without scaling.
        date = getLong(jsonObject, "time");
        pic = getString(jsonObject, "pic");
    }
}
