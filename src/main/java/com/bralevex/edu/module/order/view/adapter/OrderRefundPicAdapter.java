/*
 * Binds each refund order item row: product image, name, size text and price, plus a nested
 * four-column grid of pictures driven by a ChoicePicAdapter. The host sets one PicListener through
 * setmPicListener, and every picture click, add or delete in any row's grid is relayed to it
 * together with that row's OrderItemModel. One SpaceItemDecoration instance is shared by the grids
 * of all rows.
 */
package com.bralevex.edu.module.order.view.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.GlideApp;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.market.view.widget.FlagTextView;
import com.bralevex.edu.module.market.view.widget.TotalTextView;
import com.bralevex.edu.module.order.model.OrderItemModel;

import java.util.List;

/**
 * 退款图片列表
 */

public class OrderRefundPicAdapter extends RecyclerBaseAdapter<OrderItemModel> {
    /**
     * Receives picture events from every row; it may stay null, and then those events are dropped.
     */
    public ChoicePicAdapter.PicListener mPicListener;

    public void setmPicListener(ChoicePicAdapter.PicListener mPicListener) {
        this.mPicListener = mPicListener;
    }

    /**
     * Created once with a 4dp gap and reused for each nested grid, which is why onBind removes it
     * before adding it.
     */
    SpaceItemDecoration spaceItemDecoration;

    public OrderRefundPicAdapter(Context mContext, List<OrderItemModel> mDatas) {
        super(mContext, mDatas);
        spaceItemDecoration = new SpaceItemDecoration(SystemUtil.dip2px(mContext, 4));
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.recycler_order_refund_pic_item;
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, final OrderItemModel sub) {
        GlideApp.with(HflApplication.getAppCtx())
                .load(StringUtil.makePic(sub.getImg()))
                .placeholder(R.mipmap.default_nor)
                .into(holder.getImageView(R.id.iv_product));

        FlagTextView tv = ((FlagTextView) holder.getView(R.id.w_tv_name));
        tv.setText(sub.getName());

        TextView tvSize = holder.getTextView(R.id.tv_size);
        // The size string takes two arguments; the second is passed as an empty string so only the
        // SKU description appears.
        tvSize.setText(String.format(mContext.getString(R.string.market_details_comment_size), sub.getSkuDesc(), ""));

        TotalTextView tvPrice = ((TotalTextView) holder.getTextView(R.id.tv_price));
        tvPrice.setPriceNoFormat(sub.getPrice());

        //pic
        RecyclerView recyclerPic = (RecyclerView) holder.getView(R.id.recycler_pic);
        // A new layout manager and adapter are set on every bind, so a recycled row shows the
        // pictures of its current item.
        recyclerPic.setLayoutManager(new GridLayoutManager(mContext, 4));
        // Removing first keeps a recycled row from gaining a second copy of the same decoration
        // and doubling the spacing.
        recyclerPic.removeItemDecoration(spaceItemDecoration);
        recyclerPic.addItemDecoration(spaceItemDecoration);

        ChoicePicAdapter adapter = new ChoicePicAdapter(mContext, sub.getPics());
        recyclerPic.setAdapter(adapter);
        // Each callback ignores the bean reported by the inner adapter and passes the captured
        // outer item instead, so the listener learns which product row the picture belongs to.
        adapter.setmPicListener(new ChoicePicAdapter.PicListener() {
            @Override
            public void onPicClick(OrderItemModel bean, String data) {
                if (mPicListener != null) {
                    mPicListener.onPicClick(sub, data);
                }
            }

            @Override
            public void onAddClick(OrderItemModel bean, String data) {
                if (mPicListener != null) {
                    mPicListener.onAddClick(sub, data);
                }
            }

            @Override
            public void onDelClick(OrderItemModel bean, String data) {
                if (mPicListener != null) {
                    mPicListener.onDelClick(sub, data);
                }
            }
        });

    }
}
