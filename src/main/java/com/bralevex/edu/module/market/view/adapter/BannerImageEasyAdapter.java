/*
 * Lists banner entries with the recycler_banner_easy_pre layout. onBind writes no item data into
 * the row, so each entry appears exactly as the layout is inflated, whatever its BannerDetail
 * holds.
 */
package com.bralevex.edu.module.market.view.adapter;

import android.content.Context;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.market.model.BannerDetail;

public class BannerImageEasyAdapter extends RecyclerBaseAdapter<BannerDetail> {

    private Context context;

    public BannerImageEasyAdapter(Context context, BannerDetail[] datas) {
        super(context, datas);
        this.context = context;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.recycler_banner_easy_pre;
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, final int position, final BannerDetail data) {
    }
}
