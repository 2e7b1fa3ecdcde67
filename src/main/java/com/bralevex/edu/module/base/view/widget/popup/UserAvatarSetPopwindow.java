/*
 * Full-screen popup with a bottom sheet offering take photo, choose from album and cancel over a
 * translucent backdrop. The constructor builds the frame with the sheet at its bottom, styles the
 * window and wires the buttons in initViews. Photo and album taps only forward to the listener.
 * Cancel and taps on the backdrop dismiss. showPopWindow shows nothing until setAnchorView has
 * given it an anchor attached to a window.
 */
package com.bralevex.edu.module.base.view.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.ScreenSizeUtil;

public class UserAvatarSetPopwindow extends PopupWindow {
    /**
     * May stay null, in which case the photo and album buttons do nothing.
     */
    private OnPhotoClickListener listener;

    public interface OnPhotoClickListener {
        void onTakePhotoClicked();

        void onAlbumClicked();
    }


    private Context mContext;
    private View mDialogView;
    private View mDropDownAnchorView;
    TextView mTakePhoto;
    TextView mFromAlbum;
    TextView mClose;

    public UserAvatarSetPopwindow(Context context) {
        super();
        mContext = context;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(createContentView());
        // A translucent black backdrop fills the area of the full-screen frame not covered by the
        // sheet.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#B3000000")));
        setOutsideTouchable(false);
        //设置 PopupWindow 是否能响应外部点击事件。
        setFocusable(true);
        setAnimationStyle(R.style.anim_push_bottom);
        // Must follow setContentView, because mDialogView is only assigned in createContentView.
        initViews();
    }

    private void initViews() {
        mTakePhoto = mDialogView.findViewById(R.id.take_photo);
        mTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The popup is not dismissed here. The listener decides whether to close it.
                    listener.onTakePhotoClicked();
                }
            }
        });
        mFromAlbum = mDialogView.findViewById(R.id.from_album);
        mFromAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAlbumClicked();
                }
            }
        });
        mClose = mDialogView.findViewById(R.id.cancel);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private View createContentView() {
        FrameLayout frameLayout = new FrameLayout(mContext);
        frameLayout.setFocusable(true);
        frameLayout.setFocusableInTouchMode(true);
        mDialogView = LayoutInflater.from(mContext).inflate(R.layout.layout_user_avatar_set, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Bottom gravity keeps the sheet at the bottom of the full-screen frame. The rest of the
        // frame is the tappable backdrop.
        params.gravity = Gravity.BOTTOM;
        frameLayout.addView(mDialogView, params);
        //点击外部区域,关闭
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return frameLayout;
    }

    /**
     * show popupWindow
     */
    public void showPopWindow() {
        if (mDropDownAnchorView != null
                && mDropDownAnchorView.getWindowToken() != null) {
            this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            // Full height makes the frame cover the screen, so taps outside the sheet land on the
            // frame and dismiss it.
            this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            this.setWindowLayoutMode(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            // 设置沉浸式全屏
            ScreenSizeUtil.fullScreenImmersive(getContentView());
            this.showAtLocation(mDropDownAnchorView, Gravity.BOTTOM, 0, 0);
            // The sheet is made focusable again after showing, together with the focusable frame
            // and window set in the constructor.
            mDialogView.setFocusable(true);
            mDialogView.setFocusableInTouchMode(true);
        }
    }

    /**
     * Must be called before showPopWindow, or showing is skipped.
     */
    public void setAnchorView(View anchorView) {
        this.mDropDownAnchorView = anchorView;
    }
    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        this.listener = listener;
    }
}
