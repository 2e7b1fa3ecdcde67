package com.bralevex.edu.module.base.view.widget.mulipicker.oldwheelview.adapter;

import android.content.Context;

import com.google.gson.internal.LinkedTreeMap;

import java.util.List;

/**
 * Wheel adapter over rows parsed from server JSON; each row shows its "name" value.
 */
public class ArrayWheelAdapter1 implements WheelViewAdapter {
    private final List<LinkedTreeMap> mItems;

    public ArrayWheelAdapter1(Context context, List<LinkedTreeMap> items) {
        mItems = items;
    }

    @Override
    public int getItemsCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public CharSequence getItemText(int index) {
        return String.valueOf(mItems.get(index).get("name"));
    }
}
