package com.bralevex.edu.module.base.view.widget.mulipicker.oldwheelview.adapter;

import android.content.Context;

import com.bralevex.edu.module.base.view.widget.mulipicker.oldwheelview.model.BaseModel;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Wheel adapter over a list. An item shows its localized name when it is a BaseModel, the text of
 * its "name" string resource when it is a map (the reason dictionaries), else its toString().
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {
    private final Context mContext;
    private final List<T> mItems;

    public ArrayWheelAdapter(Context context, List<T> items) {
        mContext = context;
        mItems = items;
    }

    public ArrayWheelAdapter(Context context, T[] items) {
        this(context, Arrays.asList(items));
    }

    @Override
    public int getItemsCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public CharSequence getItemText(int index) {
        T item = mItems.get(index);
        if (item instanceof BaseModel) {
            return ((BaseModel) item).getName();
        }
        if (item instanceof Map) {
            return mContext.getString((Integer) ((Map) item).get("name"));
        }
        return String.valueOf(item);
    }
}
