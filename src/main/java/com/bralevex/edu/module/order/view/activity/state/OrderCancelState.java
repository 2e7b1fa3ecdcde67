/*
 * Renders a cancelled order: shared details from the base, all five action buttons hidden, and the
 * cancelled status text and icon.
 */
package com.bralevex.edu.module.order.view.activity.state;

import android.app.Activity;
import android.view.View;

import com.bralevex.edu.R;
import com.bralevex.edu.module.order.model.OrderDetailModel;

public class OrderCancelState extends OrderBaseState {

    public OrderCancelState(Activity view) {
        super(view);
    }

    @Override
    public void show(OrderDetailModel orderBean) {
        // Hiding every button leaves showBot() nothing visible, so the bottom bar always ends up
        // hidden for this state.
        super.show(orderBean);
        view.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
        view.findViewById(R.id.btn_pay).setVisibility(View.GONE);
        view.findViewById(R.id.btn_size).setVisibility(View.GONE);
        view.findViewById(R.id.btn_comment).setVisibility(View.GONE);
        view.findViewById(R.id.btn_refund).setVisibility(View.GONE);
        mTvStatus.setText(R.string.order_my_status_cancel);
        mIvStatus.setImageResource(R.mipmap.order_detail_cancel);
        mLytStatus.setVisibility(View.VISIBLE);
        showBot();
    }
}
