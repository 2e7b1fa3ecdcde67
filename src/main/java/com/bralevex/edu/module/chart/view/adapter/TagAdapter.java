/*
 * List adapter for FlowTagLayout tags, keeping its items in its own list. clearAndAndAll replaces
 * them and notifies, which makes the layout rebuild.
 */
package com.bralevex.edu.module.chart.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralevex.edu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * FlowTagLayout 的标签，文字取 toString()
 */
public class TagAdapter<T> extends BaseAdapter {

    private final Context mContext;
    private final List<T> mDatas = new ArrayList<>();

    public TagAdapter(Context context) {
        mContext = context;
    }

    public void clearAndAndAll(List<T> datas) {
        mDatas.clear();
        // Items are copied in, so later changes to the passed list do not show here; a null list
        // throws from addAll after the old items are already cleared.
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is ignored; FlowTagLayout never
        // supplies one anyway.
        TextView view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.recycler_tag_item, parent, false);
        view.setText(String.valueOf(mDatas.get(position)));
        return view;
    }
}
