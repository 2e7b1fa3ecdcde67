/*
 * The Application subclass; at start it sets up preferences, applies the chosen language, loads
 * the price font and the synced shop config, and starts the customer-service SDK. Config strings
 * saved by DicSyncService live in fields that loadSetting refreshes. The user's LoginResult is
 * kept through UserStore: fillData, fillStudent, fillWel and bindWx read the current one (or an
 * empty one), change some fields and write the whole object back. It also keeps a lazily made
 * video cache proxy and an in-memory unread message count.
 */
package com.bralevex.edu.module;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;

import com.danikula.videocache.HttpProxyCacheServer;
import com.hyphenate.chat.ChatClient;
import com.lanvedex.client.kernel.QuickApplication;
import com.bralevex.edu.core.pref.PreferenceManager;
import com.bralevex.edu.core.utils.LocalUtils;
import com.bralevex.edu.module.base.model.LoginResult;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.personal.model.StudentModel;
import com.bralevex.edu.module.personal.model.UserSettingsInfo;

public class HflApplication extends QuickApplication {

    /** 价格字体 */
    public static Typeface typeface;
    /** 退货电话 */
    public static String return_phone;
    /** 首页入口图 */
    public static String host_img;

    /** 超售提示、退货地址、退货联系人 (from the synced config) */
    public String msg_oversale;
    public String msg_oversale_en;
    public String return_address;
    public String return_address_en;
    public String return_receiver;
    public String return_receiver_en;

    private HttpProxyCacheServer proxy;
    private int messageCount;

    public static HflApplication getAppCtx() {
        return (HflApplication) getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must precede applyLocale, which reads the chosen language from preferences through
        // LocalUtils.
        PreferenceManager.init(this);
        applyLocale();
        typeface = Typeface.createFromAsset(getAssets(), "fonts/price.ttf");
        // Reads whatever config an earlier sync saved; the fields keep these values until
        // loadSetting runs again.
        loadSetting();
        // 客服 SDK
        ChatClient.getInstance().init(this);
    }

    /** app-level strings follow the chosen language too */
    public void applyLocale() {
        Resources res = getResources();
        Configuration config = res.getConfiguration();
        config.setLocale(LocalUtils.getAppLocale());
        // Changes the configuration of the Application's own resources, so strings resolved
        // through them afterward use the chosen locale.
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    /** 读取 DicSyncService 保存的配置 */
    public void loadSetting() {
        return_phone = UserStore.loadSettingStr("return_phone");
        msg_oversale = UserStore.loadSettingStr("msg_oversale");
        msg_oversale_en = UserStore.loadSettingStr("msg_oversale_en");
        return_address = UserStore.loadSettingStr("return_address");
        return_address_en = UserStore.loadSettingStr("return_address_en");
        return_receiver = UserStore.loadSettingStr("return_receiver");
        return_receiver_en = UserStore.loadSettingStr("return_receiver_en");
    }

    /** 视频缓存代理 */
    public static HttpProxyCacheServer getProxy(Context context) {
        // Going through getApplicationContext lets any Context of this app be passed in.
        HflApplication app = (HflApplication) context.getApplicationContext();
        // Created on the first request and reused after that.
        if (app.proxy == null) {
            app.proxy = new HttpProxyCacheServer(app);
        }
        return app.proxy;
    }

    /** 当前用户信息 (an empty one when nobody is logged in) */
    public LoginResult getUserInfo() {
        LoginResult info = UserStore.getUserLoginInfo();
        // The fresh LoginResult is not stored, so read-only callers get empty fields rather than
        // null.
        return info == null ? new LoginResult() : info;
    }

    /** 用服务器的个人资料更新用户信息 */
    public LoginResult fillData(UserSettingsInfo data) {
        LoginResult info = getUserInfo();
        info.nickname = data.nickname;
        info.description = data.description;
        info.description_tips = data.description_tips;
        info.username = data.username;
        info.sex = data.sex;
        // The server's phone field goes into mobile; the other fields are copied under the same
        // names.
        info.mobile = data.phone;
        info.userpic = data.userpic;
        info.unionid = data.unionid;
        info.school_name = data.school_name;
        info.school_name_en = data.school_name_en;
        info.grade_name = data.grade_name;
        info.grade_name_en = data.grade_name_en;
        info.class_name = data.class_name;
        info.class_name_en = data.class_name_en;
        info.haodanID = data.haodanID;
        info.kefu = data.kefu;
        // The whole object is written back, so fields not set here, such as student, keep their
        // stored values.
        UserStore.setUserLoginInfo(info);
        return info;
    }

    /** 设置当前学生 */
    public LoginResult fillStudent(StudentModel student) {
        LoginResult info = getUserInfo();
        info.student = student;
        UserStore.setUserLoginInfo(info);
        return info;
    }

    public void fillInfo(LoginResult userinfo) {
        // Replaces the stored user info exactly as given, without merging it with what was stored
        // before.
        UserStore.setUserLoginInfo(userinfo);
    }

    /** 客服欢迎语 */
    public void fillWel(String welcome) {
        LoginResult info = getUserInfo();
        info.kefuWel = welcome;
        UserStore.setUserLoginInfo(info);
    }

    /** 微信绑定 ("" after unbinding) */
    public void bindWx(String unionid) {
        LoginResult info = getUserInfo();
        info.unionid = unionid;
        UserStore.setUserLoginInfo(info);
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int count) {
        messageCount = count;
    }

    /** 退出登录: the stored user info is already cleared by UserStore */
    public void logout() {
        // Only the in-memory count is reset here.
        messageCount = 0;
    }
}
