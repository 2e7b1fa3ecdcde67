/*
 * Shows banner entries in a recycler list, each as an image with a title and a time, and reports
 * taps on an entry to a listener set through setmListener. onBind picks the image source for each
 * item and attaches the click handler, and the listener field is read only when a tap happens.
 */
package com.bralevex.edu.module.market.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.GlideApp;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.market.model.BannerDetail;

public class BannerImageAdapter extends RecyclerBaseAdapter<BannerDetail> {

    private Context context;

    BannerListener mListener;

    public BannerImageAdapter(Context context, BannerDetail[] datas) {
        super(context, datas);
        this.context = context;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.recycler_banner_pre;
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, final int position, final BannerDetail data) {
        ImageView ivImg = holder.getImageView(R.id.iv_banner);
        TextView tvDate = holder.getTextView(R.id.tv_date);
        TextView tvTitle = holder.getTextView(R.id.tv_title);

        // A non-empty image URL is loaded through Glide, centre-cropped, with the preview
        // background as placeholder while it loads. With no URL a local drawable is used: the size
        // background when isSize is true and the preview background otherwise.
        if (StringUtil.isNotEmpty(data.getImgUrl())) {
            GlideApp.with(HflApplication.getAppCtx()).load(StringUtil.makePicOriginal(data.getImgUrl())).centerCrop()
                    .placeholder(R.mipmap.market_pre_bg)
                    .into(ivImg);
        } else {
            if (data.isSize()) {
                ivImg.setImageResource(R.mipmap.market_size_bg);
            } else {
                ivImg.setImageResource(R.mipmap.market_pre_bg);
            }
        }
        tvTitle.setText(data.getName());
        tvDate.setText(data.getTime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is looked up at tap time, so it may be set after rows are bound;
                // with none set a tap does nothing.
                if (mListener != null) {
                    mListener.onClick(data);
                }
            }
        });
    }

    public interface BannerListener {
        void onClick(BannerDetail detail);
    }

    public void setmListener(BannerListener mListener) {
        this.mListener = mListener;
    }
}
