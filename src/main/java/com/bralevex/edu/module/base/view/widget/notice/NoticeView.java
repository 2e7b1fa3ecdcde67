/*
 * Shows a notice's title and description in a horizontal row with a close icon. Close taps, taps
 * on the row and an auto-close timeout are all passed to one PNoticeListener. setBean stores the
 * notice, refreshes the text and restarts the timeout on a main-thread Handler. Callbacks are
 * skipped while no listener is set.
 */
package com.bralevex.edu.module.base.view.widget.notice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.model.NoticeBean;

public class NoticeView extends LinearLayout {
  TextView mTvTitle;
  TextView mTvDesc;
  ImageView mIvIcon;
  ImageView mIvClose;
  /**
   * Bound to the main looper, so the timeout callback runs on the UI thread and may touch views.
   */
  Handler handler = new Handler(Looper.getMainLooper());
  PNoticeListener mListener;
  NoticeBean bean;

  public interface PNoticeListener {
    void close();

    void jump(NoticeBean notice);
  }

  public void setmListener(PNoticeListener listener) {
    this.mListener = listener;
  }

  /**
   * Only the two-argument constructor, used when inflating from XML, inflates the item layout and
   * finds the child views. This one leaves them null.
   */
  public NoticeView(Context context) {
    super(context);
  }

  public NoticeView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(LinearLayout.HORIZONTAL);
    setLayoutParams(new LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT));

    // With attachToRoot true, the returned view is this layout, so the lookups below search its
    // new children.
    View view = LayoutInflater.from(context).inflate(R.layout.widget_notice_item, this, true);
    mTvTitle = view.findViewById(R.id.tv_title);
    mTvDesc = view.findViewById(R.id.tv_desc);
    mIvIcon = view.findViewById(R.id.iv_icon);
    mIvClose = view.findViewById(R.id.iv_close);
    mIvClose.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mListener != null) mListener.close();
      }
    });
    setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Passes whichever bean is current, which is null if the row is tapped before setBean.
        if (mListener != null) mListener.jump(bean);
      }
    });
    // At construction bean is still null, so this returns early. Text first appears through
    // setBean.
    initData();
  }

  public void setBean(NoticeBean bean) {
    this.bean = bean;
    initData();
    // Each call removes any pending close timer and posts a new one, which calls close
    // when it fires.
    handler.removeCallbacksAndMessages(null);
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        if (mListener != null) mListener.close();
      }
    }, NoticeConfig.AUTO_DISMISS_TIME);
  }

  /**
   * Only the title and description are filled. The icon is left as the layout defines it.
   */
  void initData() {
    if (bean == null) return;
    mTvTitle.setText(bean.getTitle());
    mTvDesc.setText(bean.getDesc());
  }
}
