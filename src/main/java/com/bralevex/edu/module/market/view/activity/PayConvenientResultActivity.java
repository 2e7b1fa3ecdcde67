/*
 * Reuses the payment result screen for quick-pay orders. It reads only orderSn from the intent and
 * asks quickResultPay for the order number and total instead of fetchPayResult. The order-list
 * button opens MyOrdersActivity with the quick order type selected, and every other click falls
 * back to the parent's handling.
 */
package com.bralevex.edu.module.market.view.activity;

import android.os.Bundle;
import android.view.View;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.service.NetworkFailure;
import com.bralevex.edu.module.order.model.ORDER_TYPE;
import com.bralevex.edu.module.order.model.PayResult1;
import com.bralevex.edu.module.order.view.activity.MyOrdersActivity;

import retrofit2.Call;
import retrofit2.Response;

public class PayConvenientResultActivity extends PayResultActivity {


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_order_list:
                Bundle bundle = new Bundle();
                // The "tag" extra tells MyOrdersActivity to show the QUICK order type instead of
                // its default list.
                bundle.putSerializable("tag", ORDER_TYPE.QUICK);
                ActivityUtils.startActivity(this, MyOrdersActivity.class, bundle);
                // Finishing here keeps Back from returning to this result screen.
                finish();
                break;
            default:
                super.onClick(v);
                break;
        }

    }

    @Override
    public void initParams() {
        // Replaces the parent's initParams, so channel and totalOrderSn stay null and the parent's
        // initView hides the channel row.
        orderSn = getIntent().getStringExtra("orderSn");
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        // Replaces the parent's initData, so the phone-row hiding and the broadcast done there do
        // not happen for quick-pay orders.
        doShowLoadingDialog();
        APINewUtil.getUtil().quickResultPay(orderSn, new WDNewNetServiceCallback<ResponseData<PayResult1>>(PayConvenientResultActivity.this) {
            @Override
            protected void onClientError(int code, String error_msg) {
                doHideLoadingDialog();
                // A client error shows the unpaid status, while a network failure below only hides
                // the dialog.
                mTvStatus.setText(R.string.order_detail_convenient_unpay);
            }

            @Override
            protected void onSuccess(Call<ResponseData<PayResult1>> call, Response<ResponseData<PayResult1>> response, final ResponseData<PayResult1> result) {
                doHideLoadingDialog();
                mTvOrder.setText(result.data.body.order_sn);
                mPrice.setText(result.data.body.total_fee);
            }

            @Override
            protected void onFailure(Call<ResponseData<PayResult1>> call, NetworkFailure t) {
                doHideLoadingDialog();
            }
        });
    }


}
