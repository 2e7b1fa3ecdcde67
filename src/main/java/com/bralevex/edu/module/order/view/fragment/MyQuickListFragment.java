/*
 * Shows the user's quick orders in a pull-down-to-refresh list. initData shows a loading dialog
 * and calls fetchOrderListResult, whose success callback replaces the contents of the shared mData
 * with the downloaded array and tells the adapter to redraw. Tapping a row opens
 * QuickDetailsActivity with that row's object. Every network callback returns early when the
 * fragment no longer has an activity; otherwise it hides the loading dialog and ends the refresh
 * animation.
 */
package com.bralevex.edu.module.order.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.service.NetworkFailure;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.fragment.BaseFragment;
import com.bralevex.edu.module.base.view.widget.scroll.PullToRefreshEmptyRecyclerView;
import com.bralevex.edu.module.order.model.OrderQuickListResult;
import com.bralevex.edu.module.order.view.activity.QuickDetailsActivity;
import com.bralevex.edu.module.order.view.adapter.OrderQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 快速下单列表
 */

public class MyQuickListFragment extends BaseFragment {
    /**
     * Set from R.id.recycler by MyQuickListFragment$$ViewBinder and cleared again when it unbinds;
     * initView and the fetch callbacks need it set.
     */
    PullToRefreshEmptyRecyclerView mListOrder;
    private OrderQuickAdapter mAdapter;
    //分页列表
    int page = 1;

    /**
     * Shared by reference with the OrderQuickAdapter made in initView, so the list is always
     * edited in place and then followed by notifyDataSetChanged.
     */
    private List<OrderQuickListResult> mData = new ArrayList<>();

    /**
     * The arguments Bundle is left empty; no key is read from it.
     */
    public static MyQuickListFragment getInstance() {
        MyQuickListFragment fragment = new MyQuickListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void initView() {
        mAdapter = new OrderQuickAdapter(getActivity(), mData);
        mListOrder.setAdapter(mAdapter);
        mListOrder.getRefreshableView().setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<OrderQuickListResult>() {
            @Override public void onItemClick(View view, int position, OrderQuickListResult data) {
                Bundle b = new Bundle();
                // The tapped result object itself goes to the details screen under the "data" key.
                b.putSerializable("data", data);
                ActivityUtils.startActivity(getActivity(), QuickDetailsActivity.class, b);
            }
        });
        // Only pulling down from the top starts a refresh, and it reloads the full list.
        mListOrder.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListOrder.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                fetchOrderListResult();
            }
        });
    }

    @Override public void initListener() {
    }

    /**
     * The first load shows a loading dialog, while later pull refreshes do not; nothing is
     * requested when the fragment has no activity.
     */
    @Override public void initData() {
        page = 1;
        if (getActivity() == null) {
            return;
        }
        ((BaseActivity) getActivity()).doShowLoadingDialog();
        fetchOrderListResult();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Requests the full quick-order list in one call, without any page value.
     */
    private void fetchOrderListResult() {
        APINewUtil.getUtil().getQuickOrderList(new WDNewNetServiceCallback<ResponseData<OrderQuickListResult[]>>(getActivity()) {
            @Override protected void onClientError(int errorCode, String errorMsg) {
                if (getActivity() == null) {
                    return;
                }
                ((BaseActivity) getActivity()).doHideLoadingDialog();
                ToastUtil.getInstance().showToast(getActivity(), errorMsg);
                mListOrder.onRefreshComplete();
            }

            @Override
            protected void onSuccess(Call<ResponseData<OrderQuickListResult[]>> call, Response<ResponseData<OrderQuickListResult[]>> response, ResponseData<OrderQuickListResult[]> result) {
                if (getActivity() == null) {
                    return;
                }
                ((BaseActivity) getActivity()).doHideLoadingDialog();
                // The empty-state view is inflated only once; the setEmptyView flag keeps later
                // refreshes from replacing it.
                if (!mListOrder.setEmptyView) {
                    View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.include_empty_item,
                            null);
                    ((ImageView) emptyView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.default_market_none);
                    ((TextView) emptyView.findViewById(R.id.tv_empty)).setText(R.string.order_none_create);
                    mListOrder.setEmptyView(emptyView);
                }
                // Clearing first makes each load replace the rows instead of adding to them; for
                // example, a response of 4 items leaves mData with exactly 4.
                mData.clear();
                List<OrderQuickListResult> list = new ArrayList<>();
                for (int i = 0; i < result.data.length; i++) {
                    list.add(result.data[i]);
                }
                mData.addAll(list);
                mAdapter.notifyDataSetChanged();
                mListOrder.onRefreshComplete();
            }

            @Override
            protected void onFailure(Call<ResponseData<OrderQuickListResult[]>> call, NetworkFailure t) {
                if (getActivity() == null) {
                    return;
                }
                ((BaseActivity) getActivity()).doHideLoadingDialog();
                // Shows the network failure's message, then stops the refresh animation so the
                // user can pull again.
                ToastUtil.getInstance().showToast(getActivity(), t.getMessage());
                mListOrder.onRefreshComplete();
            }
        });
    }

    @Override public int getLayoutId() {
        return R.layout.fragment_order_mylist;
    }

}
