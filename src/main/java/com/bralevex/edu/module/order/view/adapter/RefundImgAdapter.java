/*
 * Shows order items as a row of product thumbnails. Views are built in code instead of from a
 * layout: each item is a FrameLayout holding one 70dp square ImageView with a 6dp right margin and
 * a bordered background. onBind loads the item's picture into that ImageView with Glide.
 */
package com.bralevex.edu.module.order.view.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.GlideApp;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.order.model.OrderItemModel;

import java.util.List;

/**
 * 退货 图片
 */

public class RefundImgAdapter extends RecyclerBaseAdapter<OrderItemModel> {

    public RefundImgAdapter(Context mContext, List<OrderItemModel> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected int getLayoutId(int type) {
        // onCreateViewHolder is overridden and builds the view itself without calling this, so no
        // layout resource is needed.
        return 0;
    }

    @Override
    public RecyclerBaseAdapter.BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout layout = new FrameLayout(mContext);

        ImageView iv = new ImageView(mContext);
        // The id lets holder.getImageView(R.id.iv_product) in onBind find this view.
        iv.setId(R.id.iv_product);
        FrameLayout.LayoutParams ivparams = new FrameLayout.LayoutParams(SystemUtil.dip2px(mContext, 70), SystemUtil.dip2px(mContext, 70));
        ivparams.setMargins(0, 0, SystemUtil.dip2px(mContext, 6), 0);
        iv.setLayoutParams(ivparams);
        iv.setBackgroundResource(R.drawable.universal_border_corner_gary);

        layout.addView(iv);
        return new RecyclerBaseAdapter.BaseRecyclerViewHolder(layout);
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, OrderItemModel sub) {
        // Null entries are skipped without loading any image.
        if (sub == null) {
            return;
        }

        GlideApp.with(HflApplication.getAppCtx())
                .load(StringUtil.makePic(sub.getImg()))
                .placeholder(R.mipmap.default_nor)
                .into(holder.getImageView(R.id.iv_product));
    }

}
