package com.cydelix.yml.common.models;

import com.cydelix.library.common.models.DisplayableItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Entry in a follow or fans list.
 */
public class FollowOrFansItem extends DisplayableItem {
    public String uid;
    public String nickname;
    public String user_img;
    public String birth;
    public String sex;
    public String city;
    public int isFollow;

    @Override
    public void decodeObject(JSONObject jsonObject) throws JSONException {
        uid = getString(jsonObject, "uid");
        nickname = getString(jsonObject, "nickname");
        user_img = getString(jsonObject, "user_img");
        // birth is kept as raw text. No age is derived here, unlike CommentItem.
        birth = getString(jsonObject, "birth");
        sex = getString(jsonObject, "sex");
        city = getString(jsonObject, "city");
        // isFollow is read from "is_concern".
        isFollow = getInt(jsonObject, "is_concern");
    }
}
