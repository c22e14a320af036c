package com.cydelix.yml.common.models;

import android.text.TextUtils;

import com.cydelix.library.common.models.DisplayableItem;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Community post. Both picture lists are never null after decoding.
 */
public class CommunityItem extends DisplayableItem {
    public String id; // 素材id
    public String title; // 标题
    public String uid;
    public String nickname; // 素材上传者昵称
    public String userImg;
    public String sex; // 素材上传者性别
    public int type;
    public String score; // 积分
    public String age; // 素材上传者年龄
    public String city; // 素材上传者所在城市
    public String content; // 素材内容
    public String tag; // 素材分类
    public String day;
    public ArrayList<String> pics;
    public ArrayList<String> picsSmall;
    public String commentNum;
    public String praise; // 点赞数
    public long date;

    @Override
    public void decodeObject(JSONObject jsonObject) throws JSONException {
        id = getString(jsonObject, "id");
        uid = getString(jsonObject, "uid");
        nickname = getString(jsonObject, "nickname");
        userImg = getString(jsonObject, "user_img");
        sex = getString(jsonObject, "sex");
        type = getInt(jsonObject, "type");
        score = getString(jsonObject, "score");

        // As in CommentItem, empty or "null" birth leaves age null. A non-numeric year throws
        // NumberFormatException.
        String birth = getString(jsonObject, "birth");
        if (!TextUtils.isEmpty(birth) && !"null".equals(birth)) {
            age = "" + (Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(birth.split("-")[0]));
        }
        city = getString(jsonObject, "city");
        title = getString(jsonObject, "title");
        content = getString(jsonObject, "content");
        tag = getString(jsonObject, "tag");
        day = getString(jsonObject, "day");

        // "pic" may be an array or a single string. Either form ends up in pics, and any other
        // type leaves pics empty.
        pics = new ArrayList<>();
        if (jsonObject.has("pic") && jsonObject.get("pic") instanceof JSONArray) {
            JSONArray array = jsonObject.getJSONArray("pic");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    pics.add(array.getString(i));
                }
            }
        } else if (jsonObject.has("pic") && jsonObject.get("pic") instanceof String) {
            pics.add(getString(jsonObject, "pic"));
        }

        picsSmall = new ArrayList<>();
        // pic_m is only read as an array. A single string here is ignored.
        if (jsonObject.has("pic_m") && jsonObject.get("pic_m") instanceof JSONArray) {
            JSONArray array = jsonObject.getJSONArray("pic_m");
            for (int i = 0; i < array.length(); i++) {
                picsSmall.add(array.getString(i));
            }
        } 
        
        // 无缩略图时使用原图
        if (picsSmall.size() == 0) {
        	// In this case picsSmall matches pics entry for entry, so index i refers to the same
        	// picture in both lists.
        	picsSmall.addAll(pics);
        } 

        commentNum = getString(jsonObject, "comment_num");
        praise = getString(jsonObject, "praise");
        // date keeps ct exactly as sent and is not multiplied by 1000 as in CommentItem.
        date = getLong(jsonObject, "ct");
    }
}
