package com.bralevex.edu.module.message.view.adapter;

import android.content.Context;
import android.view.View;

import com.lanvedex.client.kernel.utils.DateUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.GlideApp;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.message.model.MessageBean;

import java.util.List;

public class MessageLogisticsAdapter extends RecyclerBaseAdapter<MessageBean> {
    public MessageLogisticsAdapter(Context mContext, List<MessageBean> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, MessageBean data) {
        // INVISIBLE, not GONE, keeps the count's space so the row layout does not shift between
        // express and other messages.
        if (data.isExpress()){
            holder.getView(R.id.tv_num).setVisibility(View.INVISIBLE);
        }else {
            holder.getView(R.id.tv_num).setVisibility(View.VISIBLE);
        }
        holder.getTextView(R.id.tv_date).setText(DateUtil.getStringByFormat(data.getDate(), DateUtil.dateFormatYMD));
        holder.getTextView(R.id.tv_title).setText(data.getTitle());
        holder.getTextView(R.id.tv_content).setText(data.getContent());
        // The count is concatenated into a String, so logistics_count must take it with %s; a %d
        // placeholder would throw at format time. For example, getNum() of 3 is passed as "3".
        holder.getTextView(R.id.tv_num).setText(String.format(mContext.getResources().getString(R.string.logistics_count), data.getNum() + ""));
        GlideApp.with(HflApplication.getAppCtx()).load(StringUtil.makePic(data.getPic())).placeholder(R.mipmap.default_nor).into(holder.getImageView(R.id.iv_pic));
    }

    /**
     * Counts unread items across the whole data list; an empty list gives 0.
     */
    public int getUnRead(){
        int i = 0;
        for (MessageBean mData : mDatas) {
            if (!mData.isRead()){
                i++;
            }
        }
        return i;
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.recycler_msg_logistics_item;
    }
}
