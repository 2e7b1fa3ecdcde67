/*
 * Shows the message centre: a three-column grid of message categories with an unread badge, above
 * a list of recent messages. Loading is chained through MessageContract.Presenter. initData shows
 * a loading dialog and requests the titles; showMessageTitle fills the grid and badge, then
 * requests the list; showMessageList fills the list; complateLoaded hides the dialog. onResume
 * also shows a banner linking to the app's notification settings while notifications are off.
 */
package com.bralevex.edu.module.message.view.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.NotifyManagerUtils;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.widget.scroll.NoScrollEmptyRecyclerView;
import com.bralevex.edu.module.message.model.MESSAGE_TYPE;
import com.bralevex.edu.module.message.model.MessageBean;
import com.bralevex.edu.module.message.model.MessageTitleBean;
import com.bralevex.edu.module.message.view.adapter.MessagePrimaryAdapter;
import com.bralevex.edu.module.message.view.adapter.MessageTitleAdapter;
import com.bralevex.edu.module.message.view.mvp.MessageContract;
import com.bralevex.edu.module.message.view.mvp.MessagePresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 消息记录
 */
public class MessageActivity extends BaseActivity implements MessageContract.View, View.OnClickListener {

    MessageContract.Presenter mPresenter;
    MessagePrimaryAdapter mAdapter;
    MessageTitleAdapter mAdapterTitle;
    /**
     * Both lists are created once in initView and handed to the adapters. Updates clear and refill
     * them in place, then notify the adapter.
     */
    List<MessageBean> mDatas;
    List<MessageTitleBean> mDatasTitle;

    NoScrollEmptyRecyclerView mRecyclerView;

    View mEmptyView;

    RecyclerView mRecyclerTitle;

    TextView mTvFlag;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lyt_switch:
                NotifyManagerUtils.openNotificationSettingsForApp(this);
                break;
        }
    }

    @Override
    public void showMessageTitle(MessageTitleBean[] data) {
        // A null array leaves the grid empty, but the badge is still refreshed and the list is
        // still requested.
        mDatasTitle.clear();
        if (data != null) {
            mDatasTitle.addAll(Arrays.asList(data));
        }
        mAdapterTitle.notifyDataSetChanged();
        // The adapter produces the badge text; an empty result hides mTvFlag rather than showing
        // an empty badge.
        String unReadNum = mAdapterTitle.getUnReadTex();
        if (StringUtil.isNotEmpty(unReadNum)) {
            mTvFlag.setText(unReadNum);
            mTvFlag.setVisibility(View.VISIBLE);
        } else {
            mTvFlag.setVisibility(View.GONE);
        }

        // 请求数据成功
        mPresenter.getMessageList("", 1);
    }

    @Override
    public void showMessageList(MessageBean[] data) {
        mDatas.clear();
        if (data != null) {
            mDatas.addAll(Arrays.asList(data));
        }

        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void complateLoaded() {
        doHideLoadingDialog();
    }

    @Override
    public void setPresenter(MessageContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void initView() {

        initToolbar(R.string.notify_main);

        // The new presenter is not stored here; mPresenter is assigned only in setPresenter, and
        // it must be set before initData calls it.
        new MessagePresenter(this);

        mDatas = new ArrayList<>();
        mDatasTitle = new ArrayList<>();

        mAdapterTitle = new MessageTitleAdapter(this, mDatasTitle);
        mRecyclerTitle.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerTitle.setAdapter(mAdapterTitle);
        // A category whose type matches none of SYSTEM, LOGISTICS or FEEDBACK does nothing when
        // clicked.
        mAdapterTitle.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<MessageTitleBean>() {
            @Override
            public void onItemClick(View view, int position, MessageTitleBean item) {
                if (MESSAGE_TYPE.SYSTEM.getType().equals(item.getType())) {
                    ActivityUtils.startActivity(MessageActivity.this, MessageSystemActivity.class);
                } else if (MESSAGE_TYPE.LOGISTICS.getType().equals(item.getType())) {
                    ActivityUtils.startActivity(MessageActivity.this, MessageLogisticsActivity.class);
                } else if (MESSAGE_TYPE.FEEDBACK.getType().equals(item.getType())) {
                    ActivityUtils.startActivity(MessageActivity.this, MessageAdviseActivity.class);
                }
            }
        });

        mAdapter = new MessagePrimaryAdapter(this, mDatas);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<MessageBean>() {
            @Override
            public void onItemClick(View view, int position, MessageBean item) {
                // Navigation is left to MessageBean.jump, which chooses the target screen from the
                // subject type.
                item.jump(MessageActivity.this);
            }
        });

        ((TextView) mEmptyView.findViewById(R.id.tv_empty)).setText(R.string.notify_none_dynamic);
        ((ImageView) mEmptyView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.default_detail_none);
        // The empty view's text and image are set before it is attached, so an empty list shows
        // the no-messages state.
        mRecyclerView.setEmptyView(mEmptyView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checked on every resume, so the banner goes away once notifications are enabled in
        // settings and the user comes back.
        if (!NotifyManagerUtils.isNotifyEnabled(this)) {
            findViewById(R.id.lyt_switch).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.lyt_switch).setVisibility(View.GONE);
        }

        // Reloads only when titles are already present, so a resume with an empty title list skips
        // this reload.
        if (mDatasTitle != null && mDatasTitle.size() > 0) {
            initData();
        }

    }

    @Override
    public void initData() {
        doShowLoadingDialog();
        mPresenter.getMessageTitle();
    }

    @Override
    public Context getContextImpl() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_main;
    }
}
