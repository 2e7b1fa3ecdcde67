/*
 * Shows the user's refund records in a pull-to-refresh list. initData shows a loading dialog and
 * calls fetchOrderListResult; the success callback passes the raw RefundResult array to setData,
 * which wraps each entry in a RefundModel and replaces the shared mData. Tapping a row opens
 * RefundResultActivity unless the model's isYf is true. Each network callback returns early when
 * the fragment no longer has an activity; otherwise it hides the loading dialog and ends the
 * refresh animation.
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
import com.bralevex.edu.module.order.model.RefundModel;
import com.bralevex.edu.module.order.model.RefundResult;
import com.bralevex.edu.module.order.view.activity.RefundResultActivity;
import com.bralevex.edu.module.order.view.adapter.OrderRefundAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 退款列表
 */
public class MyRefundListFragment extends BaseFragment {
    PullToRefreshEmptyRecyclerView mListOrder;
    private OrderRefundAdapter mAdapter;

    /**
     * The adapter is built over this same list in initView, so setData edits it in place instead
     * of reassigning it.
     */
    private List<RefundModel> mData = new ArrayList<>();

    public static MyRefundListFragment getInstance() {
        MyRefundListFragment fragment = new MyRefundListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Replaces the rows instead of appending, keeping the order of the array: 3 results become
     * exactly 3 RefundModel rows.
     */
    public void setData(RefundResult[] datas) {
        mData.clear();
        List<RefundModel> rs= new ArrayList<>();
        for (int i = 0; i < datas.length; i++) {
            rs.add(new RefundModel(datas[i]));
        }
        mData.addAll(rs);
        mAdapter.notifyDataSetChanged();
    }

    @Override public void initView() {
        mAdapter = new OrderRefundAdapter(getActivity(), mData);
        mListOrder.setAdapter(mAdapter);
        mListOrder.getRefreshableView().setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<RefundModel>() {
            @Override public void onItemClick(View view, int position, RefundModel data) {
                // Rows whose isYf is true react to a tap by doing nothing.
                if(data.isYf()){
                    return;
                }
                // Looks up the row by position in mData, the list the adapter was built over, and
                // passes it under the "data" key.
                RefundModel d = mData.get(position);
                Bundle b = new Bundle();
                b.putSerializable("data", d);
                ActivityUtils.startActivity(getActivity(), RefundResultActivity.class, b);
            }
        });
        // Each pull refresh reloads the full refund list without showing a loading dialog.
        mListOrder.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                fetchOrderListResult();
            }
        });

    }

    /**
     * The first load shows a loading dialog; nothing is requested when the fragment has no
     * activity.
     */
    @Override public void initData() {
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

    private void fetchOrderListResult() {
        // Requests the whole refund list in one call, without any page value.
        APINewUtil.getUtil().refundList(new WDNewNetServiceCallback<ResponseData<RefundResult[]>>(getActivity()) {
            @Override protected void onClientError(int errorCode, String errorMsg) {
                if (getActivity() == null) {
                    return;
                }
                ((BaseActivity) getActivity()).doHideLoadingDialog();
                ToastUtil.getInstance().showToast(getActivity(), errorMsg);
                mListOrder.onRefreshComplete();
            }

            @Override protected void onSuccess(Call<ResponseData<RefundResult[]>> call, Response<ResponseData<RefundResult[]>> response, ResponseData<RefundResult[]> result) {
                if (getActivity() == null) {
                    return;
                }
                ((BaseActivity) getActivity()).doHideLoadingDialog();
                // The empty-state view is inflated and attached only on the first successful load,
                // as tracked by the setEmptyView flag.
                if (!mListOrder.setEmptyView) {
                    View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.include_empty_item,
                            null);
                    ((ImageView) emptyView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.default_market_none);
                    ((TextView) emptyView.findViewById(R.id.tv_empty)).setText(R.string.order_none_create);
                    mListOrder.setEmptyView(emptyView);
                }
                // setData does the clearing and the conversion to RefundModel, so this callback
                // passes the array on unchanged.
                setData(result.data);
                mListOrder.onRefreshComplete();
            }

            @Override protected void onFailure(Call<ResponseData<RefundResult[]>> call, NetworkFailure t) {
                if (getActivity() == null) {
                    return;
                }
                ((BaseActivity) getActivity()).doHideLoadingDialog();
                ToastUtil.getInstance().showToast(getActivity(), t.getMessage());
                mListOrder.onRefreshComplete();
            }
        });
    }

    @Override public int getLayoutId() {
        return R.layout.fragment_order_mylist;
    }

    @Override public void initListener() {

    }

}
