/*
 * Bottom-sheet date picker built from three WheelViews in a Dialog. The year index is an offset
 * from mStartYear, the month index equals the zero-based Calendar month, and the day index is the
 * day minus 1. Year and month listeners rebuild the day wheel to match the chosen month. Confirm
 * turns the three indexes into a Date at the start of that day and passes it to the listener.
 */
package com.bralevex.edu.module.base.view.widget.mulipicker.wheelwidget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.widget.mulipicker.oldwheelview.adapter.ArrayWheelAdapter;
import com.bralevex.edu.module.base.view.widget.mulipicker.oldwheelview.lib.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日期选择：底部弹出年、月、日三个滚轮，确定后回调所选日期。
 * Call setRange before setTime: the year wheel holds only the years of the range.
 */
public class TimePickerView {

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Context mContext;
    private final Dialog mDialog;
    private final WheelView mYear;
    private final WheelView mMonth;
    private final WheelView mDay;
    private int mStartYear;
    private OnTimeSelectListener mListener;

    public TimePickerView(Context context, Type type) {
        mContext = context;
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.widget_time_picker);
        Window window = mDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mYear = mDialog.findViewById(R.id.year_wheel);
        mMonth = mDialog.findViewById(R.id.month_wheel);
        mDay = mDialog.findViewById(R.id.day_wheel);
        // Labels read 1 to 12 while indexes run 0 to 11, matching Calendar.MONTH.
        mMonth.setViewAdapter(new ArrayWheelAdapter<>(context, numbers(1, 12)));
        mYear.addChangingListener((wheel, oldValue, newValue) -> updateDays());
        mMonth.addChangingListener((wheel, oldValue, newValue) -> updateDays());
        // Fills the day wheel so it has items before any change event fires.
        updateDays();
        mDialog.findViewById(R.id.cancel_button).setOnClickListener(v -> mDialog.dismiss());
        mDialog.findViewById(R.id.confirm_button).setOnClickListener(v -> {
            if (mListener != null) {
                Calendar c = Calendar.getInstance();
                // clear() zeroes the time fields, so the result is midnight of the picked day in
                // the default time zone.
                c.clear();
                // The month index passes straight to Calendar and day index 0 is the 1st, so month
                // index 1 and day index 14 give the 15th of February in year mStartYear plus the
                // year index.
                c.set(mStartYear + mYear.getCurrentItem(), mMonth.getCurrentItem(), mDay.getCurrentItem() + 1);
                mListener.onTimeSelect(c.getTime());
            }
            mDialog.dismiss();
        });
    }

    public void setRange(int startYear, int endYear) {
        mStartYear = startYear;
        // The year wheel lists startYear..endYear inclusive, with index 0 standing for startYear.
        mYear.setViewAdapter(new ArrayWheelAdapter<>(mContext, numbers(startYear, endYear)));
    }

    public void setTime(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        mYear.setCurrentItem(c.get(Calendar.YEAR) - mStartYear);
        mMonth.setCurrentItem(c.get(Calendar.MONTH));
        // Runs again because the month listener fires only when the index changes. The day wheel
        // must also hold the right month length before the day is set: setting the 31st while the
        // list still has 28 days would clamp it to the 28th.
        updateDays();
        mDay.setCurrentItem(c.get(Calendar.DAY_OF_MONTH) - 1);
    }

    public void setCyclic(boolean cyclic) {
        mYear.setCyclic(cyclic);
        mMonth.setCyclic(cyclic);
        mDay.setCyclic(cyclic);
    }

    public void setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener l) {
        mListener = l;
    }

    public void show() {
        mDialog.show();
    }

    /**
     * The day wheel holds the days of the chosen month; a day past its end moves to the last day.
     */
    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mStartYear + mYear.getCurrentItem(), mMonth.getCurrentItem(), 1);
        // A 30-day month gives 30 here, and a day index of 30 carried over from a 31-day month
        // moves to 29.
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        mDay.setViewAdapter(new ArrayWheelAdapter<>(mContext, numbers(1, days)));
        if (mDay.getCurrentItem() >= days) {
            mDay.setCurrentItem(days - 1);
        }
    }

    /**
     * Inclusive on both ends; a from value greater than to yields an empty list.
     */
    private static List<Integer> numbers(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i);
        }
        return list;
    }
}
