/*
 * Wraps starting activities: each helper builds an explicit Intent for the target class,
 * optionally adds extras, flags or a request code, and starts it from the given context or
 * activity. The no-animation variants call overridePendingTransition(0, 0) right after starting,
 * so no transition plays. toast shows a short toast with the application instance as its context,
 * so it needs no activity.
 */
package com.lanvedex.client.kernel.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.lanvedex.client.kernel.QuickApplication;

public class ActivityUtils {

    public static void startActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
        context.startActivity(new Intent(context, cls).putExtras(bundle));
    }

    public static void startActivity(Context context, Class<?> cls, int flags) {
        context.startActivity(new Intent(context, cls).addFlags(flags));
    }

    public static void startActivityForResult(Activity activity, Class<?> cls, int requestCode) {
        activity.startActivityForResult(new Intent(activity, cls), requestCode);
    }

    public static void startActivityForResult(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
        activity.startActivityForResult(new Intent(activity, cls).putExtras(bundle), requestCode);
    }

    /** 无切换动画 */
    public static void startActivityNoAnimation(Activity activity, Class<?> cls, Bundle bundle) {
        activity.startActivity(new Intent(activity, cls).putExtras(bundle));
        // Has to come straight after the start call; zero for both the enter and exit resources
        // means no animation.
        activity.overridePendingTransition(0, 0);
    }

    public static void startActivityNoAnimation(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
        activity.startActivityForResult(new Intent(activity, cls).putExtras(bundle), requestCode);
        // Same suppression as above, here after a start that expects a result for requestCode.
        activity.overridePendingTransition(0, 0);
    }

    public static void toast(String msg) {
        Toast.makeText(QuickApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
