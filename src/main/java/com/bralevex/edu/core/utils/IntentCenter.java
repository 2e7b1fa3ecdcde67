/*
 * Starts two fixed destinations: the in-app customer-service chat and this app's system settings
 * page.
 */
package com.bralevex.edu.core.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.bralevex.edu.module.chart.view.activity.ChatActivity;

public class IntentCenter {

    /** 客服 IM 号: ChatActivity shows the customer-service chat for it */
    private static final String KEFU_IM_ID = "kefuchannelimid_062308";

    /** 在线客服 */
    public static void toChat(Context context) {
        context.startActivity(new Intent(context, ChatActivity.class).putExtra("userId", KEFU_IM_ID));
    }

    /** 打开本应用的系统设置页 (permissions) */
    public static void getAppDetailSettingIntent(Context context) {
        // A package: Uri built from getPackageName points the system details screen at this app.
        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null)));
    }
}
