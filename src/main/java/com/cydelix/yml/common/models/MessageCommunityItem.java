package com.cydelix.yml.common.models;

import com.cydelix.library.common.models.DisplayableItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Community message.
 */
public class MessageCommunityItem extends DisplayableItem {
    public String id;
    public int type;
    public String ties_id;
    public int ties_type;
    public String uid;
    public String from_uid;
    public String comment_id;
    public String content;
    public String nickname;
    public String user_img;

    public long date;

    @Override
    public void decodeObject(JSONObject jsonObject) throws JSONException {
        // id is read from "msg_id", which is not the same key as comment_id or ties_id.
        id = getString(jsonObject, "msg_id");
        content = getString(jsonObject, "content");
        // type and ties_type are kept as raw ints.
        type = getInt(jsonObject, "type");
        uid = getString(jsonObject, "uid");
        from_uid = getString(jsonObject, "from_uid");
        comment_id = getString(jsonObject, "comment_id");
        ties_id = getString(jsonObject, "ties_id");
        ties_type = getInt(jsonObject, "ties_type");
        nickname = getString(jsonObject, "nickname");
        user_img = getString(jsonObject, "user_img");
        // date keeps "time" as sent, without scaling.
        date = getLong(jsonObject, "time");
    }
}
