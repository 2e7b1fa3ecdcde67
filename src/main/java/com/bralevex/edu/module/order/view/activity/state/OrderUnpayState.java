/*
 * Renders an unpaid order, offering pay and cancel while the order is enabled and payable.
 */
package com.bralevex.edu.module.order.view.activity.state;

import android.app.Activity;
import android.view.View;

import com.bralevex.edu.R;
import com.bralevex.edu.module.order.model.OrderDetailModel;

public class OrderUnpayState extends OrderBaseState {

    public OrderUnpayState(Activity view) {
        super(view);
    }

    @Override
    public void show(OrderDetailModel orderBean) {
        super.show(orderBean);
        view.findViewById(R.id.btn_cancel).setVisibility(View.VISIBLE);
        view.findViewById(R.id.btn_pay).setVisibility(View.VISIBLE);
        view.findViewById(R.id.btn_size).setVisibility(View.GONE);
        view.findViewById(R.id.btn_comment).setVisibility(View.GONE);
        view.findViewById(R.id.btn_refund).setVisibility(View.GONE);
        view.findViewById(R.id.btn_size).setVisibility(View.GONE);
        mTvStatus.setText(R.string.order_my_status_await);
        mIvStatus.setImageResource(R.mipmap.order_detail_pay);
        mLytStatus.setVisibility(View.VISIBLE);
        // Disabled orders and orders that cannot be paid end the same way, with pay, cancel and
        // size all hidden, so showBot() hides the bottom bar. An enabled, payable order keeps pay
        // and cancel.
        if (!orderBean.isEnabled()) {
            view.findViewById(R.id.btn_pay).setVisibility(View.GONE);
            view.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
            view.findViewById(R.id.btn_size).setVisibility(View.GONE);
        } else if (!orderBean.canPay()) {
            view.findViewById(R.id.btn_pay).setVisibility(View.GONE);
            view.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
            view.findViewById(R.id.btn_size).setVisibility(View.GONE);
        }
        if (orderBean.isLock()) {
            view.findViewById(R.id.btn_size).setVisibility(View.GONE);
        }
        showBot();
    }
}
