/*
 * Shows products the user sets up before ordering: image, code, name, price, chosen spec, flags,
 * delivery note and a quantity stepper. Quantity changes from the stepper are written straight
 * back into the bound ProductBean, so the adapter's data list itself carries the chosen amounts.
 */
package com.bralevex.edu.module.market.view.adapter;

import android.content.Context;
import android.view.View;

import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.GlideUtils;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.market.model.marketmodel.ProductBean;
import com.bralevex.edu.module.market.view.widget.MarketFlagTextView;
import com.bralevex.edu.module.market.view.widget.NumOptionView;
import com.bralevex.edu.module.market.view.widget.TotalTextView;

import java.util.List;

public class CustomAdapter extends RecyclerBaseAdapter<ProductBean> {

    public CustomAdapter(Context mContext, List<ProductBean> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.recycler_product_custom_item;
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, final ProductBean data) {
        GlideUtils.loadImage(StringUtil.makePic(data.getImg()), holder.getImageView(R.id.iv_product));
        holder.getTextView(R.id.tv_img_name).setText(data.getImgName());
        holder.getTextView(R.id.tv_name).setText(data.getName());
        ((TotalTextView) holder.getTextView(R.id.tv_price)).setPriceNoFormat(data.getPrice(), data.isShowPrice());
        // The plain size label is hidden in favour of the selection row, which shows the current
        // SKU's names, or a hint when there is no SKU or no current choice.
        holder.getView(R.id.tv_size).setVisibility(View.GONE);
        holder.getView(R.id.lyt_sel).setVisibility(View.VISIBLE);
        if (data.getSku() != null && data.getSku().getCurrent() != null) {
            holder.getTextView(R.id.tv_sel_size).setText(data.getSku().getCurrent().getNames());
        } else {
            holder.getTextView(R.id.tv_sel_size).setText(R.string.normal_input_sel_hint);
        }
        ((MarketFlagTextView) holder.getView(R.id.wgt_flag)).setFlag(data);
        holder.getTextView(R.id.tv_delivery).setText(data.getDeliveryRemark());

        ((NumOptionView) holder.getView(R.id.no_num)).setNum(data.getNum());
        ((NumOptionView) holder.getView(R.id.no_num)).setStartNum(data.numMin());
        ((NumOptionView) holder.getView(R.id.no_num)).setEndNum(data.numMax());
        ((NumOptionView) holder.getView(R.id.no_num)).setmListener(new NumOptionView.OptionListener() {
            @Override
            public boolean intercept(View view, int num) {
                return false;
            }

            @Override
            public void onChange(View view, int num) {
                data.setNum(num);
            }
        });
    }
}
