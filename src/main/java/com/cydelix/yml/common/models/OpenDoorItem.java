package com.cydelix.yml.common.models;

import com.cydelix.library.common.models.DisplayableItem;

import org.json.JSONObject;

public class OpenDoorItem extends DisplayableItem {
    public String openKey;
    public String doorType;
    public String doorName;
    public String regCode;

    /**
     * decodeObject leaves every field untouched.
     */
    @Override
    public void decodeObject(JSONObject jsonObject) {
    }
}
