package com.cydelix.yml.common.models;

import com.cydelix.library.common.models.DisplayableItem;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Order entry. Most fields are read from camelCase keys with other names.
 */
public class OrderItem extends DisplayableItem {
    public String id; //订单id
    public String name; //项目名称
    public String attr;
    public String money; //订单金额
    public int isHome; //是否上门订单
    public int status; //订单状态
    public int refund; //退款状态
    public String seller_id; //卖家id
    public String seller; //卖家名称
    public String seller_pic; //卖家头像
    public String seller_tel; //卖家电话
    public int seller_type; //卖家类型
    public String tag; //项目类别
    public int isVip;
    public String address; //订单地址
    public String contact; //订单联系人
    public String discount; //项目折扣
    public long last_time;
    public String phone; //订单联系人电话
    public String price; //订单金额（原价）
    public String refundMoney; //退款金额
    public String refundReason; //退款原因
    public String refundRemark; //退款备注
    public String refundService;
    public String sale_id; //销售id
    public String score;
    public String surplusTimes; //剩余项目次数
    public List<String> startPic;
    public String pic; //项目照片

    @Override
    public void decodeObject(JSONObject jsonObject) throws JSONException {
        // id and name are read from "orderId" and "projectName".
        id = getString(jsonObject, "orderId");
        name = getString(jsonObject, "projectName");
        attr = getString(jsonObject, "attrName");
        // "#.00" always gives two decimals, e.g. 12.5 gives "12.50". It drops a leading zero, so
        // 0.5 gives ".50", and it uses the default locale's separator.
        money = new DecimalFormat("#.00").format(getDouble(jsonObject, "money"));
        pic = getString(jsonObject, "projectPic");
        isHome = getInt(jsonObject, "isHome");
        status = getInt(jsonObject, "status");
        refund = getInt(jsonObject, "refund");
        seller_id = getString(jsonObject, "sellerId");
        seller = getString(jsonObject, "sellerName");
        seller_pic = getString(jsonObject, "sellerPic");
        seller_tel = getString(jsonObject, "sellerTel");
        seller_type = getInt(jsonObject, "sellerType");
        tag = getString(jsonObject, "cateName");
        // isVip is read from "orderType".
        isVip = getInt(jsonObject, "orderType");
        address = getString(jsonObject, "address");
        contact = getString(jsonObject, "contact");
        discount = getString(jsonObject, "discount");
        last_time = getLong(jsonObject, "lastTime");
        phone = getString(jsonObject, "phone");
        // price gets the same "#.00" formatting as money.
        price = new DecimalFormat("#.00").format(getDouble(jsonObject, "price"));
        // refundMoney is kept as the text sent, without the two-decimal formatting.
        refundMoney = getString(jsonObject, "refundMoney");
        refundReason = getString(jsonObject, "refundReason");
        refundRemark = getString(jsonObject, "refundRemark");
        refundService = getString(jsonObject, "refundService");
        sale_id = getString(jsonObject, "saleId");
        score = getString(jsonObject, "score");
        surplusTimes = getString(jsonObject, "surplusTimes");

        // startPic is created only when "startPic" yields an array. Otherwise it stays null, not
        // empty.
        JSONArray array = getJSONArrayOrNull(jsonObject, "startPic");
        if (array != null) {
            startPic = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                startPic.add(array.getString(i));
            }
        }
    }
}
