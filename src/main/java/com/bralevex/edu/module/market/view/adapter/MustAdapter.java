/*
 * Shows products that must be part of an order, with image, code, name, price, chosen spec, flags
 * and delivery note, but nothing to edit the quantity: each row hides both the quantity text and
 * the stepper.
 */
package com.bralevex.edu.module.market.view.adapter;

import android.content.Context;
import android.view.View;

import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.GlideApp;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.market.model.marketmodel.MarketBaseModel;
import com.bralevex.edu.module.market.model.marketmodel.ProductBean;
import com.bralevex.edu.module.market.view.widget.MarketFlagTextView;
import com.bralevex.edu.module.market.view.widget.NumOptionView;
import com.bralevex.edu.module.market.view.widget.TotalTextView;

import java.util.List;

public class MustAdapter extends RecyclerBaseAdapter<ProductBean> {

    MarketBaseModel model;

    public MustAdapter(Context mContext, List<ProductBean> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.recycler_product_must_item;
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, final ProductBean data) {
        GlideApp.with(HflApplication.getAppCtx())
                .load(StringUtil.makePic(data.getImg()))
                .placeholder(R.mipmap.default_nor)
                .into(holder.getImageView(R.id.iv_product));
        holder.getTextView(R.id.tv_img_name).setText(data.getImgName());
        holder.getTextView(R.id.tv_name).setText(data.getName());
        // The size label is hidden and the selection row shown, so the spec appears through
        // tv_sel_size.
        holder.getView(R.id.tv_size).setVisibility(View.GONE);
        holder.getView(R.id.lyt_sel).setVisibility(View.VISIBLE);
        ((TotalTextView) holder.getTextView(R.id.tv_price)).setPriceNoFormat(data.getPrice(), data.isShowPrice());
        // With a current SKU its names are shown; otherwise, including when there is no SKU at
        // all, the selection hint appears.
        if (data.getSku() != null && data.getSku().getCurrent() != null) {
            holder.getTextView(R.id.tv_sel_size).setText(data.getSku().getCurrent().getNames());
        } else {
            holder.getTextView(R.id.tv_sel_size).setText(R.string.normal_input_sel_hint);
        }
        ((MarketFlagTextView) holder.getView(R.id.wgt_flag)).setFlag(data);
        holder.getView(R.id.tv_num).setVisibility(View.INVISIBLE);
        // The amount passed to the stepper is never below the item minimum: a stored num of 0 with
        // numMin 1 gives 1, while num 3 with numMin 1 stays 3.
        int num = Math.max(data.getNum(), data.numMin());
        holder.getTextView(R.id.tv_delivery).setText(data.getDeliveryRemark());
        ((NumOptionView) holder.getView(R.id.no_num)).makeInVisable(num);
        ((NumOptionView) holder.getView(R.id.no_num)).setVisibility(View.INVISIBLE);
    }
}
