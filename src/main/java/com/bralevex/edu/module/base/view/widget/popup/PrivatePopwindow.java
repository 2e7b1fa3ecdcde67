/*
 * Full-screen privacy dialog over a translucent backdrop. The constructor inflates the layout,
 * binds its text views and fills the content from two label strings, after which PrivateUtil works
 * on that text view. A caller sets an anchor and then calls showPopWindow; a click dismisses the
 * window and reports agree or decline to the listener given at construction.
 */
package com.bralevex.edu.module.base.view.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.PrivateUtil;

import butterknife.ButterKnife;

/**
 * 隐私政策弹框：首次启动时显示，协议和隐私政策字样可点开全文。
 * Only the two buttons close it; the result goes to the listener.
 */
public class PrivatePopwindow extends PopupWindow {

    public interface OnPrivateListener {
        void onPrivateResult(boolean agree);
    }

    TextView mTvTitle;
    TextView mTvContent;
    TextView mTvClose;
    TextView mTvDefine;

    private final OnPrivateListener mListener;
    private View mDropDownAnchorView;

    public PrivatePopwindow(Context context, OnPrivateListener listener) {
        // A null parent is passed because the popup window itself hosts the view, and both sizes
        // are MATCH_PARENT so it covers the screen.
        super(LayoutInflater.from(context).inflate(R.layout.popup_private, null),
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        mListener = listener;
        ButterKnife.bind(this, getContentView());
        mTvContent.setText(context.getString(R.string.base_private_content,
                context.getString(R.string.protrol_label), context.getString(R.string.private_label)));
        new PrivateUtil(context).getRecordContent(mTvContent);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#B3000000")));
        setFocusable(false);
        setOutsideTouchable(false);
    }

    public void onClick(View v) {
        dismiss();
        // Only a click on tv_define counts as agreement; any other clicked view reports false. The
        // window is dismissed before the listener runs.
        mListener.onPrivateResult(v.getId() == R.id.tv_define);
    }

    public void setAnchorView(View anchorView) {
        mDropDownAnchorView = anchorView;
    }

    /**
     * No-op until the anchor is attached to a window.
     */
    public void showPopWindow() {
        if (mDropDownAnchorView != null && mDropDownAnchorView.getWindowToken() != null) {
            showAtLocation(mDropDownAnchorView, Gravity.CENTER, 0, 0);
        }
    }
}
