/*
 * Checks whether the app may post notifications and opens the screen where the user can change
 * that.
 */
package com.bralevex.edu.core.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

public class NotifyManagerUtils {

    public static boolean isNotifyEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** 打开本应用的通知设置 (the app's details page before Android 8) */
    public static void openNotificationSettingsForApp(Context context) {
        // ACTION_APP_NOTIFICATION_SETTINGS and EXTRA_APP_PACKAGE exist from API 26, so older
        // devices fall back to the general app details page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName()));
        } else {
            IntentCenter.getAppDetailSettingIntent(context);
        }
    }
}
