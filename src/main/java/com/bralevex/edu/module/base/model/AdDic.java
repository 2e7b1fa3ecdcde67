/*
 * String codes for the redirectType and redirectApp values in AdResult, so callers compare against
 * named constants rather than literals.
 */
package com.bralevex.edu.module.base.model;

/**
 * 广告字典
 */
public class AdDic {

    public static final class RedirectType {
        public static final String H5 = "1";
        public static final String APP = "2";
        public static final String EXTERNAL = "3";
    }

    public static final class RedirectApp {
        public static final String INFORMATION = "1";
        public static final String DETAILS = "4";
    }
}
