/*
 * Handles the seller info response for the shop homepage. Only a JSONObject holding a "seller"
 * object reveals the tab group and fills the seller section; anything else leaves the page as it
 * was, and failures just show a toast.
 */
package com.cydelix.yml.category;

import android.view.View;

import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.Toaster;

import org.json.JSONException;
import org.json.JSONObject;

class SellerInfoCallback implements ResponseCallback {
    final ShopHomepagectivity activity;

    SellerInfoCallback(ShopHomepagectivity shopHomepagectivity) {
        activity = shopHomepagectivity;
    }

    @Override
    public void onFailed(String errorMsg) {
        Toaster.toast(errorMsg);
    }

    @Override
    public void onSuccess(Object data) throws JSONException {
        if (data instanceof JSONObject) {
            JSONObject object = (JSONObject) data;
            if (object.has("seller") && object.get("seller") instanceof JSONObject) {
                // The tabs are shown before filling, so they appear even if fillSellerInfo then
                // throws.
                activity.tabGroup.setVisibility(View.VISIBLE);
                activity.fillSellerInfo(object.getJSONObject("seller"));
            }
        }

    }
}
