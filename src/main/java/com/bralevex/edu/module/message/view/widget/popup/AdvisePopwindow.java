/*
 * Bottom-sheet style popup offering copy, delete and cancel actions for one AdviseModel. The
 * constructor builds a full-width frame with the inflated popup_advise layout at its bottom, then
 * binds the three text views through Butter Knife. Clicks arrive in onClick: copy puts the model's
 * content on the clipboard and shows a toast, delete hands the model to the OnAdviseClickListener
 * if one is set, and each action dismisses. Callers call setAnchorView before showPopWindow, which
 * does nothing while the anchor is missing or not attached to a window.
 */
package com.bralevex.edu.module.message.view.widget.popup;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.message.model.AdviseModel;

public class AdvisePopwindow extends PopupWindow implements View.OnClickListener {

    @BindView(R.id.tv_copy)
    TextView mTvCopy;
    @BindView(R.id.tv_del)
    TextView mTvDel;
    @BindView(R.id.tv_cancel)
    TextView mClose;

    private Context mContext;
    private View mDropDownAnchorView;
    private View mDialogView;
    private OnAdviseClickListener listener;

    /**
     * The message the actions apply to; setModel swaps it when the popup is reused.
     */
    AdviseModel model;

    public AdvisePopwindow(Context context, AdviseModel model) {
        this.mContext = context;
        this.model = model;

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(createContentView());
        // Translucent black backdrop behind the sheet.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#B3000000")));
        setOutsideTouchable(false);
        setFocusable(true);
        setAnimationStyle(R.style.anim_push_bottom);

        // Must follow createContentView, which assigns mDialogView; binding fills mTvCopy, mTvDel
        // and mClose, so the visibility check below can read mTvDel.
        ButterKnife.bind(this, mDialogView);

        // When the model reports isSystem or isFirst, the delete action is hidden.
        if (model.isSystem() || model.isFirst()) {
            mTvDel.setVisibility(View.GONE);
        }
    }

    public void setModel(AdviseModel model) {
        this.model = model;

        // Both branches set visibility, so a reused popup shows delete again for a deletable model
        // after hiding it for a system or first one.
        if (model.isSystem() || model.isFirst()) {
            mTvDel.setVisibility(View.GONE);
        } else {
            mTvDel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_copy:
                // Copies model.getContent() as plain text labelled "text", confirms with the
                // regex_copy string as a toast, then closes.
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("text", model.getContent());
                cm.setPrimaryClip(clipData);
                ToastUtil.getInstance().showToast(mContext, mContext.getResources().getString(R.string.regex_copy));
                dismiss();
                break;
            case R.id.tv_del:
                // With no listener set, delete only closes the popup.
                if (null != listener) {
                    listener.onDelClicked(model);
                }
                dismiss();
                break;
        }
    }

    private View createContentView() {
        FrameLayout contentView = new FrameLayout(mContext);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        mDialogView = LayoutInflater.from(mContext).inflate(R.layout.popup_advise, null);
        FrameLayout.LayoutParams mDialogLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialogLayoutParams.gravity = Gravity.BOTTOM;
        contentView.addView(mDialogView, mDialogLayoutParams);
        // Taps on the frame area around the inflated sheet close the popup.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return contentView;
    }

    public void showPopWindow() {
        // The popup is shown only once the anchor is attached to a window; otherwise the call is
        // skipped with no error.
        if (mDropDownAnchorView != null && mDropDownAnchorView.getWindowToken() != null) {
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // Full-screen height lets the frame cover the screen, so its bottom gravity places the
            // sheet at the bottom and its click listener catches taps above it.
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            showAtLocation(mDropDownAnchorView, Gravity.BOTTOM, 0, 0);
            mDialogView.setFocusable(true);
            mDialogView.setFocusableInTouchMode(true);
        }
    }

    public void setAnchorView(View anchorView) {
        mDropDownAnchorView = anchorView;
    }

    public void setClickListener(OnAdviseClickListener listener) {
        this.listener = listener;
    }

    public interface OnAdviseClickListener {
        void onDelClicked(AdviseModel model);
    }
}
