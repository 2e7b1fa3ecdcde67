/*
 * Shows a title and text in a full-screen popup with a translucent dark background, closed by its
 * confirm button. Both public constructors take the title and content from a notice object and
 * pass them to one package-private constructor, which UpgradePopwindow also uses. A caller must
 * set an anchor with setAnchorView and then call showPopWindow, and the popup then appears centred
 * in the anchor's window.
 */
package com.bralevex.edu.module.market.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.model.GateResult;
import com.bralevex.edu.module.market.model.SchoolResult;

/**
 * 公告弹窗: a school notice or a platform notice in a centred card over a dimmed screen. The
 * callers decide whether a notice was already read.
 */
public class AnnouncePopwindow extends PopupWindow {
    /**
     * Package-visible so UpgradePopwindow can find and change the buttons of the same layout.
     */
    View mDialogView;
    private View mDropDownAnchorView;

    public AnnouncePopwindow(FragmentActivity context, SchoolResult.SchoolNotice notice) {
        this(context, notice.getNoticeTitle(), notice.getNoticeCon());
    }

    public AnnouncePopwindow(FragmentActivity context, GateResult.SystemNotice notice) {
        this(context, notice.getNoticeTitle(), notice.getNoticeCon());
    }

    AnnouncePopwindow(Context context, String title, String content) {
        super(context);
        // Inflated with no parent, because the popup window becomes its parent once shown.
        mDialogView = LayoutInflater.from(context).inflate(R.layout.popup_shop_notice, null);
        ((TextView) mDialogView.findViewById(R.id.tv_title)).setText(title);
        ((TextView) mDialogView.findViewById(R.id.tv_content)).setText(content);
        mDialogView.findViewById(R.id.tv_define).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(mDialogView);
        // The background fills the whole popup, so with the size set in showPopWindow it dims the
        // screen behind the card.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#B3000000")));
        // Focusable lets the popup take key events, so the back key dismisses it.
        setFocusable(true);
        setAnimationStyle(R.style.anim_alpha);
    }

    public void setAnchorView(View anchorView) {
        mDropDownAnchorView = anchorView;
    }

    /**
     * No-op until the anchor is attached to a window.
     */
    public void showPopWindow() {
        // Adding a window for a view that has no window token fails, so nothing is shown until the
        // anchor is attached.
        if (mDropDownAnchorView != null && mDropDownAnchorView.getWindowToken() != null) {
            // The size is set at show time, and MATCH_PARENT on both sides lets the dim background
            // cover the screen.
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            showAtLocation(mDropDownAnchorView, Gravity.CENTER, 0, 0);
        }
    }
}
