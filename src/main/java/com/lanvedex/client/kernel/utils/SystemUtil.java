/*
 * Converts between dp and px with the display density, rounding by adding 0.5 before truncating,
 * and reads the app's version name.
 */
package com.lanvedex.client.kernel.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class SystemUtil {

    public static int dip2px(Context context, float dp) {
        // At density 2.75, 10 dp gives 27.5 plus 0.5, truncated to 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed package lookup yields an empty name.
            return "";
        }
    }
}
