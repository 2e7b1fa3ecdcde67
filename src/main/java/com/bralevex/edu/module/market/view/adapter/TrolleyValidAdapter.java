/*
 * Shows cart products that cannot be bought, under one header whose title and row flags depend on
 * the type given at construction. It also collects their cart ids so all of them can be deleted in
 * one request. The header's clear action only calls the ClearListener, so removing the items is
 * the listener's job, and the listener can use getAllIds for it. Rows show image, name, spec,
 * count and price but take no action.
 */
package com.bralevex.edu.module.market.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.GlideApp;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerFootBaseAdapter;
import com.bralevex.edu.module.market.model.MarketDic;
import com.bralevex.edu.module.market.model.marketmodel.ProductBean;
import com.bralevex.edu.module.market.view.widget.TotalTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 无库存("2")或已失效("3")的购物车商品: listed only, under a header whose "clear" removes them all.
 */
public class TrolleyValidAdapter extends RecyclerFootBaseAdapter<ProductBean> {
    /**
     * Compared with MarketDic.TrolleyType.NOSTOCK; any other value, null included, gets the
     * invalid texts.
     */
    String type;
    ClearListener mListener;

    public TrolleyValidAdapter(Context context, List<ProductBean> datas, String type) {
        super(context, datas);
        this.type = type;
    }

    public void setmListener(ClearListener l) {
        mListener = l;
    }

    /**
     * Every cart id of the listed products, for one delete request.
     */
    public String[] getAllIds() {
        // One product can carry several cart ids, so they are flattened: products with ids
        // {"a","b"}, null and {"c", null} give {"a","b","c"}.
        List<String> ids = new ArrayList<>();
        for (ProductBean bean : mDatas) {
            // A product without an id list adds nothing instead of failing.
            if (bean.getCartId() == null) continue;
            for (String id : bean.getCartId()) {
                if (id != null) ids.add(id);
            }
        }
        // An empty list gives an empty array, never null.
        return ids.toArray(new String[ids.size()]);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_trolley_valid_header, parent, false);
        return new BaseRecyclerViewHolder(v);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseRecyclerViewHolder h = (BaseRecyclerViewHolder) holder;
        h.setText(R.id.tv_title, MarketDic.TrolleyType.NOSTOCK.equals(type) ? R.string.shop_trolley_nostock : R.string.shop_trolley_invalid);
        // The listener is read at click time, so setmListener may be called after the header is
        // bound.
        h.getView(R.id.tv_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onClear();
            }
        });
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, ProductBean data) {
        // The application context keeps Glide's request tied to the app rather than to one
        // screen's lifecycle, and the placeholder shows while the image loads.
        GlideApp.with(HflApplication.getAppCtx()).load(StringUtil.makePic(data.getImg())).placeholder(R.mipmap.default_nor).into(holder.getImageView(R.id.iv_product));
        holder.setText(R.id.tv_name, data.getName());
        // A missing spec shows as empty text rather than "null".
        holder.setText(R.id.tv_size, data.getSpec() == null ? "" : data.getSpec());
        // The count is prefixed with x, so a count of 3 shows as "x3".
        holder.setText(R.id.tv_num, "x" + data.getNum());
        holder.setText(R.id.tv_flag, MarketDic.TrolleyType.NOSTOCK.equals(type) ? R.string.shop_trolley_flag_nostock : R.string.shop_trolley_flag_invalid);
        ((TotalTextView) holder.getTextView(R.id.tv_price)).setPriceNoFormat(data.getPrice(), data.isShowPrice());
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.recycler_trolley_valid_item;
    }

    public interface ClearListener {
        void onClear();
    }
}
