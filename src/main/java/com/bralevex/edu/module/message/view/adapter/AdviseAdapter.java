package com.bralevex.edu.module.message.view.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvedex.client.kernel.utils.DateUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.GlideApp;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.ItemTouchStatus;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.message.model.AdviseModel;

import java.util.List;

public class AdviseAdapter extends RecyclerBaseAdapter<AdviseModel> implements ItemTouchStatus {
    OptionListener mListener;
    public AdviseAdapter(Context mContext, List<AdviseModel> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, AdviseModel data) {
        // Recycled rows can keep the scroll offset left by a previous item; resetting to the
        // origin makes every bound row start unscrolled.
        holder.itemView.scrollTo(0, 0);
        GlideApp.with(HflApplication.getAppCtx())
                .load(StringUtil.makePic(data.getUserImg()))
                .placeholder(R.mipmap.universal_head_nor_).into(holder.getImageView(R.id.iv_head));
        holder.getTextView(R.id.tv_title).setText("示例商城");
        holder.getTextView(R.id.tv_content).setText(data.getContent());
        holder.getTextView(R.id.tv_date).setText(DateUtil.getStringByFormat(data.getCreateTime(), DateUtil.dateFormatYMD));
        // The row's model rides on the delete view, so the click reads the item bound at click
        // time rather than a captured position.
        holder.getTextView(R.id.tv_del).setTag(data);
        holder.getTextView(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdviseModel tag = (AdviseModel) v.getTag();
                // With no listener set, delete clicks are ignored.
                if (mListener != null){
                    mListener.onDel(tag);
                }
            }
        });
    }

    public void setmListener(OptionListener mListener) {
        this.mListener = mListener;
    }

    public interface OptionListener {
        void onDel(AdviseModel data);
    }
    @Override
    protected int getLayoutId(int type) {
        return R.layout.recycler_advise_item;
    }

    /**
     * Always false: this adapter never removes or reorders its data in response to touch gestures.
     */
    @Override
    public boolean onItemRemove(int position) {
        return false;
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        return false;
    }

    @Override
    public void onSaveItemStatus(RecyclerView.ViewHolder viewHolder) {

    }
}
