/*
 * Shows a single wheel of arbitrary items in a bottom popup and hands the chosen item itself, not
 * its index, to a listener. The constructor inflates the shared single-item layout and builds the
 * popup. bindData stores the list and fills the wheel, and confirm maps the wheel's current index
 * back into that stored list. Show dims the host window to 0.6 and the dismiss callback restores
 * full opacity.
 */
package com.bralevex.edu.module.base.view.widget.mulipicker.oldwheelview.view;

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
import com.bralevex.edu.module.base.view.widget.mulipicker.oldwheelview.adapter.ArrayWheelAdapter;
import com.bralevex.edu.module.base.view.widget.mulipicker.oldwheelview.lib.WheelView;
import com.bralevex.edu.module.base.view.widget.mulipicker.oldwheelview.listener.OnWheelChangedListener;

import java.util.List;

/**
 * 学校列表
 */

public class SchoolPickerView<T> implements OnWheelChangedListener,
        View.OnClickListener {
    /**
     * Activity whose window is dimmed while the popup is showing; it also supplies the inflater
     * and screen metrics.
     */
    private Activity context;                          //activity对象

    private View parentView;                        //父布局

    private WheelView mItemWheel;               //学校

    private View mConfirm;                          //确定按钮
    private View mCancel;                           //取消

    private PopupWindow popupWindow = null;         //弹出框
    private WindowManager.LayoutParams layoutParams = null;     //窗口显示
    private LayoutInflater layoutInflater = null;
    /**
     * The same list that backs the wheel adapter, so the wheel index and the list index line up.
     */
    private List<T> mData;                        //需要绑定的学校列表

    /**
     * 选择监听
     */
    private PickerConfrimListener listener;

    public void setListener(PickerConfrimListener listener) {
        this.listener = listener;
    }

    public SchoolPickerView(Activity activity) {
        this.context = activity;
        init();
    }

    private void init() {
        // Holding the activity window's attributes lets show and the dismiss callback change alpha
        // on the same object.
        layoutParams = context.getWindow().getAttributes();
        layoutInflater = context.getLayoutInflater();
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
        // The popup is full width and about 46% of screen height, truncated to whole pixels.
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
                // Every dismissal, from confirm, cancel or otherwise, comes through here and
                // undoes the dimming from show.
                layoutParams.alpha = 1f;
                context.getWindow().setAttributes(layoutParams);
                popupWindow.dismiss();
            }
        });

    }

    /**
     * 弹出菜单
     */
    public void show(View v) {
        layoutParams.alpha = 0.6f;
        context.getWindow().setAttributes(layoutParams);
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /*
     * 绑定数据到选择器中
     * */
    public void bindData(List<T> data) {
        this.mData = data;
        // Unlike BasePickerView.setAdapter, this method does not reset the current index, so the
        // index may exceed a shorter new list; confirm guards that case.
        ArrayWheelAdapter<T> schoolAdapter = new ArrayWheelAdapter<>
                (context, mData);
        mItemWheel.setViewAdapter(schoolAdapter);

    }

    /**
     * 点击确认操作
     */
    public void confirm() {
        int school = mItemWheel.getCurrentItem();
        T selectSchool = null;
        // With no data or an index past the end, the listener receives null; for example, index 4
        // with 4 items gives null.
        if (mData != null && mData.size() > school) {
            selectSchool = mData.get(school);
        }
        // Without a listener the selection is dropped, and the popup still closes.
        if (listener != null) {
            //返回当前选择的学校
            listener.selectItem(selectSchool);
        }
        cancel();
    }

    /*
     * 取消选择
     * */
    public void cancel() {
        popupWindow.dismiss();
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirm_button)
            confirm();
        else if (v.getId() == R.id.cancel_button)
            cancel();
    }


    /**
     * Receives the selected element of the bound list, or null when nothing valid is selected.
     */
    public interface PickerConfrimListener<T> {
        public void selectItem(T t);
    }
}
