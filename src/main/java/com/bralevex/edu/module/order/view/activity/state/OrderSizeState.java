/*
 * Renders an order in the size-pay status and opens the refund screen for it; cancel and size
 * start visible and are then narrowed by the order's flags.
 */
package com.bralevex.edu.module.order.view.activity.state;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.order.model.ORDER_DETAILS_TYPE;
import com.bralevex.edu.module.order.model.OrderDetailModel;
import com.bralevex.edu.module.order.view.activity.RefundActivity;

public class OrderSizeState extends OrderBaseState {

    public OrderSizeState(Activity view) {
        super(view);
    }

    @Override
    public void show(OrderDetailModel orderBean) {
        super.show(orderBean);
        view.findViewById(R.id.btn_cancel).setVisibility(View.VISIBLE);
        view.findViewById(R.id.btn_pay).setVisibility(View.GONE);
        view.findViewById(R.id.btn_size).setVisibility(View.VISIBLE);
        view.findViewById(R.id.btn_comment).setVisibility(View.GONE);
        view.findViewById(R.id.btn_refund).setVisibility(View.GONE);
        mTvStatus.setText(R.string.order_my_status_size_pay);
        mLytStatus.setVisibility(View.VISIBLE);
        // Refund shows only when refund items exist and the user status type is 1. Unlike the paid
        // state, having no refund items leaves the size button as it is.
        if (callBack.hasRefundDatas()) {
            if (UserStore.getUserStatusType() != 1) {
                view.findViewById(R.id.btn_refund).setVisibility(View.GONE);
            } else {
                view.findViewById(R.id.btn_refund).setVisibility(View.VISIBLE);
            }
        }
        // A disabled order loses both size and cancel; a locked or processing order loses only
        // size. For example, an enabled, locked order keeps cancel visible.
        if (!orderBean.isEnabled()) {
            view.findViewById(R.id.btn_size).setVisibility(View.GONE);
            view.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
        }

        if (orderBean.isLock()) {
            view.findViewById(R.id.btn_size).setVisibility(View.GONE);
        }

        if (orderBean.isProcess()) {
            view.findViewById(R.id.btn_size).setVisibility(View.GONE);
        }
        showBot();
    }

    @Override
    public void refund(OrderDetailModel orderBean) {
        // Same rule as the paid state: a locked order gets a toast, otherwise the items, the
        // unrefunded set and the order go to the refund screen, with "flag" set only for WFH.
        if (orderBean.isLock()) {
            ToastUtil.getInstance().showToast(view, view.getResources().getString(R.string.refund_lock_tip));
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", callBack.getRefundDatas());
            bundle.putSerializable("set", callBack.getUnRefund());
            bundle.putSerializable("order", orderBean);
            if (callBack.getType() == ORDER_DETAILS_TYPE.WFH) {
                bundle.putBoolean("flag", true);
            }
            ActivityUtils.startActivity(view, RefundActivity.class, bundle);
        }
    }
}
