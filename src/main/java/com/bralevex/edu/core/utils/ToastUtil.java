/*
 * Shows custom-layout toasts through one shared Toast held by a lazily created singleton. Every
 * show is posted to the main looper, so callers may be on any thread. The text and resource-id
 * overloads pick a long duration for texts of 24 or more characters, then hand off to the variants
 * that inflate the layout and show it.
 */
package com.bralevex.edu.core.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bralevex.edu.R;
import com.bralevex.edu.module.HflApplication;

/**
 * Toast统一管理类
 **/
public class ToastUtil {

    /**
     * volatile keeps the double-checked creation in getInstance from handing out a partly built
     * object.
     */
    private static volatile ToastUtil mToastUtil;
    /**
     * Created on the first show with the application context and reused, with a new view set, for
     * every later message.
     */
    private Toast mToast = null;
    private Handler handler = new Handler(Looper.getMainLooper());

    public static ToastUtil getInstance() {
        if (mToastUtil == null) {
            synchronized (ToastUtil.class) {
                if (mToastUtil == null) {
                    mToastUtil = new ToastUtil();
                }
            }
        }
        return mToastUtil;
    }

    /**
     * 显示Toast
     */
    public void showToast(Context context, final String tips) {
        // Empty text shows nothing.
        if (StringUtil.isEmpty(tips))
            return;
        // Example: a 30-character message is shown with LENGTH_LONG, and a 10-character one with
        // LENGTH_SHORT.
        if (tips.length() >= 24) {
           showToast(context,tips,Toast.LENGTH_LONG);
        } else {
           showToast(context,tips,Toast.LENGTH_SHORT);
        }
    }

    public void showToast(Context context, final int tips){
        // The length is taken from the resolved string, so the duration rule matches the String
        // overload.
        int length = context.getResources().getString(tips).length();

        if(length >= 24){
            showToast(context,tips,Toast.LENGTH_LONG);
        }else {
            showToast(context, tips, Toast.LENGTH_SHORT);
        }
    }

    public void showToast(Context context, final String tips, final int duration) {
        handler.post(() -> {
            if (mToast == null) {
                mToast = new Toast(HflApplication.getAppCtx());
            }
            // A new view is inflated on each call with the caller's context, while the Toast
            // itself uses the application context.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);
            TextView textView = view.findViewById(R.id.tips);
            //图片tips图片根据提示文字调整
            ImageView iconView = view.findViewById(R.id.toast_tip_icon);
            // The success icon is used only when the text contains the word for success; every
            // other message gets the warning icon.
            if (!tips.contains("成功")) {
                iconView.setImageResource(R.drawable.icon_toast_warning);
            } else {
                iconView.setImageResource(R.drawable.icon_toast_success);
            }

            textView.setText(tips);
            mToast.setView(view);
            mToast.setDuration(duration);
            mToast.setView(view);
            mToast.show();
        });

    }

    public void showToast(Context context, final int tips, final int duration) {
        handler.post(() -> {
            if (mToast == null) {
                mToast = new Toast(HflApplication.getAppCtx());
            }
            View view = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);
            TextView textView = view.findViewById(R.id.tips);
            // This overload sets no icon, so the icon is whatever the layout defines.
            textView.setText(tips);

            mToast.setView(view);
            mToast.setDuration(duration);
            mToast.setView(view);
            mToast.show();
        });

    }
}
