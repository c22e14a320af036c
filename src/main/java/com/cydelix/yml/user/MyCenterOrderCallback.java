/*
 * Handles the order-summary response for the fragment by passing the myOrder object to
 * refreshOrderCounts. When the callback was built with applyStoreEnabled set, it then opens a web
 * view on the apply-store page. The same request thus serves both a plain count refresh and a tap
 * that needs fresh data before navigating. Failures are toasted only in the applyStoreEnabled case
 * and are otherwise silent.
 */
package com.cydelix.yml.user;

import org.json.JSONException;
import org.json.JSONObject;

import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.Toaster;
import com.cydelix.yml.api.UserSession;
import com.cydelix.yml.common.model.ActivityNavigator;

class MyCenterOrderCallback implements ResponseCallback {
  final MyCenterFragment fragment;
  final boolean applyStoreEnabled;

  MyCenterOrderCallback(MyCenterFragment fragment, boolean applyStoreEnabled) {
    this.fragment = fragment;
    this.applyStoreEnabled = applyStoreEnabled;
  }

  @Override public void onSuccess(Object object) throws JSONException {
    if (object instanceof JSONObject) {
      JSONObject result = (JSONObject) object;
      JSONObject orderData = result.getJSONObject("myOrder");
      if (orderData != null) {
        fragment.refreshOrderCounts(orderData);
      }
      if (applyStoreEnabled) {
        String url;
        // When logged in, the session uid and token are appended as query parameters after the
        // hash fragment; otherwise the bare page is opened.
        if (UserSession.getInstance().isLoggedIn()) {
          url = "https://m.clinic-portal.example/wechat/client/#/applyStore/?uid="
              + UserSession.getInstance().getUid()
              + "&token="
              + UserSession.getInstance().getToken();
        } else {
          url = "https://m.clinic-portal.example/wechat/client/#/applyStore";
        }
        ActivityNavigator.openWebView(fragment.getActivity(), url, "申请入驻医美店");
      }
    }
  }

  @Override public void onFailed(String error) {
    if (applyStoreEnabled) {
      Toaster.toast(error);
    }
  }
}
