/*
 * Result contract for interface calls: success with the parsed data, or failure with a message.
 */
package com.cydelix.library.net;

import org.json.JSONException;

/**
 * 接口请求结果回调
 * onSuccess的data为JSONObject、JSONArray或String(返回html时)
 */
public interface ResponseCallback {

    void onSuccess(Object data) throws JSONException;

    void onFailed(String msg);
}
