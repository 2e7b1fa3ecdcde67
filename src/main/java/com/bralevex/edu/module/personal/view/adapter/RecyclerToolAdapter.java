/*
 * Shows four fixed entries, MESSAGE, ADDRESS, SETTING and CUSTOMER in that order, each bound to
 * its enum's icon and title.
 */
package com.bralevex.edu.module.personal.view.adapter;

import android.content.Context;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.personal.model.MINE_TYPE;

import java.util.ArrayList;

public class RecyclerToolAdapter extends RecyclerBaseAdapter<MINE_TYPE> {
    public RecyclerToolAdapter(final Context mContext) {
        super(mContext);
        mDatas = new ArrayList<>();
        // The list is filled once here, so each position always maps to the same entry.
        mDatas.add(MINE_TYPE.MESSAGE);
        mDatas.add(MINE_TYPE.ADDRESS);
        mDatas.add(MINE_TYPE.SETTING);
        mDatas.add(MINE_TYPE.CUSTOMER);
    }

    @Override
    protected void onBind(final BaseRecyclerViewHolder holder, int position, MINE_TYPE data) {
        holder.setImageResource(R.id.iv_icon, data.getDrawable());
        holder.setText(R.id.tv_title, data.getTitle());
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.recycler_mine_item;
    }
}
