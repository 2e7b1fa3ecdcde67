package com.bralevex.edu.core.utils;

/**
 * 微信回调中转: the screen waiting for a WeChat pay result sets its listener here, and the WeChat
 * callback activity hands the result to it.
 */
public class WXShareCallback {

    private static final WXShareCallback instance = new WXShareCallback();

    private WXPayListener payListener;

    public static WXShareCallback getInstance() {
        return instance;
    }

    public void setOnWXPayListener(WXPayListener listener) {
        payListener = listener;
    }

    public WXPayListener getOnWXPayListener() {
        return payListener;
    }

    public interface WXPayListener {
        void onSuccess();

        void onAuthDenied();

        void onCanceled();
    }

    /** 分享结果监听 */
    public interface WXShareListener {
        /** 未安装微信，没有分享 */
        void onNotInstalled();
    }
}
