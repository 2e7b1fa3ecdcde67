/*
 * Shows one order's details: order number with a copy action, payment way, pick-up mode, creation
 * and pay times, price totals, and a RecyclerView of the order's items. getInstance packs the
 * order and a page type into the arguments, and onViewCreated reads them back. initView builds the
 * adapter over an empty list, and initData fills the header views from the order. setDatas refills
 * that list, filtered by page type. The adapter's listener opens logistics or refund-result
 * screens for a tapped item. setDatas does nothing before initView, and initListener needs the
 * adapter that initView creates.
 */
package com.bralevex.edu.module.order.view.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.StringUtils;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.market.view.widget.PickLayout;
import com.bralevex.edu.module.market.view.widget.TotalTextView;
import com.bralevex.edu.module.order.model.ORDER_DETAILS_TYPE;
import com.bralevex.edu.module.order.model.OrderDetailModel;
import com.bralevex.edu.module.order.model.OrderItemModel;
import com.bralevex.edu.module.order.model.ReasonDic;
import com.bralevex.edu.module.order.view.activity.LogisticsActivity;
import com.bralevex.edu.module.order.view.activity.RefundResultActivity;
import com.bralevex.edu.module.order.view.adapter.OrderDetailAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyOrderDetailsFragment extends MyOrderDetailsBaseFragment implements View.OnClickListener {

    /**
     * Both values go into the Bundle as Serializable, so they survive fragment recreation along
     * with the arguments.
     */
    public static MyOrderDetailsFragment getInstance(OrderDetailModel bean, ORDER_DETAILS_TYPE type) {
        MyOrderDetailsFragment f = new MyOrderDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("order", bean);
        bundle.putSerializable("type", type);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, so any order set earlier through setData is replaced by the one from
        // the arguments.
        orderBean = (OrderDetailModel) getArguments().get("order");
        type = (ORDER_DETAILS_TYPE) getArguments().get("type");
    }

    ORDER_DETAILS_TYPE type;
    OrderDetailModel orderBean;
    SpaceItemDecoration itemDecoration;
    ArrayList<OrderItemModel> mDatas;
    OrderDetailAdapter mAdapter;
    TotalTextView mTvTotal;
    TotalTextView mTvKuaidi;
    TotalTextView mTvCoupon;

    TotalTextView mTvPrice;
    View mLytPrice;
    View mLytCoupon;

    TextView mTvOrderSn;
    TextView mTvOrderSnCopy;
    TextView mTvPay;
    TextView mTvPick;
    TextView mTvCreateTime;
    TextView mTvPayTime;

    RecyclerView mRecyclerView;

    @Override
    public ORDER_DETAILS_TYPE getType() {
        return type;
    }

    @Override
    public void setData(OrderDetailModel bean) {
        this.orderBean = bean;
        initData();
    }

    @Override
    public List<OrderItemModel> getDatas() {
        return mDatas;
    }

    @Override
    public void setDatas(ArrayList<OrderItemModel> skus) {
        // Nothing happens until initView has created the list. The list is cleared and refilled in
        // place, because that same instance was handed to the adapter.
        if (mDatas == null) {
            return;
        }
        mDatas.clear();
        if (type != null && skus != null) {
            // WFH keeps items whose isProcess is false and YFH keeps those where it is true. For
            // example, [a(process), b(not)] gives [b] or [a]. Any other type leaves the list
            // empty, a null type copies every item, and null skus leaves it empty.
            switch (type) {
                case WFH:
                    List<OrderItemModel> unshipped = new ArrayList<>();
                    for (OrderItemModel bean : skus) {
                        if (!bean.isProcess()) {
                            unshipped.add(bean);
                        }
                    }
                    mDatas.addAll(unshipped);
                    break;
                case YFH:
                    List<OrderItemModel> shipped = new ArrayList<>();
                    for (OrderItemModel bean : skus) {
                        if (bean.isProcess()) {
                            shipped.add(bean);
                        }
                    }
                    mDatas.addAll(shipped);
                    break;
                default:
            }
        } else if (skus != null) {
            mDatas.addAll(skus);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_copy:
                // Puts the order number on the clipboard as a plain-text clip labelled "text",
                // then confirms with a toast.
                ClipboardManager mClipboardManager = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("text", orderBean.getOrderSn());
                mClipboardManager.setPrimaryClip(mClipData);
                ToastUtil.getInstance().showToast(getActivity(), getResources().getString(R.string.regex_copy));
                break;
        }
    }

    @Override
    public void initView() {
        // The decoration is created once with 20dp spacing and removed before being added, so
        // repeated initView calls do not stack it.
        if (itemDecoration == null) {
            itemDecoration = new SpaceItemDecoration(SystemUtil.dip2px(getActivity(), 20), 0, true);
        }
        // Each call starts from a new empty list, so items appear only after setDatas.
        mDatas = new ArrayList<>();
        mAdapter = new OrderDetailAdapter(getActivity(), mDatas);
        mAdapter.setOrderBean(orderBean);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.removeItemDecoration(itemDecoration);
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // Without an order nothing is filled, and the views keep their layout defaults.
        if (orderBean == null) {
            return;
        }
        mTvOrderSn.setText(orderBean.getOrderSn());
        // The copy button is hidden when the order number is empty, so an empty clip is never
        // copied.
        mTvOrderSnCopy.setVisibility(StringUtils.isNotEmpty(orderBean.getOrderSn()) ? View.VISIBLE : View.GONE);
        // getTitle supplies a string resource id; "--" is shown when no payment way is set.
        mTvPay.setText(orderBean.getPayWay() != null ? getActivity().getResources().getString(orderBean.getPayWay().getTitle()) : "--");

        mTvPrice.setPrice(orderBean.getRealPrice());
        // The constant is compared with equals on the constant's side, so a null pick type falls
        // to the other label.
        if (PickLayout.PICK_TYPE.ZT.equals(orderBean.getPickType())) {
            mTvPick.setText(R.string.order_detail_info_pick_zt);
        } else {
            mTvPick.setText(R.string.order_detail_info_pick_yj);
        }
        mTvCreateTime.setText(orderBean.getCreateAt());


        // The pay time is shown only for paid orders, otherwise "--".
        mTvPayTime.setText(orderBean.isPay() ? orderBean.getPayTime() : "--");


        mTvTotal.setPriceNoFormat(orderBean.getPrice());
        mTvKuaidi.setPriceNoFormat(orderBean.getExpPrice());
        mTvCoupon.setPriceNoFormat(orderBean.getCouponAmount());
        // The adapter is given the refreshed order so its rows match the header.
        mAdapter.setOrderBean(orderBean);
    }

    @Override
    public void initListener() {
        mAdapter.setmListener(new OrderDetailAdapter.OptionListener() {
            @Override
            public void onLogistics(OrderItemModel bean) {
                // When hasKuaidi is false, the item only gets a toast and no screen opens.
                if (!bean.hasKuaidi()) {
                    ToastUtil.getInstance().showToast(getActivity(), getActivity().getResources().getString(R.string.regex_logistics_none));
                    return;
                }
                Bundle bundle = new Bundle();
                // LogisticsActivity receives the whole order under "bean" and the tapped item
                // under "fahuo".
                bundle.putSerializable("bean", orderBean);
                bundle.putSerializable("fahuo", bean);
                ActivityUtils.startActivity(getActivity(), LogisticsActivity.class, bundle);
            }

            @Override
            public void onServer(OrderItemModel bean) {
                // Only items whose ReasonDic type is non-zero open the refund result screen, which
                // receives the item's refund; type zero ignores the tap.
                if (ReasonDic.getType(bean) != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", bean.getRefund());
                    ActivityUtils.startActivity(getActivity(), RefundResultActivity.class, bundle);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_details;
    }
}
