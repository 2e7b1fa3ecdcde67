package com.bralevex.edu.module.base.view.widget.notice;

/**
 * 顶部通知的配置
 */
public class NoticeConfig {
    /** 通知显示多久后自动关闭（毫秒） */
    public static long AUTO_DISMISS_TIME = 0;
}
