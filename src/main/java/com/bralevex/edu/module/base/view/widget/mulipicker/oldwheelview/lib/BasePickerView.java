/*
 * Shows a single wheel picker in a bottom popup that dims the host activity while open and reports
 * the chosen index. The constructor inflates the layout, wires the wheel and both buttons to this
 * object, and builds the popup. Callers then supply items through setAdapter, optionally set a
 * listener and a dim level, and call show. Confirm passes the wheel's current index to the
 * listener and then dismisses, while cancel only dismisses; the dismiss callback restores full
 * window opacity.
 */
package com.bralevex.edu.module.base.view.widget.mulipicker.oldwheelview.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.widget.mulipicker.oldwheelview.adapter.WheelViewAdapter;
import com.bralevex.edu.module.base.view.widget.mulipicker.oldwheelview.listener.OnWheelChangedListener;

/**
 * 单项选择控件
 */

public class BasePickerView implements OnWheelChangedListener,
        View.OnClickListener {
    /**
     * Host activity; its window is dimmed and restored around the popup, and it supplies the
     * inflater and screen metrics.
     */
    private Activity context;                          //activity对象

    private View parentView;                        //父布局

    private WheelView mItemWheel;       //选项

    private View mConfirm;                          //确定按钮
    private View mCancel;                           //取消

    private PopupWindow popupWindow = null;         //弹出框
    private WindowManager.LayoutParams layoutParams = null;     //窗口显示
    private LayoutInflater layoutInflater = null;
    /**
     * Window alpha applied by show, from 0 (transparent) to 1 (opaque); the default 0.6 leaves the
     * activity visibly dimmed behind the picker.
     */
    float alpha = 0.6f;
    /**
     * 选择监听
     */
    private PickerConfrimListener listener;

    public void setListener(PickerConfrimListener listener) {
        this.listener = listener;
    }

    public interface PickerConfrimListener {
        public void selectItem(int currentItem);
    }

    public BasePickerView(Activity activity) {
        this.context = activity;
        init();
    }

    private void init() {
        // Keeps the activity window's own attributes object so show and the dismiss callback can
        // change alpha on it and push it back with setAttributes.
        layoutParams = context.getWindow().getAttributes();
        layoutInflater = context.getLayoutInflater();
        // The view must be inflated before the popup is built, because the popup is created around
        // parentView.
        initView();
        initPopupWindow();
    }

    /*
     * 初始化组件
     * */
    private void initView() {
        parentView = layoutInflater.inflate(R.layout.widget_choose_item_layout,
                null);
        mItemWheel = (WheelView) parentView.findViewById(R.id.item_wheel);
        mConfirm = parentView.findViewById(R.id.confirm_button);
        mCancel = parentView.findViewById(R.id.cancel_button);
        mItemWheel.addChangingListener(this);
        mConfirm.setOnClickListener(this);
        mCancel.setOnClickListener(this);
    }

    /*
     * 获取屏幕的高度
     * */
    public int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /*
     * 创建popupwindow组件
     * */

    private void initPopupWindow() {
        // Full width and about 46% of the screen height, truncated by the int cast; a 1920 px tall
        // screen gives roughly 883 px.
        popupWindow = new PopupWindow(parentView, ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (getScreenHeight((Context) context) * 0.45999999999999996));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setAnimationStyle(R.style.anim_push_bottom);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                // Any dismissal of the popup lands here and sets the window back to fully opaque.
                layoutParams.alpha = 1f;
                context.getWindow().setAttributes(layoutParams);
                popupWindow.dismiss();
            }
        });

    }

    /**
     * 设置背景透明度
     *
     * @param alpha
     */
    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    /**
     * 弹出菜单
     */
    public void show(View v) {
        layoutParams.alpha = alpha;
        context.getWindow().setAttributes(layoutParams);
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {

    }

    /*
     * 绑定数据到选择器中
     * */
    public void setAdapter(WheelViewAdapter mAdapter) {

        mItemWheel.setViewAdapter(mAdapter);
        // Drops the selection to the first item when the old index no longer fits the new data;
        // for example, index 5 with a 3-item adapter resets to 0.
        if (mItemWheel.getCurrentItem() >= mAdapter.getItemsCount())
            mItemWheel.setCurrentItem(0);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirm_button)
            confirm();
        else if (v.getId() == R.id.cancel_button)
            cancel();
    }

    /**
     * 点击确认操作
     */
    public void confirm() {
        // With no listener set, confirming simply closes the popup.
        if (listener != null) {
            listener.selectItem(mItemWheel.getCurrentItem());
        }
        cancel();
    }

    /*
     * 取消选择
     * */
    public void cancel() {
        popupWindow.dismiss();
    }
}
