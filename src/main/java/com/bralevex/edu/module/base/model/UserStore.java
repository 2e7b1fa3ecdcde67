/*
 * Static store over PreferenceManager for the signed-in user's session: tokens, phone, status, the
 * LoginResult as JSON, app config and server settings. Being logged in means only that auth_token
 * is non-empty. userLogin logs out first when the phone changes. userLogout removes tokens and
 * profile, clears the cached order list and notifies the application. Keys are plain literals, so
 * readers and writers must spell them identically.
 */
package com.bralevex.edu.module.base.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.bralevex.edu.core.pref.PreferenceManager;
import com.bralevex.edu.core.utils.MD5Util;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.order.model.OrderList;

import org.json.JSONObject;

public class UserStore {
    private UserStore() {

    }

    /**
     * The phone check must run before user_phone is overwritten. Otherwise a new account would
     * keep the previous refresh token and profile. Example: stored phone A, login with B calls
     * userLogout, then B's phone, status and tokens are written.
     */
    public static void userLogin(String auth_token, String refresh_token, String userPhone, int user_status) {
        if (!TextUtils.equals(getUserPhoneNumber(), userPhone)) {
            userLogout();
        }

        PreferenceManager.getInst().setKey("user_phone", userPhone);

        PreferenceManager.getInst().setKey("user_status", user_status);

        updateToken(auth_token, refresh_token);
    }

    /**
     * 获得用户状态
     */
    public static int getUserStatusType() {
        return PreferenceManager.getInst().getKeyInt("user_status", 0);
    }

    public static void setUserStatusType(int user_status) {
        PreferenceManager.getInst().setKey("user_status", user_status);
    }

    /**
     * auth_token is always written. refresh_token is kept unchanged when the new value is null or
     * empty, so a response without one preserves the old token.
     */
    public static void updateToken(String auth_token, String refresh_token) {
        PreferenceManager.getInst().setKey("auth_token", auth_token);

        if (refresh_token != null && refresh_token.length() > 0) {
            PreferenceManager.getInst().setKey("refresh_token", refresh_token);
        }
    }

    /**
     * user_phone and user_status are left in place, so the next userLogin can still compare
     * phones.
     */
    public static void userLogout() {
        PreferenceManager.getInst().deleteKey("auth_token");

        PreferenceManager.getInst().deleteKey("refresh_token");

        PreferenceManager.getInst().deleteKey("user_config_info");

        //退出登录清空客户端缓存订单列表
        OrderList.clear();
        HflApplication.getAppCtx().logout();
    }

    public static void setUserLoginInfo(LoginResult user_info) {
        PreferenceManager.getInst().setKey("user_config_info", new Gson().toJson(user_info));
    }

    public static LoginResult getUserLoginInfo() {
        // With no stored profile the empty default goes to Gson, which returns null for empty
        // input, so callers must handle a null LoginResult.
        return new Gson().fromJson(PreferenceManager.getInst().getKeyString("user_config_info", ""), LoginResult.class);
    }

    public static boolean isUserLogin() {
        return !TextUtils.isEmpty(PreferenceManager.getInst().getKeyString("auth_token", ""));
    }

    /**
     * The key is f_p_ plus MD5Util's digest of the current phone, so each phone has its own value
     * and changing the phone hides the previous one.
     */
    public static String getFingerPassword() {
        return PreferenceManager.getInst().getKeyString("f_p_" + MD5Util.md5(getUserPhoneNumber(), false), "");
    }

    public static String getUserPhoneNumber() {
        return PreferenceManager.getInst().getKeyString("user_phone", "");
    }

    public static void setUserPhoneNumber(String mobile) {
        PreferenceManager.getInst().setKey("user_phone", mobile);
    }

    public static void saveAppConfig(String str_app_config) {
        PreferenceManager.getInst().setKey("app_config", str_app_config);
    }

    public static String loadAppConfig() {
        return PreferenceManager.getInst().getKeyString("app_config", "");
    }

    /**
     * Reads keys written by saveSettingStr, giving an empty string when absent.
     */
    public static String loadSettingStr(String key) {
        return PreferenceManager.getInst().getKeyString(key, "");
    }

    /**
     * Some stored keys differ from the JSON names, e.g. content_switch is saved as comment_switch
     * and over_sale_msg as msg_oversale. optString returns an empty string for missing keys, so
     * absent settings overwrite earlier values with empty strings.
     */
    public static void saveSettingStr(JSONObject settingConfig) {
        PreferenceManager.getInst().setKey("productImgUrl", settingConfig.optString("product_img_url"));
        PreferenceManager.getInst().setKey("thumbnail", settingConfig.optString("thumbnail"));
        PreferenceManager.getInst().setKey("thumbnail_list", settingConfig.optString("thumbnail_list"));
        PreferenceManager.getInst().setKey("thumbnail_type", settingConfig.optString("thumbnail_type"));
        PreferenceManager.getInst().setKey("comment_switch", settingConfig.optString("content_switch"));
        //iPC交互开关
        PreferenceManager.getInst().setKey("ipc_switch", settingConfig.optInt("ipc_switch"));
        //服饰退回地址
        PreferenceManager.getInst().setKey("return_address", settingConfig.optString("return_address"));
        PreferenceManager.getInst().setKey("return_address_en", settingConfig.optString("return_address_en"));
        PreferenceManager.getInst().setKey("return_receiver", settingConfig.optString("return_receiver"));
        PreferenceManager.getInst().setKey("return_receiver_en", settingConfig.optString("return_receiver_en"));
        PreferenceManager.getInst().setKey("return_phone", settingConfig.optString("return_phone"));
        //超售提示案文
        PreferenceManager.getInst().setKey("msg_oversale", settingConfig.optString("over_sale_msg"));
        PreferenceManager.getInst().setKey("msg_oversale_en", settingConfig.optString("over_sale_msg_en"));
    }

    public static void saveHostImg(String str_host_img) {
        PreferenceManager.getInst().setKey("host_img", str_host_img);
    }
}
