package com.cydelix.yml.common.models;

import com.cydelix.library.common.models.DisplayableItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Beautician detail, with two string lists.
 */
public class BeauticianInfoItem extends DisplayableItem {
    public String head;
    public String phone;
    public String desc;
    public String doctorId;
    public String doctorName;
    public String score;
    public String storeId; // 美容店id
    public ArrayList<String> goodProjects;
    public ArrayList<String> pics;

    @Override
    public void decodeObject(JSONObject jsonObject) throws JSONException {
        head = getString(jsonObject, "head_pic");
        phone = getString(jsonObject, "phone");
        desc = getString(jsonObject, "brief");
        doctorId = getString(jsonObject, "doctor_id");
        doctorName = getString(jsonObject, "doctor_name");
        score = getString(jsonObject, "score");
        storeId = getString(jsonObject, "store_id");
        // Both lists are always created, so callers get an empty list instead of null when an
        // array is absent.
        pics = new ArrayList<>();
        goodProjects = new ArrayList<>();

        // goodProjects is filled only when "good_project" yields an array; otherwise it stays
        // empty.
        JSONArray array = getJSONArrayOrNull(jsonObject, "good_project");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                goodProjects.add(array.getString(i));
            }
        }

        // The same rule applies to "other_pic": pics stays empty without an array.
        array = getJSONArrayOrNull(jsonObject, "other_pic");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                pics.add(array.getString(i));
            }
        }
    }


}
