/*
 * Validates mobile numbers against one precompiled pattern; null is rejected rather than throwing.
 */
package com.lanvedex.client.kernel.utils;

import java.util.regex.Pattern;

public class RegexUtil {

    /** 手机号: 11 digits starting with 1 */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }
}
