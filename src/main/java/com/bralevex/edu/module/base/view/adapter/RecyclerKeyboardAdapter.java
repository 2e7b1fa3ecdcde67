/*
 * Shows a fixed number of input cells, count (6 by default), regardless of how many entries mDatas
 * holds. Positions past the data bind an empty string through getItemData.
 */
package com.bralevex.edu.module.base.view.adapter;

import android.content.Context;

import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.StringUtil;

import java.util.List;

/**
 * 类名： RecyclerKeyboardAdapter<br>
 */
public class RecyclerKeyboardAdapter extends RecyclerBaseAdapter<String> {
    public int count = 6;

    public RecyclerKeyboardAdapter(Context mContext, List<String> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected void onBind(final BaseRecyclerViewHolder holder, int position, String data) {
        // A filled cell gets a main_color divider and an empty cell gets the universal_divider
        // color. For example, data ["1","2"] with count 6 shows two highlighted cells and four
        // plain ones.
        holder.setText(R.id.tv_content, data);
        if (StringUtil.isNotEmpty(data)) {
            holder.getView(R.id.view_divider).setBackgroundResource(R.color.main_color);
        } else {
            holder.getView(R.id.view_divider).setBackgroundResource(R.color.universal_divider);
        }
    }

    /**
     * Does not notify, so a new count only appears on the next refresh.
     */
    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int getItemCount() {
        return count;
    }

    /**
     * Joins the entries in order, so ["1","2"] gives "12".
     */
    public String getData() {
        String str = "";
        for (String s : mDatas) {
            str += s;
        }
        return str;
    }

    @Override
    public String getItemData(int position) {
        if (position >= mDatas.size()) {
            return "";
        }
        return super.getItemData(position);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.recycler_keyboard_item;
    }
}
