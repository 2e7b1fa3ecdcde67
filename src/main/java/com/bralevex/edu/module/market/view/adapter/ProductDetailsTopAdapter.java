/*
 * Shows a set of product thumbnails as a single-choice list with the first thumbnail selected from
 * the start. Each row is a ChoiceFrameLayout built in code around a 60dp image. onBind reads sp to
 * frame the selected row with the main-colour border and every other row with the grey one.
 */
package com.bralevex.edu.module.market.view.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.GlideApp;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerChoiceBaseAdapter;
import com.bralevex.edu.module.market.view.widget.ChoiceFrameLayout;

import java.util.List;

public class ProductDetailsTopAdapter extends RecyclerChoiceBaseAdapter<String> {
    public ProductDetailsTopAdapter(Context mContext, List<String> datas) {
        super(mContext, datas);
        choiseMode = 1;
        // Position 0 starts selected, so its border is drawn before any tap.
        sp.put(0, true);

    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ChoiceFrameLayout frameLayout = new ChoiceFrameLayout(mContext);
        ImageView iv = new ImageView(mContext);
        iv.setLayoutParams(new ViewGroup.LayoutParams(SystemUtil.dip2px(mContext, 60), SystemUtil.dip2px(mContext, 60)));
        // onBind finds the image and the frame through these two ids, so they must match its
        // lookups.
        iv.setId(R.id.iv_product);
        frameLayout.setId(R.id.lyt_body);
        // 2dp padding on every side leaves a ring around the image where the background border
        // shows.
        int p = SystemUtil.dip2px(mContext, 2);

        frameLayout.setPadding(p, p, p, p);
        frameLayout.addView(iv);
        return new BaseRecyclerViewHolder(frameLayout);
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, String data) {
        GlideApp.with(HflApplication.getAppCtx())
                .load(StringUtil.makePic(data))
                .placeholder(R.mipmap.default_nor)
                .into(holder.getImageView(R.id.iv_product));
        // Without sp every row gets the grey border.
        if (sp == null)
            holder.getView(R.id.lyt_body).setBackground(mContext.getResources().getDrawable(R.drawable.universal_shape_border_corner_gary));
        else
            holder.getView(R.id.lyt_body).setBackground(sp.get(position) ? mContext.getResources().getDrawable(R.drawable.universal_shape_border_corner_main) : mContext.getResources().getDrawable(R.drawable.universal_shape_border_corner_gary));
    }

    @Override
    protected int getLayoutId(int type) {
        // No layout id is given because rows are built in code in onCreateViewHolder.
        return 0;
    }
}
