package com.bralevex.edu.module.message.view.adapter;

import android.content.Context;

import com.lanvedex.client.kernel.utils.DateUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.GlideApp;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.message.model.MessageBean;

import java.util.List;

/**
 * Binds title, content, date and picture into a single row layout.
 */
public class MessagePrimaryAdapter extends RecyclerBaseAdapter<MessageBean> {
    public MessagePrimaryAdapter(Context mContext, List<MessageBean> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, MessageBean data) {
        holder.getTextView(R.id.tv_title).setText(data.getTitle());
        holder.getTextView(R.id.tv_content).setText(data.getContent());
        holder.getTextView(R.id.tv_date).setText(DateUtil.getStringByFormat(data.getDate(), DateUtil.dateFormatYMD));
        // getPic() is loaded unchanged, without makePic, so it must already be a loadable address.
        GlideApp.with(HflApplication.getAppCtx()).load(data.getPic()).placeholder(R.mipmap.default_nor).into(holder.getImageView(R.id.iv_pic));
    }


    @Override
    protected int getLayoutId(int type) {
        return R.layout.recycler_msg_item;
    }
}
