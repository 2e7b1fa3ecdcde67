/*
 * Binds order line items in one of two shapes chosen by list size. A single item gets the full
 * recycler_order_sub_item row with name, size label and picture, while two or more items each get
 * a bare thumbnail built in code. onCreateViewHolder and onBind test the same count, so both must
 * agree on the shape.
 */
package com.bralevex.edu.module.market.view.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.GlideUtils;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.order.model.OrderItemModel;

import java.util.List;

public class OrderSubAdapter extends RecyclerBaseAdapter<OrderItemModel> {
    public OrderSubAdapter(Context mContext, List<OrderItemModel> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The shape comes from the item count, not from viewType; keep this test in step with the
        // one in onBind, which fills the full row's ids only in the single-item case.
        if (getItemCount() == 1)
            return super.onCreateViewHolder(parent, viewType);
        FrameLayout frameLayout = new FrameLayout(mContext);
        ImageView iv = new ImageView(mContext);
        // onBind looks this id up in the multi-item case, so the two must match.
        iv.setId(R.id.iv_product);
        // The thumbnail is 70dp square with a 6dp right margin, both converted to pixels for the
        // device density, leaving a gap after each picture.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(SystemUtil.dip2px(mContext, 70), SystemUtil.dip2px(mContext, 70));
        params.setMargins(0, 0, SystemUtil.dip2px(mContext, 6), 0);
        iv.setLayoutParams(params);
        frameLayout.addView(iv);
        return new BaseRecyclerViewHolder(frameLayout);
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, OrderItemModel data) {
        if (getItemCount() == 1) {
            holder.getTextView(R.id.name).setText(data.getName());
            // The size text is skuDesc and the quantity joined by ×, passed into the
            // market_size_label format; for skuDesc "L" and num 2 the argument is "L×2".
            holder.getTextView(R.id.tv_flag_size).setText(String.format(mContext.getResources().getString(R.string.market_size_label), data.getSkuDesc() + "×" + data.getNum()));
            GlideUtils.loadImage(StringUtil.makePic(data.getImg()), holder.getImageView(R.id.img_product));
            return;
        }
        // Several items show only their pictures; name and size are not displayed.
        GlideUtils.loadImage(StringUtil.makePic(data.getImg()), holder.getImageView(R.id.iv_product));
    }

    @Override
    protected int getLayoutId(int t) {
        return R.layout.recycler_order_sub_item;
    }
}
