/*
 * Shows system notices in one unpaged list. initView builds an inline adapter and an empty view,
 * and initData fetches all notices once. Only after a successful fetch does it append them and
 * tell the server that the system category has been read. Client and network errors only hide the
 * loading dialog and leave the list as it was.
 */
package com.bralevex.edu.module.message.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanvedex.client.kernel.utils.DateUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.NullNewNetServiceCallback;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.service.NetworkFailure;
import com.bralevex.edu.core.utils.GlideApp;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.widget.scroll.EmptyRecyclerView;
import com.bralevex.edu.module.message.model.MESSAGE_TYPE;
import com.bralevex.edu.module.message.model.MessageSystemModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 系统通知：user/member/systemInfo
 */
public class MessageSystemActivity extends BaseActivity {

    EmptyRecyclerView mRecyclerView;

    View mEmptyView;

    /**
     * The adapter holds this same list, so appending and then notifying is enough to refresh the
     * rows.
     */
    List<MessageSystemModel> mDatas = new ArrayList<>();
    RecyclerBaseAdapter<MessageSystemModel> mAdapter;

    @Override
    public void initView() {
        initToolbar(R.string.message_system_title);
        // Anonymous adapter whose rows read the model's public fields directly.
        mAdapter = new RecyclerBaseAdapter<MessageSystemModel>(this, mDatas) {
            @Override
            protected void onBind(BaseRecyclerViewHolder holder, int position, MessageSystemModel data) {
                holder.setText(R.id.tv_title, data.title);
                holder.setText(R.id.tv_content, data.content);
                // The raw creation time is reformatted as a year-month-day date for display.
                holder.setText(R.id.tv_date, DateUtil.getStringByFormat(data.date, DateUtil.dateFormatYMD));
                // Glide uses the application context, so the request is not bound to this screen's
                // lifecycle, and the placeholder shows while the image loads.
                GlideApp.with(HflApplication.getAppCtx()).load(StringUtil.makePic(data.img)).placeholder(R.mipmap.default_nor).into(holder.getImageView(R.id.iv_pic));
            }

            @Override
            protected int getLayoutId(int viewType) {
                return R.layout.recycler_msg_item;
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        ((TextView) mEmptyView.findViewById(R.id.tv_empty)).setText(R.string.notify_none_dynamic);
        ((ImageView) mEmptyView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.default_detail_none);
        mRecyclerView.setEmptyView(mEmptyView);
    }

    @Override
    public void initData() {
        doShowLoadingDialog();
        // One request with no page number, so the whole list comes back at once.
        APINewUtil.getUtil().getMessageSystemInfo(new WDNewNetServiceCallback<ResponseData<MessageSystemModel[]>>(this) {
            @Override
            protected void onSuccess(Call<ResponseData<MessageSystemModel[]>> call, Response<ResponseData<MessageSystemModel[]>> response, ResponseData<MessageSystemModel[]> result) {
                doHideLoadingDialog();
                // A null data field adds nothing, but the list is still notified.
                if (result.data != null) {
                    mDatas.addAll(Arrays.asList(result.data));
                }
                // Rows are appended rather than replaced, so running initData again would
                // duplicate them. The read mark that follows is sent only on success, so a failed
                // load leaves system notices unread.
                mAdapter.notifyDataSetChanged();
                // 已读
                APINewUtil.getUtil().updateMessageNoticeStatus(MESSAGE_TYPE.SYSTEM.getType(),
                        new NullNewNetServiceCallback<>(MessageSystemActivity.this));
            }

            // Both failure paths only hide the dialog, and neither sends the read mark.
            @Override
            protected void onClientError(int code, String message) {
                doHideLoadingDialog();
            }

            @Override
            protected void onFailure(Call<ResponseData<MessageSystemModel[]>> call, NetworkFailure t) {
                doHideLoadingDialog();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_list;
    }
}
