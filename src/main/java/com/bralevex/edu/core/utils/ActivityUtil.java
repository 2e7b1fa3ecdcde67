package com.bralevex.edu.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.lanvedex.client.kernel.utils.ActivityUtils;

/** The same starts as the kernel's ActivityUtils, under the name the app's screens use, and the dialer. */
public class ActivityUtil {

    public static void startActivity(Context context, Class<?> cls) {
        ActivityUtils.startActivity(context, cls);
    }

    public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
        ActivityUtils.startActivity(context, cls, bundle);
    }

    public static void startActivityForResult(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
        ActivityUtils.startActivityForResult(activity, cls, bundle, requestCode);
    }

    /** 拨号 (the dialer opens with the number; the user places the call) */
    public static void callTo(Activity activity, String phone) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
