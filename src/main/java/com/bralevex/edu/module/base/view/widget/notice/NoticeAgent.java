package com.bralevex.edu.module.base.view.widget.notice;

import android.view.View;

import com.bralevex.edu.module.base.model.NoticeBean;
import com.bralevex.edu.module.base.view.activity.BaseActivity;

/**
 * 顶部通知代理：推送来的通知显示在当前前台页面的顶部。
 * Each page registers when created; the popup follows the page that last started and is dropped
 * when that page pauses, so notices arriving while no page is in front are not shown.
 */
public class NoticeAgent {
    private static final NoticeAgent sAgent = new NoticeAgent();
    private static boolean sAutoDismiss;
    private static int sAutoDismissTime;

    private BaseActivity mOwner;
    private NoticePopup mPopup;
    private View mAnchorView;

    public static NoticeAgent getNoticeAgent() {
        return sAgent;
    }

    /**
     * Without auto dismiss a notice stays until closed (the timer is pushed far out).
     */
    public static void setIsAutoDismiss(boolean autoDismiss) {
        sAutoDismiss = autoDismiss;
        applyDismissTime();
    }

    public static void setAutoDismissTime(int time) {
        sAutoDismissTime = time;
        applyDismissTime();
    }

    private static void applyDismissTime() {
        NoticeConfig.AUTO_DISMISS_TIME = sAutoDismiss ? sAutoDismissTime : Integer.MAX_VALUE;
    }

    public static void register(BaseActivity activity) {
        sAgent.mOwner = activity;
        sAgent.mPopup = new NoticePopup(activity);
    }

    public static void onStart(BaseActivity activity) {
        if (sAgent.mOwner != activity) {
            register(activity);
        }
        sAgent.mPopup.setAnchorView(sAgent.mAnchorView);
        sAgent.mPopup.onStart();
    }

    public static void onPause(BaseActivity activity) {
        if (sAgent.mOwner == activity) {
            sAgent.mPopup.onPause();
            sAgent.mOwner = null;
            sAgent.mPopup = null;
        }
    }

    public void addNotice(NoticeBean notice) {
        if (mOwner != null && !mOwner.isFinishing()) {
            mPopup.setAnchorView(mAnchorView);
            mPopup.addItem(notice);
        }
    }

    public void setAnchorView(View anchorView) {
        mAnchorView = anchorView;
    }
}
