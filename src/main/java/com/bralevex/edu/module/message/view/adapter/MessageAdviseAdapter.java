package com.bralevex.edu.module.message.view.adapter;

import android.content.Context;

import com.lanvedex.client.kernel.utils.DateUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.GlideApp;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.message.model.MessageBean;

import java.util.List;

public class MessageAdviseAdapter extends RecyclerBaseAdapter<MessageBean> {
    public MessageAdviseAdapter(Context mContext, List<MessageBean> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, MessageBean data) {
        holder.getTextView(R.id.tv_date).setText(DateUtil.getStringByFormat(data.getDate(), DateUtil.dateFormatYMD));
        holder.getTextView(R.id.tv_title).setText(data.getTitle());
        holder.getTextView(R.id.tv_content).setText(data.getContent());
        // The picture path goes through makePic before loading, unlike MessagePrimaryAdapter,
        // which loads getPic() unchanged.
        GlideApp.with(HflApplication.getAppCtx()).load(StringUtil.makePic(data.getPic())).placeholder(R.mipmap.default_nor).into(holder.getImageView(R.id.iv_pic));
    }

    /**
     * Counts over the whole data list, not just visible rows; an empty list gives 0.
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
        return R.layout.recycler_msg_advise_item;
    }
}
