package com.lanvedex.client.kernel.utils;

import android.app.Activity;
import android.app.ProgressDialog;

public class UtilMethod {

    /** 当前显示的进度框 */
    private static ProgressDialog progressDialog;

    /** Dismisses the progress dialog if the given activity owns it. */
    public static void dismissProgressDialog(Activity activity) {
        if (progressDialog != null && progressDialog.getOwnerActivity() == activity) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
