package com.lanvedex.client.kernel.utils;

import android.app.Activity;

public class UtilMethod {

    /**
     * Dismisses the kernel's progress dialog of the given activity. The app shows none (its
     * screens use LoadingDialog), so there is nothing to dismiss.
     */
    public static void dismissProgressDialog(Activity activity) {
    }
}
