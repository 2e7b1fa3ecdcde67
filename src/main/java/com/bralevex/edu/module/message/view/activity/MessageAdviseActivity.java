/*
 * Reuses the paged message list with the feedback category, its own title and empty text, and an
 * adapter for feedback rows. Loading, paging, read marking and row clicks all come from
 * MessageLogisticsActivity.
 */
package com.bralevex.edu.module.message.view.activity;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.message.model.MESSAGE_TYPE;
import com.bralevex.edu.module.message.model.MessageBean;
import com.bralevex.edu.module.message.view.adapter.MessageAdviseAdapter;

/**
 * 反馈消息：同物流消息的列表，分类为反馈，点开进入反馈详情
 */
public class MessageAdviseActivity extends MessageLogisticsActivity {

    @Override
    protected MESSAGE_TYPE getType() {
        return MESSAGE_TYPE.FEEDBACK;
    }

    @Override
    protected int getTitleId() {
        return R.string.message_advise_title;
    }

    @Override
    protected int getEmptyId() {
        return R.string.notify_none_dynamic;
    }

    /**
     * Called from the parent's initView, when mDatas already exists, so the adapter shares the
     * list the parent fills.
     */
    @Override
    protected RecyclerBaseAdapter<MessageBean> createAdapter() {
        return new MessageAdviseAdapter(this, mDatas);
    }
}
