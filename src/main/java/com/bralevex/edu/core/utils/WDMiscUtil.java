/*
 * An eagerly created singleton whose getters read the OS release, brand and model from Build, and
 * the version name through SystemUtil.
 */
package com.bralevex.edu.core.utils;

import android.os.Build;

import com.lanvedex.client.kernel.QuickApplication;
import com.lanvedex.client.kernel.utils.SystemUtil;

/**
 * 设备与版本信息, sent with every request.
 */
public class WDMiscUtil {

    private static final WDMiscUtil inst = new WDMiscUtil();

    public static WDMiscUtil getInst() {
        return inst;
    }

    public String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getDeviceBrand() {
        return Build.BRAND;
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }

    public String getPackageVersionName() {
        // Needs the QuickApplication instance, so it works only once the Application exists.
        return SystemUtil.getVersionName(QuickApplication.getInstance());
    }
}
