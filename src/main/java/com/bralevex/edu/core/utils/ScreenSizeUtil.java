/*
 * Converts between dp and pixels, reports screen and status bar sizes from the application
 * context's display metrics, and can switch a view into sticky immersive full screen. Screen
 * height and width are cached in static fields, and getFullScreenAppHeight also fills the width
 * cache as a side effect.
 */
package com.bralevex.edu.core.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;

import com.bralevex.edu.module.HflApplication;

import java.lang.reflect.Field;

/** 屏幕尺寸转换类 **/
public class ScreenSizeUtil {

    /**
     * Zero means not yet measured; the getters recompute on each call until a positive value is
     * stored.
     */
    private static int sScreenHeight;
    private static int sScreenWidth;

    /**
     * Throwing here stops instances even through reflection, so only the static methods can be
     * used.
     */
    private ScreenSizeUtil() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform's status bar dimension by name; if no id is found, the method
        // returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 获取屏幕高度(去除状态栏高度)
     */
    public static int getFullScreenAppHeight() {
        if (sScreenHeight > 0) {
            return sScreenHeight;
        }
        DisplayMetrics displayMetrics = HflApplication.getAppCtx()
                .getResources().getDisplayMetrics();
        int height = displayMetrics.heightPixels;
        sScreenWidth = displayMetrics.widthPixels;
        int statusBarHeight = 0;
        try {
            // The status bar height is read by reflection from the platform's internal dimen
            // class; if any step throws, statusBarHeight stays 0 and the full display height is
            // returned.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = HflApplication.getAppCtx().getResources()
                    .getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Example: a 1920 px display with a 72 px status bar caches 1848; the clamp below turns a
        // negative result into 0.
        height -= statusBarHeight;
        sScreenHeight = height;
        if (sScreenHeight < 0)
            sScreenHeight = 0;
        return sScreenHeight;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getFullScreenAppWidth() {
        if (sScreenWidth > 0) {
            return sScreenWidth;
        }
        DisplayMetrics displayMetrics = HflApplication.getAppCtx()
                .getResources().getDisplayMetrics();
        sScreenWidth = displayMetrics.widthPixels;
        if (sScreenWidth < 0)
            sScreenWidth = 0;
        return sScreenWidth;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成 px(像素)
     */
    public static int dip2px(double dpValue) {
        Resources resource = HflApplication.getAppCtx().getResources();
        final float scale = resource.getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: density 1.5
        // and 15 dp give 22.5 + 0.5 = 23.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(float pxValue) {
        Resources resource = HflApplication.getAppCtx().getResources();
        final float scale = resource.getDisplayMetrics().density;
        // Same rounding in reverse: 46 px at density 1.5 gives 30.67 + 0.5, truncated to 31.
        return (int) (pxValue / scale + 0.5f);
    }

    /** 沉浸式状态栏 **/
    public static void fullScreenImmersive(View view) {
        // Below API 19 the call does nothing.
        if (Build.VERSION.SDK_INT >= 19) {// Build.VERSION_CODES.KITKAT
            // IMMERSIVE_STICKY lets bars that are swiped in show briefly and then hide again, and
            // the LAYOUT flags lay content out as if the bars were absent.
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN// 布局位于状态栏下方
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // 隐藏导航栏
                    | View.SYSTEM_UI_FLAG_FULLSCREEN // 全屏
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            view.setSystemUiVisibility(uiOptions);
        }
    }
}
