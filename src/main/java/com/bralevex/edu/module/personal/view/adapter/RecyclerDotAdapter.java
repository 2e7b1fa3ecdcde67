/*
 * Draws one small dot per student and builds each item view in code instead of inflating a layout.
 * The dot's drawable is chosen from the inherited sp value for that position.
 */
package com.bralevex.edu.module.personal.view.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.adapter.RecyclerChoiceBaseAdapter;
import com.bralevex.edu.module.market.view.widget.ChoiceFrameLayout;
import com.bralevex.edu.module.personal.model.StudentModel;

import java.util.List;

public class RecyclerDotAdapter extends RecyclerChoiceBaseAdapter<StudentModel> {
    public RecyclerDotAdapter(final Context mContext, List<StudentModel> mDatas) {
        super(mContext, mDatas);
        // choiseMode is a field of RecyclerChoiceBaseAdapter and is set to 1 here.
        choiseMode = 1;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder's view is a ChoiceFrameLayout wrapping a 6dp by 6dp ImageView with id
        // iv_product, which onBind looks up by that id.
        ChoiceFrameLayout layout = new ChoiceFrameLayout(mContext);
        ImageView imageView = new ImageView(mContext);
        imageView.setId(R.id.iv_product);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(SystemUtil.dip2px(mContext, 6), SystemUtil.dip2px(mContext, 6)));
        layout.addView(imageView);
        return new BaseRecyclerViewHolder(layout);
    }

    @Override
    protected void onBind(final BaseRecyclerViewHolder holder, int position, StudentModel data) {
        // When sp is null every dot gets the border shape. Otherwise sp.get(position) returning
        // true picks the filled shape and false picks the border shape.
        if (sp == null) {
            holder.getImageView(R.id.iv_product).setImageResource(R.drawable.universal_shape_border_corner_gary);
        } else {
            holder.getImageView(R.id.iv_product).setImageResource(sp.get(position) ? R.drawable.universal_shape_bg_corner_gary : R.drawable.universal_shape_border_corner_gary);
        }
    }

    @Override
    protected int getLayoutId(int viewType) {
        return 0;
    }
}
