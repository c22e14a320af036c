/*
 * Sends the app's API calls through HttpUtils and turns each reply into a callback on a
 * ResponseCallback. request and upload both resolve the path with AppConfig.buildUrl, add the
 * session's uid and token through addCommonParams, and post. Their callbacks, RequestCallback and
 * UploadCallback, hand the body back to handleResponse on the shared instance. handleResponse
 * reads the state field: 1 becomes onSuccess with the data value, and anything else becomes
 * onFailed with msg, where code 308 also logs the session out. loadImage fetches a bitmap by GET
 * straight into an ImageView.
 */
package com.cydelix.yml.api;

import android.text.TextUtils;
import android.widget.ImageView;

import com.cydelix.library.net.HttpUtils;
import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.utils.FileUtils;
import com.cydelix.library.utils.ParamsUtils;
import com.cydelix.yml.app.AppConfig;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求结果处理。成功返回，onSuccess回调会返回下面三种类型的数据
 * 1. JSONObject，"data"为对象时
 * 2. JSONArray，"data"为数组时. 多用于列表
 * 3. String, 处理返回html
 */
public class ApiClient {

    /**
     * One eager instance is shared, and each callback built below holds it so it can route bodies
     * back into handleResponse.
     */
    private static ApiClient instance = new ApiClient();

    public static ApiClient getInstance() {
        return instance;
    }

    /**
     * The reply reaches listener only through RequestCallback, which hides the wait dialog and
     * then calls handleResponse, or calls onFailed with the exception message.
     */
    public void request(final String url, Map<String, String> srcParamMap, final ResponseCallback listener) {
        String requestUrl = AppConfig.buildUrl(url);
        // srcParamMap may be null; when it is not null it is changed in place, because
        // addCommonParams puts uid and token into that same map.
        Map<String, String> params = addCommonParams(srcParamMap);

        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("User-Agent", "android-okhttp/3.4.1");

        HttpUtils.post().url(requestUrl).params(params).headers(headerMap).build().execute(new RequestCallback(this, listener));
    }

    /**
     * 用于上传图片
     */
    public void uploadImages(String url, Map<String, String> params, String picname, List<String> getlLocalImages, ResponseCallback listener) {
        // LinkedHashMap keeps the files in the order of the input list.
        LinkedHashMap<String, File> fileMap = new LinkedHashMap<String, File>();
        for (int i = 0; i < getlLocalImages.size(); ++i) {
            String file = getlLocalImages.get(i);
            // The index keeps names distinct even when two paths give the same key; for a key k, a
            // path ending in png at index 2 gives k2.png. Only paths ending in png, checked
            // case-sensitively, get .png, and all others get .jpg.
            String fName = FileUtils.getFileKey(file) + i + (file.endsWith("png") ? ".png" : ".jpg");
            fileMap.put(fName, new File(file));
        }

        upload(url, params, picname, fileMap, listener);
    }

    /**
     * 用于上传文件
     */
    public void upload(String url, Map<String, String> params, String picname, Map<String, File> map,
                       ResponseCallback listener) {
        String requestUrl = AppConfig.buildUrl(url);
        // This is the same in-place merge as in request, so a non-null params map gains uid and
        // token.
        params = addCommonParams(params);

        // One value serves as the connect, read and write timeout, larger than the one loadImage
        // uses for a single image.
        long seconds = 100 * 1000;
        HttpUtils.post().files(picname, map).url(requestUrl).params(params).build().connTimeOut(seconds).readTimeOut(seconds).writeTimeOut(seconds)
                .execute(new UploadCallback(this, listener));
    }

    /**
     * This GET skips addCommonParams, so uid and token are not sent; on success ImageCallback sets
     * the bitmap on imageView.
     */
    public void loadImage(String url, ImageView imageView) {
        String urlStr = AppConfig.buildUrl(url);
        long seconds = 20 * 1000;

        HttpUtils.get().url(urlStr).build().connTimeOut(seconds).readTimeOut(seconds).writeTimeOut(seconds)
                .execute(new ImageCallback(this, imageView));
    }

    /**
     * 添加默认参数
     */
    public static Map<String, String> addCommonParams(Map<String, String> params) {
        // A null map is replaced, which lets callers such as UpdateChecker pass null.
        if (params == null) {
            params = new HashMap<>();
        }

        // uid and token are added only when a token is stored; when logged out, any uid or token
        // keys the caller put in stay as given, and when logged in they are overwritten.
        if (UserSession.getInstance().isLoggedIn()) {
            params.put("uid", UserSession.getInstance().getUid());
            params.put("token", UserSession.getInstance().getToken());
        }

        return ParamsUtils.buildParams(params);
    }

    /**
     * 处理成功返回的数据，将其转化为JSON对象
     */
    void handleResponse(String string, ResponseCallback listener) {
        // An empty or null body counts as a failure before any parsing.
        if (TextUtils.isEmpty(string)) {
            if (listener != null) {
                listener.onFailed("接口请求失败");
            }
            return;
        }

        // The try also wraps the listener calls: a JSONException thrown from a listener's
        // onSuccess lands in the catch, so that same listener then also receives onFailed.
        try {
            JSONObject jsonObject = new JSONObject(string);
            if (jsonObject != null) {
                // getInt throws when state is missing or not numeric, which sends the call to the
                // catch.
                int state = jsonObject.getInt("state");
                if (state == 1) {
                    // get throws when data is absent, so a state of 1 with no data key ends in
                    // onFailed, not onSuccess.
                    if (jsonObject.get("data") instanceof JSONObject) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (listener != null && data != null) {
                            listener.onSuccess(data);
                        }
                    } else if (jsonObject.get("data") instanceof JSONArray) {
                        JSONArray data = jsonObject.getJSONArray("data");
                        if (listener != null && data != null) {
                            listener.onSuccess(data);
                        }
                    } else {
                        // Any other data value, such as a string, a number or JSON null, is
                        // reported as success with an empty JSONObject instead of the raw value.
                        JSONObject data = new JSONObject();
                        if (listener != null) {
                            listener.onSuccess(data);
                        }
                    }
                } else {
                    // On failure both msg and code must be present; if either is missing, an
                    // exception is thrown before onFailed runs, and the catch sends the generic
                    // message instead.
                    String msg = jsonObject.getString("msg");
                    int code = jsonObject.getInt("code");
                    if (code == 308) { // 未登录
                        // logout(true) clears the stored user info and opens the login page before
                        // the listener hears of the failure.
                        UserSession.getInstance().logout(true);
                    }
                    if (listener != null) {
                        listener.onFailed(msg);
                    }
                }
            } else {
                // 返回HTML
                if (string.startsWith("<html>")) {
                    if (listener != null) {
                        listener.onSuccess(string);
                    }
                } else if (listener != null) {
                    listener.onFailed("接口请求失败");
                }
            }
        } catch (JSONException e) {
            // A body that is not JSON, or that lacks state, or msg and code on failure, ends here.
            // The listener gets onFailed, so its caller does not wait on.
            e.printStackTrace();
            if (listener != null) {
                listener.onFailed("接口请求失败");
            }
        }
    }

}
