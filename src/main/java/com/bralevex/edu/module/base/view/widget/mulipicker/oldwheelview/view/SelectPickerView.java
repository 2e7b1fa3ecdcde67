/*
 * Shows a bottom-anchored popup holding one wheel of Gson LinkedTreeMap entries, and reports the
 * entry under the wheel to a listener when the confirm button is pressed. The constructor inflates
 * the layout and builds the popup, but the wheel gets its items only from bindData, so bind before
 * calling show. show dims the host window, and each dismissal from confirm or cancel runs the
 * dismiss listener, which restores full opacity. The type field chooses the adapter class and the
 * branch that confirm takes.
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

import com.google.gson.internal.LinkedTreeMap;
import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.widget.mulipicker.oldwheelview.adapter.ArrayWheelAdapter;
import com.bralevex.edu.module.base.view.widget.mulipicker.oldwheelview.adapter.ArrayWheelAdapter1;
import com.bralevex.edu.module.base.view.widget.mulipicker.oldwheelview.lib.WheelView;
import com.bralevex.edu.module.base.view.widget.mulipicker.oldwheelview.listener.OnWheelChangedListener;

import java.util.List;

public class SelectPickerView implements OnWheelChangedListener,
        View.OnClickListener {
    private Activity context;
    private PopupWindow popupWindow = null;
    private WindowManager.LayoutParams layoutParams = null;
    private LayoutInflater layoutInflater = null;

    private View mConfirm;
    private View mCancel;
    private WheelView mItemWheel;

    private View parentView;

    private PickerConfrimListener listener;
    private List<LinkedTreeMap> mData;

    private String selectedValue;
    private String selectedKey;

    public SelectPickerView(Activity context) {
        this.context = context;
        init();
    }

    private void init() {
        // The activity window's own attributes object is kept here and shared by show and the
        // dismiss listener; an alpha change takes effect only once the object is passed back
        // through setAttributes.
        layoutParams = context.getWindow().getAttributes();
        layoutInflater = context.getLayoutInflater();

        initView();

        initPopupWindow();

    }

    public void setListener(PickerConfrimListener listener) {
        this.listener = listener;
    }

    private void initView() {

        parentView = layoutInflater.inflate(R.layout.widget_choose_item_layout,
                null);

        mItemWheel = (WheelView) parentView.findViewById(R.id.item_wheel);

        mConfirm = parentView.findViewById(R.id.confirm_button);
        mCancel = parentView.findViewById(R.id.cancel_button);

        // onChanged ignores wheel movement, so the selection is read only when confirm runs.
        mItemWheel.addChangingListener(this);
        mConfirm.setOnClickListener(this);
        mCancel.setOnClickListener(this);

    }

    public int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    private void initPopupWindow() {
        // The popup spans the full width and just under 46% of the screen height, and the int cast
        // drops the fraction.
        int height = (int) (getScreenHeight(context) * 0.45999999999999996);
        popupWindow = new PopupWindow(parentView, ViewGroup.LayoutParams.MATCH_PARENT,
                height);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setAnimationStyle(R.style.anim_push_bottom);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Touches outside do not close the popup, and focusable lets it take input focus from the
        // window beneath.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 在dismiss中恢复透明度
            @Override
            public void onDismiss() {
                layoutParams.alpha = 1f;
                context.getWindow().setAttributes(layoutParams);
                popupWindow.dismiss();
            }
        });
    }

    public void show(View v) {
        // Dims the activity window to 60% opacity while the popup is up; onDismiss sets it back to
        // 1.
        layoutParams.alpha = 0.6f;
        context.getWindow().setAttributes(layoutParams);
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    public void bindData(List<LinkedTreeMap> data) {
        mData = data;
        // type is left as it was, so after an earlier two-argument bind with 1, confirm still
        // takes its first branch even though this adapter is ArrayWheelAdapter.
        mItemWheel.setViewAdapter(new ArrayWheelAdapter(context, mData));
    }

    /**
     * Only 1 selects ArrayWheelAdapter1 and the first branch in confirm(); any other value
     * uses the second path.
     */
    int type = -1;

    /**
     * With a type other than 1 the wheel uses ArrayWheelAdapter, as the one-argument bind does.
     */
    public void bindData(List<LinkedTreeMap> data,int type) {
        mData = data;
        this.type = type;
        if (type == 1) {
            mItemWheel.setViewAdapter(new ArrayWheelAdapter1(context, mData));
        } else {
            mItemWheel.setViewAdapter(new ArrayWheelAdapter(context, mData));
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
    }

    public void onClick(View v) {
        if (v.getId() == R.id.confirm_button) {
            confirm();
        } else if (v.getId() == R.id.cancel_button) {
            cancel();
        }

    }

    public void confirm() {
        // Both branches hand the listener the same value: the map at the wheel's current index, or
        // null when no data is bound or the index is not below the list size. With 3 items, index
        // 2 yields the third map and index 3 yields null.
        if (type == 1) {
            if (listener != null) {
                int selIndex = mItemWheel.getCurrentItem();
                LinkedTreeMap info = mData != null && mData.size() > selIndex ? mData.get(selIndex) : null;
                listener.selectItem(info);
            }
        } else {
            int selIndex = mItemWheel.getCurrentItem();
            LinkedTreeMap info = null;
            if (mData != null && mData.size() > selIndex) {
                info = mData.get(selIndex);
            }
            if (listener != null) {
                listener.selectItem(info);
            }
        }
        // The popup closes after every confirm, whether or not a listener was set.
        cancel();
    }

    public void cancel() {
        // Dismissing fires the dismiss listener, which restores the window's opacity.
        popupWindow.dismiss();
    }

    /**
     * Receives the chosen map, or null when the index had no entry.
     */
    public interface PickerConfrimListener {
        void selectItem(LinkedTreeMap info);
    }

}
