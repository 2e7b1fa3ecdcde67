/*
 * Shows one notice at a time in a full-width popup at the top of the screen, using a NoticeView
 * inside a FrameLayout. addItem hands the notice to the view, which fills its text and restarts
 * its auto-close timer, then shows the popup over the anchor's window and reports a show event.
 * The view calls back close to dismiss, or jump to report a click, open the message list, run the
 * message's own jump and dismiss. setAnchorView must be called before anything can be shown. Taps
 * that reach the surrounding frame also dismiss.
 */
package com.bralevex.edu.module.base.view.widget.notice;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.ActivityUtil;
import com.bralevex.edu.module.base.model.NoticeBean;
import com.bralevex.edu.module.message.model.MessageBean;
import com.bralevex.edu.module.message.view.activity.MessageActivity;

/**
 * 顶部通知
 */
public class NoticePopup extends PopupWindow implements View.OnTouchListener {
    private   NoticeView mNoticeview;
    private   Context    mContext;
    private   View       mDialogView;
    private   View       mDropDownAnchorView;

    public NoticePopup(Context context) {
        super();
        mContext = context;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The content view is built before any show call, so mNoticeview and the listener below
        // exist as soon as the constructor returns.
        setContentView(createContentView());
        setAnimationStyle(R.style.anim_alpha);
    }

    private View createContentView() {
        FrameLayout frameLayout = new FrameLayout(mContext);
        // Inflated with no parent, so the layout params that apply are the ones set below, pinning
        // the notice to the top of the frame.
        mDialogView = LayoutInflater.from(mContext).inflate(R.layout.widget_notice_layout, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP;
        frameLayout.addView(mDialogView, params);
        // The cast depends on the pnv view in widget_notice_layout being a NoticeView, or it fails
        // with ClassCastException.
        mNoticeview = (NoticeView) mDialogView.findViewById(R.id.pnv);
        mNoticeview.setmListener(new NoticeView.PNoticeListener() {
            @Override
            public void close() {
                dismiss();
            }

            @Override
            public void jump(NoticeBean notice) {
                // The taskid and messageid are reported as a click before navigating, and the
                // boolean result is ignored.
                pushGtClick(mContext, notice.getTaskid(),
                    notice.getMessageid());
                MessageBean messageBean = new MessageBean(notice);
                // MessageActivity is started before the message's own jump, so the message's
                // target opens on top of the list, and a type with no target leaves the list.
                ActivityUtil.startActivity(mContext, MessageActivity.class);
                messageBean.jump(mContext);
                dismiss();
            }
        });
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return frameLayout;
    }
    /**
     * setBean runs before show, so the text is filled and the timer restarted before the popup
     * appears. pushGtShow is called even when show does nothing because there is no usable anchor.
     */
    public void addItem(NoticeBean notice) {
        mNoticeview.setBean(notice);
        show();
        pushGtShow(mContext, notice.getTaskid(),
            notice.getMessageid());
    }


    /**
     * show popupWindow
     */
    public void show() {
        // showAtLocation needs a window token, so it is only called when an anchor is set and
        // attached to a window. Otherwise the call does nothing.
        if (mDropDownAnchorView != null
            && mDropDownAnchorView.getWindowToken() != null) {
            this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            // The layout mode is set again on every show, keeping the popup full width and only as
            // tall as the notice.
            this.setWindowLayoutMode(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
            this.showAtLocation(mDropDownAnchorView, Gravity.TOP, 0, 0);
        }
    }

    public void setAnchorView(View anchorView) {
        this.mDropDownAnchorView = anchorView;
    }

    /**
     * Dismisses the popup when the host pauses, so it is not left open while that window is in the
     * background.
     */
    public void onPause() {
        dismiss();
    }

    public void onStart() {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    /**
     * 推送通知点击
     */
    public boolean pushGtClick(Context context, String taskid, String messageid) {
        return true;
    }

    /**
     * 推送通知展示
     */
    public boolean pushGtShow(Context context, String taskid, String messageid) {
        return true;
    }
}
