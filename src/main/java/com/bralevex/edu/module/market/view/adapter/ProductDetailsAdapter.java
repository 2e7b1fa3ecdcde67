/*
 * Shows product detail pictures, one image path string per row, loaded at full resolution into the
 * row's iv_bg image, with extra space under the last row. Paths pass through
 * StringUtil.makePicOriginal before loading, and Glide is started on the application context
 * rather than the adapter's context.
 */
package com.bralevex.edu.module.market.view.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.GlideApp;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;

import java.util.List;

public class ProductDetailsAdapter extends RecyclerBaseAdapter<String> {

    boolean isRecommend = true;

    public ProductDetailsAdapter(Context mContext, List<String> mDatas) {
        super(mContext, mDatas);
    }

    /**
     * Each bind also sets the row's bottom margin, 70dp on the last row and 0 on every other,
     * since a recycled holder may still carry the 70dp from an earlier last-row bind.
     */
    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, String data) {
        // Loads at the picture's original pixel size and skips the disk cache; the placeholder
        // shows until the image arrives, and dontAnimate drops the transition.
        GlideApp.with(HflApplication.getAppCtx())
                .load(StringUtil.makePicOriginal(data))
                .placeholder(R.mipmap.default_nor)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate()
                .into(holder.getImageView(R.id.iv_bg));
        // A second request for the same path decodes it as a Bitmap into the same view, with the
        // same size, cache and placeholder settings.
        GlideApp.with(HflApplication.getAppCtx())
                .asBitmap()
                .load(StringUtil.makePicOriginal(data))
                .placeholder(R.mipmap.default_nor)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate()
                .into(holder.getImageView(R.id.iv_bg));
        // extra bottom space below the last item
        if (position == getItemCount() - 1) {
            ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).bottomMargin = SystemUtil.dip2px(mContext, 70);
        } else {
            ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).bottomMargin = 0;
        }
    }

    @Override
    protected int getLayoutId(int type) {
        // Every row uses the same layout whatever the view type.
        return R.layout.recycler_product_detail_item;
    }

    public void make() {
    }
}
