/*
 * Shows a user-center screen with an avatar and a four-column grid of tool entries, each of which
 * opens another screen. The generated binder fills the view fields and routes clicks to onClick.
 * initData reads the cached login result, draws its avatar and requests fresh settings from the
 * server. getUserInfo's success handler replaces the model and draws the avatar again. subReceiver
 * is registered in onActivityCreated and unregistered in onDestroy, and it sends the same request
 * whenever either of its two broadcast actions arrives.
 */
package com.bralevex.edu.module.personal.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.service.NetworkFailure;
import com.bralevex.edu.core.utils.GlideApp;
import com.bralevex.edu.core.utils.IntentCenter;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.model.LoginResult;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.fragment.BaseLazyFragment;
import com.bralevex.edu.module.base.view.widget.decoration.ScrollZoomLayoutManager;
import com.bralevex.edu.module.message.view.activity.MessageActivity;
import com.bralevex.edu.module.order.view.activity.MyOrdersActivity;
import com.bralevex.edu.module.personal.model.MINE_TYPE;
import com.bralevex.edu.module.personal.model.UserSettingsInfo;
import com.bralevex.edu.module.personal.view.activity.AddressListActivity;
import com.bralevex.edu.module.personal.view.activity.MineSettingsActivity;
import com.bralevex.edu.module.personal.view.activity.MyChildrenActivity;
import com.bralevex.edu.module.personal.view.adapter.RecyclerToolAdapter;

import retrofit2.Call;
import retrofit2.Response;

public class UserCenterEasyFragment extends BaseLazyFragment implements View.OnClickListener {
    /**
     * The binder assigns these fields directly, so none of them can be private.
     */
    public PullToRefreshScrollView mSvContent;
    RecyclerView mRecyclerToolView;
    ImageView mIvAvatar;
    ScrollZoomLayoutManager scrollZoomLayoutManager;
    RecyclerToolAdapter mToolAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_center_easy;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(subReceiver);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter();
        // Either action makes subReceiver fetch the user settings again.
        intentFilter.addAction("com.bralevex.edu.cattle.information");
        intentFilter.addAction("com.bralevex.edu.cattle.children");
        getActivity().registerReceiver(subReceiver, intentFilter);
    }

    @Override
    public void initView() {
        mToolAdapter = new RecyclerToolAdapter(getActivity());
        // With four columns, six tool entries would form one row of 4 and one row of 2.
        mRecyclerToolView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mRecyclerToolView.setAdapter(mToolAdapter);
        mToolAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<MINE_TYPE>() {
            @Override
            public void onItemClick(View view, int position, MINE_TYPE data) {
                // Each listed type opens one screen, and CUSTOMER goes to chat through
                // IntentCenter. Any MINE_TYPE not listed here does nothing.
                switch (data) {
                    case CUSTOMER:
                        IntentCenter.toChat(getContext());
                        break;
                    case MESSAGE:
                        ActivityUtils.startActivity(getContext(), MessageActivity.class);
                        break;
                    case SETTING:
                        ActivityUtils.startActivity(getActivity(), MineSettingsActivity.class);
                        break;
                    case ADDRESS:
                        ActivityUtils.startActivity(getActivity(), AddressListActivity.class);
                        break;
                    case MYCHILD:
                        ActivityUtils.startActivity(getActivity(), MyChildrenActivity.class);
                        break;
                    case ORDER:
                        ActivityUtils.startActivity(getActivity(), MyOrdersActivity.class);
                        break;
                }
            }
        });
    }

    /**
     * The cached login result, which is replaced after each successful settings fetch.
     */
    LoginResult model;

    @Override
    public void initData() {
        // The avatar is drawn from this cached picture first, and a successful fetch then replaces
        // it. getPic is called on the result right away, so it must not be null here.
        model = UserStore.getUserLoginInfo();
        getUserInfo();
        // Glide shows the placeholder while the image loads.
        GlideApp.with(HflApplication.getAppCtx()).load(model.getPic()).placeholder(R.mipmap.universal_head_nor_).into(mIvAvatar);
    }

    @Override
    public void initListener() {
        // Pull gestures are off while the mode is DISABLED, so the listener below fires only if
        // the mode is changed later.
        mSvContent.setMode(PullToRefreshBase.Mode.DISABLED);
        mSvContent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                ((BaseActivity) getActivity()).doShowLoadingDialog();
                // The refresh completes at once, and this handler reloads no data.
                mSvContent.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                ((BaseActivity) getActivity()).doShowLoadingDialog();
                mSvContent.onRefreshComplete();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the two ids wired by the binder reach this method, and any other id falls through.
        switch (v.getId()) {
            case R.id.lyt_information:
                ActivityUtils.startActivity(getActivity(), MineSettingsActivity.class);
                break;
            case R.id.iv_avatar:
                if (StringUtil.isNotEmpty(model.getPic())) {
                }
                break;
        }
    }

    public void getUserInfo() {
        // The callback is built with the hosting activity.
        APINewUtil.getUtil().fetchUserSettingsInfo(new WDNewNetServiceCallback<ResponseData<UserSettingsInfo>>(getActivity()) {
            @Override
            protected void onSuccess(Call<ResponseData<UserSettingsInfo>> call,
                                     Response<ResponseData<UserSettingsInfo>> response, ResponseData<UserSettingsInfo> result) {
                UserSettingsInfo users = result.data;
                // fillData turns the server settings into a LoginResult, so later avatar clicks
                // see the new picture.
                model = HflApplication.getAppCtx().fillData(users);

                // The avatar is drawn again from the refreshed model.
                GlideApp.with(HflApplication.getAppCtx()).load(model.getPic()).placeholder(R.mipmap.universal_head_nor_).into(mIvAvatar);
            }

            @Override
            protected void onFailure(Call<ResponseData<UserSettingsInfo>> call, NetworkFailure t) {
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * This is a field initializer, so the receiver already exists when onActivityCreated registers
     * it.
     */
    BroadcastReceiver subReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent's action is not checked, so both filtered actions trigger the same
            // re-fetch.
            getUserInfo();
        }
    };
}
