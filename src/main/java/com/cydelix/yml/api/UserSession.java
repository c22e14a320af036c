/*
 * Singleton holding the login session and the chosen city in two SharedPreferences files, userinfo
 * and cityinfo, opened through PreferenceUtils. Login is judged only by a non-empty stored token,
 * so saveUserInfo turns the session on and logout, which clears userinfo, turns it off. Every
 * preference access and the login navigation use the context stored by setContext, so it must be
 * set before them. ApiClient reads uid and token here for each request and calls logout when the
 * server reports code 308.
 */
package com.cydelix.yml.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cydelix.library.utils.JsonUtils;
import com.cydelix.library.utils.PreferenceUtils;
import com.cydelix.library.view.Toaster;
import com.cydelix.yml.common.model.ActivityNavigator;
import com.cydelix.yml.common.models.CityItem;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSession {

    /**
     * 保存会话信息
     */
    private static UserSession instance = new UserSession();
    /**
     * These are cached on first read by getUserPrefs and getCityPrefs; writes in saveUserInfo,
     * saveLocation, setCityItem and logout fetch the file again instead of using the cache.
     */
    private SharedPreferences userPrefs, cityPrefs;
    /**
     * getCityItem reuses this and overwrites its fields from cityinfo on each call.
     */
    private CityItem cityItem;

    private Context context;

    public static UserSession getInstance() {
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 检测是否已登录
     */
    public boolean isLoggedIn() {
        // This is the same check as requireLogin, without opening the login page.
        return requireLogin(false);
    }

    /**
     * @param autoJump 是否在未登录时自动跳转到登录页
     */
    public boolean requireLogin(boolean autoJump) {
        String token = getToken();
        // Only emptiness matters; the stored token is not checked against the server here.
        if (!TextUtils.isEmpty(token)) {
            return true;
        }

        if (autoJump) {
            // Navigation uses the stored context, so setContext must have run.
            ActivityNavigator.openLogin(context);
            Toaster.toast("请先登录");
        }
        return false;
    }


    public void saveUserInfo(JSONObject data) throws JSONException {
        // Throws JSONException when user_info is absent or not an object, and nothing is saved
        // then.
        JSONObject user_info = data.getJSONObject("user_info");
        if (user_info != null) {
            String uid = JsonUtils.getString(user_info, "uid");
            String token = JsonUtils.getString(user_info, "token");
            String nickname = JsonUtils.getString(user_info, "nickname");
            String sex = JsonUtils.getString(user_info, "sex");
            String birth = JsonUtils.getString(user_info, "birth");
            String phone = JsonUtils.getString(user_info, "phone");
            String user_img = JsonUtils.getString(user_info, "user_img");
            String address = JsonUtils.getString(user_info, "address");
            String city = JsonUtils.getString(user_info, "city");
            // The brief field is stored under the key desc, which getDesc reads.
            String desc = JsonUtils.getString(user_info, "brief");

            // 保存用户信息
            PreferenceUtils.getPreferences(context, "userinfo").edit().putString("uid", uid)
                    .putString("token", token).putString("nickname", nickname)
                    .putString("address", address).putString("city", city)
                    .putString("desc", desc).putString("sex", sex)
                    .putString("birth", birth).putString("phone", phone)
                    .putString("user_img", user_img).apply();
        }
    }

    /**
     * 设置要显示的头像
     */
    public void setUserImg(String imgUrl) {
        // Each setter writes one key with apply, which saves in the background; the getters below
        // read the same userinfo file.
        getUserPrefs().edit().putString("user_img", imgUrl).apply();
    }

    public void setNickname(String nickname) {
        getUserPrefs().edit().putString("nickname", nickname).apply();
    }

    public void setSex(String sex) {
        getUserPrefs().edit().putString("sex", sex).apply();
    }

    public void setBirth(String birth) {
        getUserPrefs().edit().putString("birth", birth).apply();
    }

    public void setCity(String city) {
        getUserPrefs().edit().putString("city", city).apply();
    }

    public void setDesc(String desc) {
        getUserPrefs().edit().putString("desc", desc).apply();
    }

    public void setPhone(String phone) {
        getUserPrefs().edit().putString("phone", phone).apply();
    }

    public String getUid() {
        // Each getter returns an empty string for a missing key, so reads after logout give empty
        // strings.
        return getUserPrefs().getString("uid", "");
    }

    public String getToken() {
        return getUserPrefs().getString("token", "");
    }

    public String getNickname() {
        return getUserPrefs().getString("nickname", "");
    }

    public String getSex() {
        return getUserPrefs().getString("sex", "");
    }

    public String getBirth() {
        return getUserPrefs().getString("birth", "");
    }

    public String getCity() {
        return getUserPrefs().getString("city", "");
    }

    public String getDesc() {
        return getUserPrefs().getString("desc", "");
    }

    public String getPhone() {
        return getUserPrefs().getString("phone", "");
    }

    public String getUserImg() {
        return getUserPrefs().getString("user_img", "");
    }

    /**
     * Opens the userinfo file on first use and keeps the handle for later reads and setter writes.
     */
    private SharedPreferences getUserPrefs() {
        if (userPrefs == null) {
            userPrefs = PreferenceUtils.getPreferences(context, "userinfo");
        }
        return userPrefs;
    }

    /**
     * 保存当前位置
     */
    public void saveLocation(String lat, String lng) {
        // Both coordinates must be non-empty; otherwise the previously saved location stays.
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            return;
        }
        PreferenceUtils.getPreferences(context, "cityinfo").edit().putString("lat", lat).putString("lng", lng).apply();
    }

    /**
     * 设置当前城市
     */
    public void setCityItem(CityItem item) {
        // Null clears the cached field but leaves the stored city untouched, so getCityItem still
        // returns the saved values.
        this.cityItem = item;
        if (item != null) {
            PreferenceUtils.getPreferences(context, "cityinfo").edit().putString("name", item.name).putString("head", item.head)
                    .putString("code", item.code).apply();
        }
    }

    public String getLat() {
        return getCityPrefs().getString("lat", "");
    }

    public String getLng() {
        return getCityPrefs().getString("lng", "");
    }

    /**
     * 获取当前城市
     */
    public CityItem getCityItem() {
        // The returned object is the shared cached one, and its fields are refreshed from cityinfo
        // on each call, so any change a caller makes to it is overwritten on the next call.
        if (cityItem == null) {
            cityItem = new CityItem();
        }
        cityItem.name = getCityPrefs().getString("name", "");
        cityItem.head = getCityPrefs().getString("head", "");
        cityItem.code = getCityPrefs().getString("code", "");
        return cityItem;
    }

    private SharedPreferences getCityPrefs() {
        if (cityPrefs == null) {
            cityPrefs = PreferenceUtils.getPreferences(context, "cityinfo");
        }
        return cityPrefs;
    }

    /**
     * @param startLogin 是否打开登录页面
     */
    public void logout(boolean startLogin) {
        // Clears every userinfo key, token included, with commit, which writes before returning;
        // the city data in cityinfo is kept.
        PreferenceUtils.getPreferences(context, "userinfo").edit().clear().commit();

        if (startLogin) {
            // ApiClient calls this with true when a reply carries code 308.
            ActivityNavigator.openLogin(context);
        }
    }

}
