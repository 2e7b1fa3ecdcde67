/*
 * Shows one category of the user's orders in a pull-down-to-refresh list. The category comes from
 * the "order_type" argument, which onViewCreated reads back into type. initData shows a loading
 * dialog and calls fetchOrderListResult, which downloads every record. That callback rebuilds the
 * models, saves their order numbers, and hands the models to setData, which filters them by type
 * into the mData list that the adapter reads. Adapter buttons go through the OptionListener
 * methods: cancel asks for confirmation and then reloads the list, pay opens the payment screen,
 * and tapping a row opens the order details.
 */
package com.bralevex.edu.module.order.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.flyco.dialog.listener.OnBtnClickL;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.service.NetworkFailure;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.fragment.BaseFragment;
import com.bralevex.edu.module.base.view.widget.dialog.IOSDialog;
import com.bralevex.edu.module.base.view.widget.scroll.PullToRefreshEmptyRecyclerView;
import com.bralevex.edu.module.market.view.activity.PayActivity;
import com.bralevex.edu.module.order.model.OrderDetailModel;
import com.bralevex.edu.module.order.model.OrderHelper;
import com.bralevex.edu.module.order.model.OrderList;
import com.bralevex.edu.module.order.model.OrderModel;
import com.bralevex.edu.module.order.model.OrderResult;
import com.bralevex.edu.module.order.view.activity.MyOrdersDetailsActivity;
import com.bralevex.edu.module.order.view.adapter.OrderAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 订单列表
 */
public class MyOrderListFragment extends BaseFragment implements OrderAdapter.OptionListener {
    PullToRefreshEmptyRecyclerView mListOrder;
    private OrderAdapter mAdapter;
    /**
     * Category used by OrderHelper.fliterForType in setData; it stays 0 until onViewCreated copies
     * it from the arguments.
     */
    int type;
    int page = 1;
    /**
     * The same list instance is handed to the adapter in initView, so the screen changes only
     * through in-place edits to it followed by notifyDataSetChanged; reassigning the field would
     * leave the adapter on the old list.
     */
    private List<OrderModel> mData = new ArrayList<>();
    /**
     * Created on the first cancel and reused afterwards; makeDialog sets the listeners again each
     * time, so the confirm button always acts on the order most recently passed in.
     */
    IOSDialog cancelDialog;

    /**
     * Stores the category in the arguments Bundle, where onViewCreated expects to find it under
     * the same "order_type" key.
     */
    public static MyOrderListFragment getInstance(int order_type) {
        MyOrderListFragment fragment = new MyOrderListFragment();
        Bundle args = new Bundle();
        args.putInt("order_type", order_type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Appends only the models matching type and does not clear first, so callers must empty mData
     * beforehand; for example, 5 downloaded orders of which 2 match grow mData by 2.
     */
    public void setData(List<OrderModel> datas) {
        List<OrderModel> list = OrderHelper.fliterForType(datas, type);
        mData.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    void makeDialog(final OrderModel order) {
        if (cancelDialog == null) {
            cancelDialog = new IOSDialog(getActivity());
        }
        // The first button (normal_cancel) only closes the dialog, and the second (normal_define)
        // runs the cancellation before closing it.
        cancelDialog.isTitleShow(false)
                .content(R.string.order_my_option_cancel_define)
                .btnNum(2).btnText(new int[]{R.string.normal_cancel, R.string.normal_define})
                .setOnBtnClickL(new OnBtnClickL() {
                    @Override public void onBtnClick() {
                        cancelDialog.dismiss();
                    }
                }, new OnBtnClickL() {
                    @Override public void onBtnClick() {
                        cancel(order);
                        cancelDialog.dismiss();
                    }
                });
        cancelDialog.show();
    }

    @Override public void onDefine(OrderModel data) {

    }

    @Override public void onLogistics(OrderModel data) {

    }

    /**
     * A cancel tap from the adapter only opens the confirmation dialog; no request is sent until
     * the user confirms.
     */
    @Override public void onCancel(OrderModel data) {
        makeDialog(data);
    }


    /**
     * Shows a loading dialog and sends both the order number and the total order number. On
     * success it shows a toast and reloads the whole list; on a client error or a network failure
     * it only hides the dialog. The host activity must be a BaseActivity, or the casts here throw
     * ClassCastException.
     */
    void cancel(OrderModel data) {
        ((BaseActivity) getActivity()).doShowLoadingDialog(R.string.order_my_cancel);
        APINewUtil.getUtil()
                .orderCancel(data.getOrderSn(), data.getTotal_order_sn(),
                        new WDNewNetServiceCallback<ResponseData>(getActivity()) {
                            @Override
                            protected void onClientError(int errorCode, String errorMsg) {
                                // The response can arrive after the fragment has left its
                                // activity; returning early avoids casting a null activity.
                                if (getActivity() == null) {
                                    return;
                                }
                                ((BaseActivity) getActivity()).doHideLoadingDialog();
                            }

                            @Override
                            protected void onSuccess(Call<ResponseData> call,
                                                     Response<ResponseData> response, ResponseData result) {
                                if (getActivity() == null) {
                                    return;
                                }
                                ((BaseActivity) getActivity()).doHideLoadingDialog();
                                ToastUtil.getInstance().showToast(getActivity(), R.string.normal_succ);
                                // A full reload replaces the cancelled order's old state, because
                                // fetchOrderListResult clears mData before refilling it.
                                fetchOrderListResult();
                            }

                            @Override protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
                                if (getActivity() == null) {
                                    return;
                                }
                                ((BaseActivity) getActivity()).doHideLoadingDialog();
                            }
                        });
    }

    /**
     * The payment screen receives a bean converted by makeOrderBean, not the OrderModel itself,
     * under the "data" key.
     */
    @Override public void onPay(OrderModel data) {
        Bundle b = new Bundle();
        b.putSerializable("data", data.makeOrderBean());
        ActivityUtils.startActivity(getActivity(), PayActivity.class, b);
    }

    /**
     * Connects the adapter to the shared mData and puts a vertical LinearLayoutManager on the
     * inner RecyclerView. Row taps open the details screen and button taps come back to this
     * fragment. Refreshing is allowed only by pulling down from the top, and each pull reloads
     * everything.
     */
    @Override public void initView() {
        mAdapter = new OrderAdapter(getActivity(), mData);
        mListOrder.setAdapter(mAdapter);
        mListOrder.getRefreshableView().setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<OrderModel>() {
            @Override public void onItemClick(View view, int position, OrderModel data) {
                Intent i = new Intent(getActivity(), MyOrdersDetailsActivity.class);
                // The details screen gets an OrderDetailModel built from the raw OrderResult that
                // backs the tapped model.
                i.putExtra("data", new OrderDetailModel(data.getOrderResult()));
                startActivity(i);
            }
        });
        // Registering this fragment makes the adapter's row buttons call onCancel, onPay, onDefine
        // and onLogistics here.
        mAdapter.setmListener(this);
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
     * The first load shows a loading dialog, while pull-to-refresh loads without one; nothing is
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
        // Needs the arguments Bundle that getInstance sets; the filter in setData uses the value
        // read here.
        type = getArguments().getInt("order_type");
    }



    /**
     * Requests the whole order record list in one call, without any page value. All three
     * callbacks hide the loading dialog and end the pull-to-refresh animation, so a failed refresh
     * does not leave the list spinning.
     */
    private void fetchOrderListResult() {
        APINewUtil.getUtil().getRecord(new WDNewNetServiceCallback<ResponseData<OrderResult[]>>(getActivity()) {
            @Override protected void onClientError(int errorCode, String errorMsg) {
                if (getActivity() == null) {
                    return;
                }
                ((BaseActivity) getActivity()).doHideLoadingDialog();
                ToastUtil.getInstance().showToast(getActivity(), errorMsg);
                mListOrder.onRefreshComplete();
            }

            @Override protected void onSuccess(Call<ResponseData<OrderResult[]>> call, Response<ResponseData<OrderResult[]>> response, ResponseData<OrderResult[]> result) {
                if (getActivity() == null) {
                    return;
                }
                ((BaseActivity) getActivity()).doHideLoadingDialog();
                // The setEmptyView flag makes sure the empty-state view is inflated and attached
                // only once, not on every refresh.
                if (!mListOrder.setEmptyView) {
                    View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.include_empty_item,
                            null);
                    ((ImageView) emptyView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.default_market_none);
                    ((TextView) emptyView.findViewById(R.id.tv_empty)).setText(R.string.order_none_create);
                    mListOrder.setEmptyView(emptyView);
                }
                // Must clear before setData, because setData appends; without this step each
                // refresh would duplicate rows.
                mData.clear();
                mAdapter.setMore(false);
                OrderList ol = new OrderList();
                List<OrderModel> list = new ArrayList<>();
                // When the result or its data is null, list stays empty and the screen ends up
                // with no rows.
                if (result != null && result.data != null) {
                    for (int i = 0; i < result.data.length; i++) {
                        OrderModel model = new OrderModel(result.data[i]);
                        list.add(model);
                        // The order number is collected for every downloaded order, before the
                        // type filter. With 3 orders of which 1 matches type, all 3 numbers are
                        // stored but only 1 row is shown.
                        ol.add(model.getOrderSn());
                    }
                }
                // Saving is skipped when getOrderIds is empty, for example after an empty
                // response.
                if (StringUtil.isNotEmpty(ol.getOrderIds())) {
                    ol.save();
                }
                setData(list);
                mListOrder.onRefreshComplete();
            }

            @Override protected void onFailure(Call<ResponseData<OrderResult[]>> call, NetworkFailure t) {
                if (getActivity() == null) {
                    return;
                }
                ((BaseActivity) getActivity()).doHideLoadingDialog();
                // Network failures show the failure message through ActivityUtils.toast, while
                // client errors use ToastUtil.
                ActivityUtils.toast(t.getMessage());
                mListOrder.onRefreshComplete();
            }
        });
    }

    @Override public int getLayoutId() {
        return R.layout.fragment_order_mylist;
    }

}
