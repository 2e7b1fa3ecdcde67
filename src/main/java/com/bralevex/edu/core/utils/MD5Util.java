package com.bralevex.edu.core.utils;

import com.lanvedex.client.kernel.utils.Md5Util;

public class MD5Util {

    /** 32 位 md5, upper- or lower-case hex */
    public static String md5(String s, boolean upperCase) {
        String md5 = Md5Util.md5(s);
        return upperCase ? md5.toUpperCase() : md5;
    }
}
