package com.cydelix.yml.common.models;

import com.cydelix.library.common.models.DisplayableItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Order confirmation data, with an optional default address.
 */
public class PayItem extends DisplayableItem {
    public String name;
    public String price;
    public int num;
    public int isVip; // 是否为优惠价订单
    public String attr;
    public String orderId;
    public String pic;

    public String shopPhone; // 商户联系电话
    public String shopName; // 商店名称

    // 地址
    public String addressId;
    public String addressName;
    public String addressArea;
    public String addressInfo;
    public String addressPhone;
    public int addressIsDefault;
    public int serviceMode;

    @Override
    public void decodeObject(JSONObject jsonObject) throws JSONException {
        name = getString(jsonObject, "name");
        price = getString(jsonObject, "price");
        attr = getString(jsonObject, "attrName");
        // isVip is read from "orderType".
        isVip = getInt(jsonObject, "orderType");
        pic = getString(jsonObject, "pic");
        shopPhone = getString(jsonObject, "sellerPhone");
        shopName = getString(jsonObject, "sellerName");
        // num is not read from JSON. It is always 1 after decoding.
        num = 1;

        // The address fields are set only when "defaultAddress" is a JSON object. Otherwise they
        // keep null and 0.
        if (jsonObject.has("defaultAddress") && jsonObject.get("defaultAddress") instanceof JSONObject) {
            JSONObject addressObj = jsonObject.getJSONObject("defaultAddress");
            // Inside the address object, the key "address" fills addressInfo.
            addressId = getString(addressObj, "addressId");
            addressName = getString(addressObj, "name");
            addressArea = getString(addressObj, "area");
            addressInfo = getString(addressObj, "address");
            addressPhone = getString(addressObj, "phone");
            addressIsDefault = getInt(addressObj, "isDefault");
        }
    }
}
