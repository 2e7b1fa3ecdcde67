/*
 * Shows one message category as a paged list. initView builds the list and its empty view,
 * initData loads page 1 and has the presenter mark the category read, and reaching the bottom
 * requests the next page. Subclasses change the category, title, empty text and adapter through
 * four overridable methods. The presenter answers through showMessageList, which appends a page,
 * and through complateLoaded, which ends the loading state and hides the dialog. The loading and
 * hasMore flags keep at most one request in flight and stop requests after the first empty page.
 */
package com.bralevex.edu.module.message.view.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.widget.scroll.EmptyRecyclerView;
import com.bralevex.edu.module.message.model.MESSAGE_TYPE;
import com.bralevex.edu.module.message.model.MessageBean;
import com.bralevex.edu.module.message.model.MessageTitleBean;
import com.bralevex.edu.module.message.view.adapter.MessageLogisticsAdapter;
import com.bralevex.edu.module.message.view.mvp.MessageContract;
import com.bralevex.edu.module.message.view.mvp.MessagePresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 物流消息：按分类分页取 user/member/userNotice，滑到底加载下一页，打开时标记该分类已读
 */
public class MessageLogisticsActivity extends BaseActivity implements MessageContract.View {

    /**
     * Assigned only through setPresenter; initData relies on it, so the presenter created in
     * initView must have called setPresenter by then.
     */
    MessageContract.Presenter mPresenter;

    EmptyRecyclerView mRecyclerView;

    View mEmptyView;

    List<MessageBean> mDatas = new ArrayList<>();
    RecyclerBaseAdapter<MessageBean> mAdapter;

    /**
     * Last page requested; the scroll listener asks for page + 1, so after page 2 the next request
     * is for page 3.
     */
    int page;
    /**
     * Set while a page is on its way; an empty page ends the list.
     */
    boolean loading;
    /**
     * Starts true so page 1 is always requested; once it is false, load does nothing for the rest
     * of this screen.
     */
    boolean hasMore = true;

    protected MESSAGE_TYPE getType() {
        return MESSAGE_TYPE.LOGISTICS;
    }

    protected int getTitleId() {
        return R.string.message_logistics_title;
    }

    protected int getEmptyId() {
        return R.string.mine_none_msg_logistics;
    }

    protected RecyclerBaseAdapter<MessageBean> createAdapter() {
        return new MessageLogisticsAdapter(this, mDatas);
    }

    @Override
    public void initView() {
        initToolbar(getTitleId());
        // Not kept in a local variable; the presenter's constructor has to hand itself back
        // through setPresenter.
        new MessagePresenter(this);
        mAdapter = createAdapter();
        mAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<MessageBean>() {
            @Override
            public void onItemClick(View view, int position, MessageBean item) {
                // Row taps are handed to the message item itself, with this activity as the
                // context.
                item.jump(MessageLogisticsActivity.this);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        ((TextView) mEmptyView.findViewById(R.id.tv_empty)).setText(getEmptyId());
        ((ImageView) mEmptyView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.default_detail_none);
        mRecyclerView.setEmptyView(mEmptyView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 limits this to downward scrolls, and canScrollVertically(1) being false
                // means the bottom edge of the list is showing.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    load(page + 1);
                }
            }
        });
    }

    @Override
    public void initData() {
        doShowLoadingDialog();
        load(1);
        // The read mark is sent together with the first page request, without waiting for its
        // result.
        mPresenter.updateIsRead(getType().getType());
    }

    void load(int page) {
        // The bottom check passes on every further scroll step, so this guard turns repeats into
        // no-ops while a page is pending.
        if (loading || !hasMore) {
            return;
        }
        loading = true;
        // page is advanced when the request goes out, not when it succeeds.
        this.page = page;
        mPresenter.getMessageList(getType().getType(), page);
    }

    @Override
    public void showMessageList(MessageBean[] data) {
        loading = false;
        // A null or empty array counts as the end: page 3 returning an empty array sets hasMore to
        // false and appends nothing.
        hasMore = data != null && data.length > 0;
        if (hasMore) {
            mDatas.addAll(Arrays.asList(data));
        }
        // Notified even for an empty page, so the list and its empty view can update when page 1
        // has no rows.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMessageTitle(MessageTitleBean[] data) {
    }

    @Override
    public void complateLoaded() {
        // Cleared here as well as in showMessageList, so whenever the presenter reports
        // completion, more pages can be requested.
        loading = false;
        doHideLoadingDialog();
    }

    @Override
    public void setPresenter(MessageContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public Context getContextImpl() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_list;
    }
}
