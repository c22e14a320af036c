package com.cydelix.yml.common.models;

import com.cydelix.library.common.models.DisplayableItem;

import org.json.JSONObject;

/**
 * decodeObject leaves every field untouched.
 */
public class RegisterItem extends DisplayableItem {
    public String phone;
    public String room_id;
    public String residentce_id;
    public String roomTaskId;
    public String userType;

    @Override
    public void decodeObject(JSONObject jsonObject) {
    }
}
