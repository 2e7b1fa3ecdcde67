/*
 * Runs the personal-center screen: a four-column grid of order shortcuts with count badges, a
 * four-column tool grid, a student carousel with dot indicators, and the user's name, phone and
 * avatar. initView builds the adapters and the student list, and initData and getUserInfo rely on
 * these already existing. initData shows the cached login info first and then calls getUserInfo to
 * refresh from the server. A broadcast receiver registered in onActivityCreated calls getUserInfo
 * again whenever either of its two actions is received. The student list is mutated in place and
 * both the student and dot adapters are notified together.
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
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedex.client.kernel.gson.GsonHelper;
import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.SystemUtil;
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
import com.bralevex.edu.module.base.view.widget.decoration.CenterScrollListener;
import com.bralevex.edu.module.base.view.widget.decoration.ScrollZoomLayoutManager;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.message.view.activity.MessageActivity;
import com.bralevex.edu.module.order.model.ORDER_TYPE;
import com.bralevex.edu.module.order.view.activity.MyOrdersActivity;
import com.bralevex.edu.module.personal.model.MINE_TYPE;
import com.bralevex.edu.module.personal.model.StudentModel;
import com.bralevex.edu.module.personal.model.UserSettingsInfo;
import com.bralevex.edu.module.personal.view.activity.AddressListActivity;
import com.bralevex.edu.module.personal.view.activity.MineSettingsActivity;
import com.bralevex.edu.module.personal.view.activity.MyChildrenActivity;
import com.bralevex.edu.module.personal.view.adapter.RecyclerDotAdapter;
import com.bralevex.edu.module.personal.view.adapter.RecyclerOrderAdapter;
import com.bralevex.edu.module.personal.view.adapter.RecyclerToolAdapter;
import com.bralevex.edu.module.personal.view.adapter.StudentAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements View.OnClickListener so that the views wired by the binder can route their clicks to
 * onClick.
 */
public class UserCenterFragment extends BaseLazyFragment implements View.OnClickListener {

    /**
     * Public and assigned by the view binder, like the other view fields below.
     */
    public PullToRefreshScrollView mSvContent;
    /**
     * 我的订单
     **/
    RecyclerView mRecyclerView;
    RecyclerOrderAdapter mRecAdapter;
    /**
     * 通用工具模块
     **/
    RecyclerView mRecyclerToolView;
    RecyclerToolAdapter mToolAdapter;
    TextView mTvMobile;
    TextView mTvName;
    ImageView mIvAvatar;
    /**
     * The current user info. It is replaced by initData, by the settings response and by the
     * student-list response, whichever runs last.
     */
    LoginResult model;
    /**
     * 我的孩子
     **/
    RecyclerView mRecyclerStudent;
    /**
     * The same list object is handed to both the student and dot adapters in initView, so code
     * below clears and refills it rather than reassigning it.
     */
    List<StudentModel> mStudents;
    RecyclerView mRecyclerDot;
    StudentAdapter mStudentAdapter;
    RecyclerDotAdapter mDotAdapter;
    /**
     * Kept as a field so the scroll listener can read the centered position and the student
     * callback can scroll the carousel back to the first item.
     */
    ScrollZoomLayoutManager scrollZoomLayoutManager;

    /**
     * Any broadcast that matches the filter built in onActivityCreated triggers a full refresh
     * through getUserInfo.
     */
    BroadcastReceiver subReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getUserInfo();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the same activity the receiver was registered on in onActivityCreated.
        getActivity().unregisterReceiver(subReceiver);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.bralevex.edu.cattle.information");
        intentFilter.addAction("com.bralevex.edu.cattle.children");
        getActivity().registerReceiver(subReceiver, intentFilter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lyt_information:
                ActivityUtils.startActivity(getActivity(), MineSettingsActivity.class);
                break;
            case R.id.iv_avatar:
                StringUtil.isNotEmpty(model.getPic());
                break;
            case R.id.tv_more:
                //跳转至我的孩子
                ActivityUtils.startActivity(getActivity(), MyChildrenActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Sends three independent requests. They can finish in either order; the first two both replace
     * model, so the one of them that finishes last decides what model holds. The third fills the
     * order shortcuts' count badges.
     */
    public void getUserInfo() {
        // Each callback is built with the hosting activity.
        APINewUtil.getUtil().fetchUserSettingsInfo(new WDNewNetServiceCallback<ResponseData<UserSettingsInfo>>(getActivity()) {
            @Override
            protected void onSuccess(Call<ResponseData<UserSettingsInfo>> call, Response<ResponseData<UserSettingsInfo>> response, ResponseData<UserSettingsInfo> result) {
                //更新基本信息
                UserSettingsInfo serverInfo = result.data;
                // fillData turns the server settings into the LoginResult that replaces model.
                model = HflApplication.getAppCtx().fillData(serverInfo);
                mTvName.setText(model.getMainName());
                mTvMobile.setText(model.mobile);
                // The placeholder avatar is shown while the picture loads.
                GlideApp.with(HflApplication.getAppCtx()).load(model.getPic()).placeholder(R.mipmap.universal_head_nor_).into(mIvAvatar);
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onFailure(Call<ResponseData<UserSettingsInfo>> call, NetworkFailure t) {

            }
        });

        //掉接口获取用户学生列表，并更新信息
        APINewUtil.getUtil().getStudentList(new WDNewNetServiceCallback<ResponseData<StudentModel[]>>(getActivity()) {
            @Override
            protected void onSuccess(Call<ResponseData<StudentModel[]>> call, Response<ResponseData<StudentModel[]>> response, ResponseData<StudentModel[]> result) {
                //默认选择学生排序
                StudentModel[] datas = result.data;
                // The list is cleared before the result is checked, so a null or empty array
                // leaves the carousel empty and hides the section below.
                mStudents.clear();
                List<StudentModel> sorts = new ArrayList<>();
                if (datas != null && datas.length > 0) {
                    for (int idx = 0; idx < datas.length; idx++) {
                        sorts.add(datas[idx]);
                    }
                }
                if (sorts.size() > 0) {
                    // Sorting uses StudentModel's natural ordering, and the first element after
                    // sorting is treated as the default student.
                    Collections.sort(sorts);
                    mStudents.addAll(sorts);
                    mDotAdapter.notifyDataSetChanged();
                    mStudentAdapter.notifyDataSetChanged();
                    // The carousel scrolls back to the first student and the first dot is checked,
                    // so both start on the default.
                    scrollZoomLayoutManager.smoothScrollToPosition(mRecyclerStudent, null, 0);
                    mDotAdapter.setItemChecked(0, true);
                } else {
                    // Both adapters are still notified because clearing the list changed their
                    // data.
                    mDotAdapter.notifyDataSetChanged();
                    mStudentAdapter.notifyDataSetChanged();
                }

                //是否显示我的学生
                if (mStudents.size() > 0) {
                    findViewById(R.id.lyt_children).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.lyt_children).setVisibility(View.GONE);
                }

                //获取默认学生并刷新数据
                if (sorts.size() > 0) {
                    // This replaces model with the default student's info, which also supersedes
                    // the cached student that initData added.
                    StudentModel currentModel = sorts.get(0);
                    model = HflApplication.getAppCtx().fillStudent(currentModel);
                }
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onFailure(Call<ResponseData<StudentModel[]>> call, NetworkFailure t) {

            }
        });

        //会员提示数量，更新订单角标
        APINewUtil.getUtil().memberPromptsNum(new WDNewNetServiceCallback<ResponseData>(getActivity()) {
            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                try {
                    // result.data is cast to a Map, serialized to JSON text by GsonHelper and
                    // parsed into a JSONObject for the badges; a parse error is only logged.
                    mRecAdapter.setJsonNum(new JSONObject(GsonHelper.mapToJson((Map) result.data)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {

            }
        });
    }

    @Override
    public void initView() {
        //订单模块
        mRecAdapter = new RecyclerOrderAdapter(getActivity());
        // Order shortcuts are laid out in four columns.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mRecyclerView.setAdapter(mRecAdapter);
        mRecAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<ORDER_TYPE>() {
            @Override
            public void onItemClick(View view, int position, ORDER_TYPE data) {
                Bundle params = new Bundle();
                // The chosen order type is passed to MyOrdersActivity under the key "tag".
                params.putSerializable("tag", data);
                ActivityUtils.startActivity(getActivity(), MyOrdersActivity.class, params);
            }
        });
        //工具模块
        mToolAdapter = new RecyclerToolAdapter(getActivity());
        mRecyclerToolView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mRecyclerToolView.setAdapter(mToolAdapter);
        mToolAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<MINE_TYPE>() {
            @Override
            public void onItemClick(View view, int position, MINE_TYPE data) {
                // MINE_TYPE values other than these four cases do nothing.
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
                }
            }
        });

        //学生列表
        mStudents = new ArrayList<>();
        mStudentAdapter = new StudentAdapter(getActivity(), mStudents);
        // The second argument is 10 converted from px to dp by SystemUtil.px2dip.
        scrollZoomLayoutManager = new ScrollZoomLayoutManager(getActivity(), SystemUtil.px2dip(getActivity(), 10));
        scrollZoomLayoutManager.setMaxScale(1f);
        // When a scroll settles, the dot for the centered student is checked; super is called
        // first so the base listener's own handling still runs.
        mRecyclerStudent.addOnScrollListener(new CenterScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mDotAdapter.setItemChecked(scrollZoomLayoutManager.getCurrentPosition(), true);
                }
            }
        });
        mRecyclerStudent.setLayoutManager(scrollZoomLayoutManager);
        mRecyclerStudent.setAdapter(mStudentAdapter);
        //学生指示点列表
        mDotAdapter = new RecyclerDotAdapter(getActivity(), mStudents);
        mRecyclerDot.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Both spacing arguments are 6 dp converted to px.
        mRecyclerDot.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(getActivity(), 6), SystemUtil.dip2px(getActivity(), 6)));
        mRecyclerDot.setAdapter(mDotAdapter);
    }

    @Override
    public void initData() {
        //更新基本信息
        model = UserStore.getUserLoginInfo();
        mTvName.setText(model.getMainName());
        //更新学生信息
        if (isStudent()) {
            mStudents.add(new StudentModel(model));
            mStudentAdapter.notifyDataSetChanged();
        }

        //掉接口获取数据
        getUserInfo();
        GlideApp.with(HflApplication.getAppCtx()).load(model.getPic()).placeholder(R.mipmap.universal_head_nor_).into(mIvAvatar);
    }

    @Override
    public void initListener() {
        // With mode DISABLED the pull gestures are switched off, so the listener below takes
        // effect only if the mode is changed.
        mSvContent.setMode(PullToRefreshBase.Mode.DISABLED);
        mSvContent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                ((BaseActivity) getActivity()).doShowLoadingDialog();
                // The refresh state ends at once, and no request is made here.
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
    public int getLayoutId() {
        return R.layout.fragment_user_center;
    }
}
