/*
 * Shows a selectable strip of product suits, each a rounded product image with a suit label, and
 * marks the chosen one with a heavier black border. Selection state lives in sp from
 * RecyclerChoiceBaseAdapter. onBind only reads it, so the base class decides which positions are
 * set.
 */
package com.bralevex.edu.module.market.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.GlideApp;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.adapter.RecyclerChoiceBaseAdapter;
import com.bralevex.edu.module.base.view.widget.circleImage.CornerTransform;
import com.bralevex.edu.module.market.model.marketmodel.ProductBean;
import com.bralevex.edu.module.market.view.widget.ChoiceFrameLayout;

import java.util.List;

public class MarketChosenSubAdapter extends RecyclerChoiceBaseAdapter<ProductBean> {

    public MarketChosenSubAdapter(Context mContext, List<ProductBean> datas) {
        super(mContext, datas);
        choiseMode = 1;
        // Position 0 is marked chosen at construction, so the first suit starts highlighted before
        // any tap.
        sp.put(0, true);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is wrapped in a ChoiceFrameLayout. Because inflate attaches the layout to that
        // root, it returns the frame, which becomes the holder's itemView and carries the border
        // background.
        ChoiceFrameLayout layout = new ChoiceFrameLayout(mContext);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), layout, true);
        return new BaseRecyclerViewHolder(view);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.recycler_market_choice_sub_item;
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, ProductBean data) {
        // The image is centre-cropped first and then given 4dp rounded corners, in that order.
        // These loads skip the memory cache.
        CornerTransform transformation = new CornerTransform(mContext, SystemUtil.dip2px(mContext, 4f));
        //加载图片
        GlideApp.with(HflApplication.getAppCtx())
                .load(StringUtil.makePic(data.getImg()))
                .skipMemoryCache(true)
                .placeholder(R.mipmap.default_nor)
                .transforms(new CenterCrop(), transformation)
                .into(holder.getImageView(R.id.iv_product));

        //设置选中状态
        if (sp != null && sp.get(position)) {
            // Chosen rows get 2dp padding inside a black border and the others 1dp inside a gray
            // one, so the chosen border reads heavier.
            int pa = SystemUtil.dip2px(mContext, 2f);
            holder.getView(R.id.lyt_body).setPadding(pa, pa, pa, pa);
            holder.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.market_shape_border_corner_padding_black));
        } else {
            int pa = SystemUtil.dip2px(mContext, 1f);
            holder.getView(R.id.lyt_body).setPadding(pa, pa, pa, pa);
            holder.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.market_shape_border_corner_padding_gray));
        }

        holder.getTextView(R.id.tv_name).setText(String.format(mContext.getResources().getString(R.string.market_choose_suit_label), "" + data.getSuit()));
    }
}
