/*
 * Centred alert dialog with an optional title, a message and one or two buttons. onCreate inflates
 * the layout through onCreateView, which caches the views, and onStart pushes the stored fields
 * onto them, so values set before show appear on that show. The window is 80% of the screen width
 * with no default background.
 */
package com.bralevex.edu.module.base.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bralevex.edu.R;
import com.flyco.dialog.listener.OnBtnClickL;

/**
 * iOS 风格提示框：标题（可隐藏）、内容、一或两个按钮。
 * The builder calls only store values; setUiBeforShow applies them each time the dialog is shown.
 * A button with no listener dismisses the dialog.
 */
public class IOSDialog extends Dialog {
    private boolean titleShow = true;
    private CharSequence title;
    private CharSequence content;
    private int btnNum = 2;
    private int[] btnTexts = {R.string.normal_cancel, R.string.normal_define};
    /**
     * Empty by default, so every button falls back to dismissing the dialog.
     */
    private OnBtnClickL[] listeners = new OnBtnClickL[0];

    private TextView mTvTitle;
    private TextView mTvContent;
    private View mBtnDivider;
    private TextView[] mBtns;

    public IOSDialog(Context context) {
        super(context);
        // Must run before any content is set, and the content is set in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(onCreateView());
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f),
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public View onCreateView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_ios, null);
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvContent = view.findViewById(R.id.tv_content);
        mBtnDivider = view.findViewById(R.id.view_btn_divider);
        // Index 0 is the left button and index 1 the right one; btnTexts and listeners follow the
        // same order.
        mBtns = new TextView[]{view.findViewById(R.id.tv_btn_left), view.findViewById(R.id.tv_btn_right)};
        return view;
    }

    @Override
    protected void onStart() {
        super.onStart();
        setUiBeforShow();
    }

    /**
     * Needs the views built in onCreateView, so it only works once onCreate has run.
     */
    public void setUiBeforShow() {
        mTvTitle.setVisibility(titleShow ? View.VISIBLE : View.GONE);
        mTvTitle.setText(title);
        mTvContent.setText(content);
        // With btnNum 1, only the left button shows and the divider is hidden.
        mBtnDivider.setVisibility(btnNum > 1 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < mBtns.length; i++) {
            mBtns[i].setVisibility(i < btnNum ? View.VISIBLE : View.GONE);
            if (i < btnTexts.length) {
                mBtns[i].setText(btnTexts[i]);
            }
            // A listener replaces the dismiss, so a caller that passes one must dismiss the dialog
            // itself if it should close.
            final OnBtnClickL listener = i < listeners.length ? listeners[i] : null;
            mBtns[i].setOnClickListener(v -> {
                if (listener != null) {
                    listener.onBtnClick();
                } else {
                    dismiss();
                }
            });
        }
    }

    public IOSDialog isTitleShow(boolean show) {
        titleShow = show;
        return this;
    }

    public IOSDialog title(int resId) {
        // The string is resolved right away from the dialog's context.
        title = getContext().getString(resId);
        return this;
    }

    public IOSDialog content(int resId) {
        content = getContext().getString(resId);
        return this;
    }

    public IOSDialog content(String text) {
        content = text;
        return this;
    }

    public IOSDialog btnNum(int num) {
        btnNum = num;
        return this;
    }

    public IOSDialog btnText(int... resIds) {
        btnTexts = resIds;
        return this;
    }

    /**
     * Returns void, so it has to come last in a builder chain.
     */
    public void setOnBtnClickL(OnBtnClickL... listeners) {
        this.listeners = listeners;
    }
}
