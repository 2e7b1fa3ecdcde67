/*
 * Binds each GateResult.Banner's name and description into recycler_gate_item, and picks the row's
 * background and icon by position.
 */
package com.bralevex.edu.module.base.view.adapter;

import android.content.Context;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.model.GateResult;

import java.util.List;

/**
 * 首页item
 */
public class RecyclerGateAdapter extends RecyclerBaseAdapter<GateResult.Banner> {
    public RecyclerGateAdapter(Context mContext, final List<GateResult.Banner> mdata) {
        super(mContext, mdata);
    }

    @Override
    protected void onBind(final BaseRecyclerViewHolder holder, final int position, GateResult.Banner data) {
      // The style depends only on position. Rows 0 and 2 share the gmxz background but have their
      // own icons, and every other row uses the kfzc background and icon, so reordering the data
      // leaves the styles where they are.
      if(position==0){
          holder.itemView.setBackgroundResource(R.drawable.universal_shape_bg_gate_gmxz);
          holder.setImageResource(R.id.iv_icon,R.mipmap.icon_host_gate_gmxz);
      }else if(position==2){
          holder.itemView.setBackgroundResource(R.drawable.universal_shape_bg_gate_gmxz);
          holder.setImageResource(R.id.iv_icon,R.mipmap.icon_host_gate_yhfk);
      }else {
          holder.itemView.setBackgroundResource(R.drawable.universal_shape_bg_gate_kfzc);
          holder.setImageResource(R.id.iv_icon,R.mipmap.icon_host_gate_kfzc);
      }
        holder.setText(R.id.tv_title,data.getName());
        holder.setText(R.id.tv_tip,data.getDes());
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.recycler_gate_item;
    }
}
