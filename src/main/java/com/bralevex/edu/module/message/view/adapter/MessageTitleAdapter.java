package com.bralevex.edu.module.message.view.adapter;

import android.content.Context;
import android.view.View;

import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.GlideApp;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.message.model.MessageTitleBean;

import java.util.List;

public class MessageTitleAdapter extends RecyclerBaseAdapter<MessageTitleBean> {
    public MessageTitleAdapter(Context mContext, List<MessageTitleBean> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, MessageTitleBean data) {
        holder.getTextView(R.id.tv_title).setText(data.getName());
        holder.getTextView(R.id.tv_unread).setText(data.getUnRead() + "");
        // The badge is GONE at zero so it takes no space, while the flag below uses INVISIBLE and
        // keeps its slot.
        if (data.getUnRead() == 0){
            holder.getTextView(R.id.tv_unread).setVisibility(View.GONE);
        }else {
            holder.getTextView(R.id.tv_unread).setVisibility(View.VISIBLE);
        }
        if (isUnRead(data)){
            holder.getView(R.id.iv_flag).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.iv_flag).setVisibility(View.INVISIBLE);
        }
        GlideApp.with(HflApplication.getAppCtx()).load(data.getPic()).placeholder(R.mipmap.default_nor).into(holder.getImageView(R.id.iv_pic));
    }

    /**
     * Matches by name, not by instance: true if any item with the same name has unread above 0, so
     * items sharing a name share the flag. A null name on titleBean throws.
     */
    public boolean isUnRead(MessageTitleBean titleBean){
        for (MessageTitleBean mData : mDatas) {
            if (mData.getUnRead() > 0 && titleBean.getName().equals(mData.getName())){
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the content of the first item in list order with unread messages, or "" when none
     * has any or the list is empty.
     */
    public String getUnReadTex(){
        for (MessageTitleBean mData : mDatas) {
            if (mData.getUnRead() > 0 ){
                return mData.getContent();
            }
        }
        return "";
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.recycler_msg_title_item;
    }
}
