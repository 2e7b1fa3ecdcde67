/*
 * Binds refund line rows of two kinds: a shipping-fee row when isYf() is true, and a product row
 * otherwise. Both kinds share one layout, so each branch sets every field it uses (price, name,
 * size text, image and the detail button) and a recycled view does not keep the other kind's
 * values.
 */
package com.bralevex.edu.module.order.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.GlideApp;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.market.view.widget.TotalTextView;
import com.bralevex.edu.module.order.model.RefundItemModel;

public class OrderRefundSubAdapter extends RecyclerBaseAdapter<RefundItemModel> {

    public OrderRefundSubAdapter(Context mContext, RefundItemModel[] mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected int getLayoutId(int t) {
        return R.layout.recycler_order_refund_sub_item;
    }


    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, RefundItemModel data) {
        // Shipping-fee row: the price comes from the express fee, the name is a fixed label, the
        // size text is cleared and the fee icon is the placeholder.
        if (data.isYf()) {
            TotalTextView tv = ((TotalTextView) holder.getView(R.id.tv_price));
            tv.setPriceNoFormat(data.getExpressFee());

            TextView nameTv = holder.getTextView(R.id.name);
            nameTv.setText(R.string.refund_yf_label);

            TextView sizeTv = holder.getTextView(R.id.tv_flag_size);
            sizeTv.setText("");

            GlideApp.with(HflApplication.getAppCtx())
                    .load(StringUtil.makePic(data.getImg()))
                    .placeholder(R.mipmap.order_icon_yf)
                    .into(holder.getImageView(R.id.img_product));
            // INVISIBLE rather than GONE keeps the button's space, so fee rows stay aligned with
            // product rows.
            holder.getView(R.id.btn_detail).setVisibility(View.INVISIBLE);
        } else {
            TotalTextView tv = ((TotalTextView) holder.getView(R.id.tv_price));
            tv.setPriceNoFormat(data.getPrice());

            TextView nameTv = holder.getTextView(R.id.name);
            nameTv.setText(data.getName());

            TextView sizeTv = holder.getTextView(R.id.tv_flag_size);
            // SKU and quantity are joined before formatting; for example, SKU "Red" and num 2 give
            // "Red×2" inside the size label.
            sizeTv.setText(String.format(mContext.getResources().getString(R.string.market_size_label), data.getSkuDesc() + "×" + data.getNum()));

            GlideApp.with(HflApplication.getAppCtx())
                    .load(StringUtil.makePic(data.getImg()))
                    .placeholder(R.mipmap.default_nor)
                    .into(holder.getImageView(R.id.img_product));
            holder.getView(R.id.btn_detail).setVisibility(View.VISIBLE);
        }
    }
}
