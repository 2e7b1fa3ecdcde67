/*
 * Renders a paid order and opens the refund screen for it. In show() the size button is visible
 * only if it passes a chain of checks, and refund is shown only to status-type-1 users who have
 * refund items.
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

public class OrderPayState extends OrderBaseState {

    public OrderPayState(Activity view) {
        super(view);
    }

    @Override
    public void show(OrderDetailModel orderBean) {
        super.show(orderBean);
        view.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
        view.findViewById(R.id.btn_pay).setVisibility(View.GONE);
        // The value set here is overwritten by the presell check just below, so presell decides
        // the size button's starting state.
        view.findViewById(R.id.btn_size).setVisibility(View.VISIBLE);
        view.findViewById(R.id.btn_refund).setVisibility(View.GONE);
        view.findViewById(R.id.btn_comment).setVisibility(View.GONE);

        if (orderBean.isPresell()) {
            view.findViewById(R.id.btn_size).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.btn_size).setVisibility(View.GONE);
        }
        mTvStatus.setText(R.string.order_my_status_pay);
        mIvStatus.setImageResource(R.mipmap.order_detail_unpay);
        mLytStatus.setVisibility(View.VISIBLE);
        // Without refund items the size button is hidden as well; with them, refund shows only for
        // user status type 1. Example: a presell order that is enabled, unlocked and not
        // processing, but has no refund items, still ends with size hidden.
        if (callBack.hasRefundDatas()) {
            if (UserStore.getUserStatusType() != 1) {
                view.findViewById(R.id.btn_refund).setVisibility(View.GONE);
            } else {
                view.findViewById(R.id.btn_refund).setVisibility(View.VISIBLE);
            }
        } else {
            view.findViewById(R.id.btn_size).setVisibility(View.GONE);
        }

        // Disabled, locked or processing orders each hide the size button; these checks only hide
        // it and never show it.
        if (!orderBean.isEnabled()) {
            view.findViewById(R.id.btn_size).setVisibility(View.GONE);
        }

        if (orderBean.isLock()) {
            view.findViewById(R.id.btn_size).setVisibility(View.GONE);
        }

        if (orderBean.isProcess()) {
            view.findViewById(R.id.btn_size).setVisibility(View.GONE);
        }
        showComment(orderBean);
        // showBot() comes last so the bottom bar follows the final button states.
        showBot();
    }

    @Override
    public void comment(OrderDetailModel orderBean) {
    }

    @Override
    public void refund(OrderDetailModel orderBean) {
        // A locked order only gets a toast. Otherwise the refund items, the unrefunded set and the
        // order go to the refund screen, and "flag" is added only for the WFH detail type; for
        // other types the key is absent.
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
