package com.cydelix.yml.common.models;

import android.text.TextUtils;

import com.cydelix.library.common.models.DisplayableItem;
import com.cydelix.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Comment with the author's details and optional replies.
 */
public class CommentItem extends DisplayableItem {
    public String content;
    public ArrayList<CommentReplyItem> replyItems;
    public String date;
    public String uid;
    public String sex;
    public String city;
    public String nickname;
    public String user_img;
    public String age;
    public String comment_id;

    @Override
    public void decodeObject(JSONObject jsonObject) throws JSONException {
        uid = getString(jsonObject, "uid");
        comment_id = getString(jsonObject, "comment_id");
        content = getString(jsonObject, "content");
        // Date only. ct is multiplied by 1000 before formatting.
        date = StringUtils.formatTime("yyyy-MM-dd", getLong(jsonObject, "ct") * 1000);
        nickname = getString(jsonObject, "nickname");
        sex = getString(jsonObject, "sex");
        city = getString(jsonObject, "city");
        user_img = getString(jsonObject, "user_img");
        // birth may arrive as the literal text "null". That value counts as absent.
        String birth = getString(jsonObject, "birth");
        if (!TextUtils.isEmpty(birth) && !"null".equals(birth)) {
            // age is the current year minus the text before the first '-'. A non-numeric lead
            // makes Integer.parseInt throw NumberFormatException.
            age = "" + (Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(birth.split("-")[0]));
        }

        // replyItems is created only when "reply" is a JSONArray. Absence or any other type leaves
        // it null, not empty.
        if (jsonObject.has("reply") && jsonObject.get("reply") instanceof JSONArray) {
            JSONArray array = jsonObject.getJSONArray("reply");
            if (array != null) {
                replyItems = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    // Every reply entry must be an object, or getJSONObject throws JSONException.
                    JSONObject obj = array.getJSONObject(i);
                    CommentReplyItem item = new CommentReplyItem();
                    item.decodeObject(obj);
                    replyItems.add(item);
                }
            }
        }
    }
}
