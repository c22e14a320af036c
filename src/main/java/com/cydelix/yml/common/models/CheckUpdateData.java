package com.cydelix.yml.common.models;

import com.cydelix.library.common.models.DisplayableItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Update check result.
 */
public class CheckUpdateData extends DisplayableItem {
    public int versionCode;
    public String versionName;
    public String url;
    public String content;
    public String size;
    public int flag;

    @Override
    public void decodeObject(JSONObject jsonObject) throws JSONException {
        // versionCode comes from "code" and versionName from "version"; size is kept as the text
        // sent.
        versionCode = getInt(jsonObject, "code");
        versionName = getString(jsonObject, "version");
        url = getString(jsonObject, "url");
        content = getString(jsonObject, "content");
        size = getString(jsonObject, "size");
        flag = getInt(jsonObject, "flag");
    }
}
