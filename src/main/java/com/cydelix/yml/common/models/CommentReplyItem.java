package com.cydelix.yml.common.models;

import com.cydelix.library.common.models.DisplayableItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One reply to a comment.
 */
public class CommentReplyItem extends DisplayableItem {
    public String uid;
    public String to_uid;
    public String nickname;
    public String to_nickname;
    public String content;

    @Override
    public void decodeObject(JSONObject jsonObject) throws JSONException {
        uid = getString(jsonObject, "uid");
        to_uid = getString(jsonObject, "to_uid");
        // The nicknames come from "uid_nick_name" and "to_uid_nick_name", which pair with uid and
        // to_uid.
        nickname = getString(jsonObject, "uid_nick_name");
        to_nickname = getString(jsonObject, "to_uid_nick_name");
        content = getString(jsonObject, "content");
    }
}
