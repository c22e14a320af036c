package com.cydelix.yml.common.models;

import com.cydelix.library.common.models.DisplayableItem;

import java.util.List;

import org.json.JSONObject;

/**
 * Holds values for publishing. decodeObject reads nothing into it.
 */
public class PublishItem extends DisplayableItem {
    public String orderId;
    public float score; // 积分
    public String tag; // 素材分类
    public String name;
    public List<String> pics; // 图片URL集合
    public long date;
    public int type;

    /**
     * Every field keeps its default after decoding.
     */
    @Override
    public void decodeObject(JSONObject jsonObject) {
    }
}
