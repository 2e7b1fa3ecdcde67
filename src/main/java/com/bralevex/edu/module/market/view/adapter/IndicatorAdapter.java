/*
 * Draws a row of indicator dots with the chosen position shown white and the rest gray. The items
 * are just the integers added by setDatas, and their values are not read when binding.
 */
package com.bralevex.edu.module.market.view.adapter;

import android.content.Context;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.adapter.RecyclerChoiceBaseAdapter;

import java.util.ArrayList;

public class IndicatorAdapter extends RecyclerChoiceBaseAdapter<Integer> {

    public IndicatorAdapter(Context mContext) {
        super(mContext);
        mDatas = new ArrayList<>();

        choiseMode = 1;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.recycler_indicator_item;
    }

    public void setDatas(int count) {
        // Appends the values 0 to count-1 after any entries already present, then redraws; a count
        // of zero or less adds nothing.
        for (int i = 0; i < count; i++) {
            mDatas.add(i);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, final int position, final Integer data) {
        if (sp != null && sp.get(position)) {
            holder.getImageView(R.id.iv_pic).setImageResource(R.drawable.indicator_shape_white);
        } else {
            holder.getImageView(R.id.iv_pic).setImageResource(R.drawable.indicator_shape_gray);
        }
    }
}
