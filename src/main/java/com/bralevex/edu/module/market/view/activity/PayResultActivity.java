/*
 * Shows the outcome of a payment. The screen shows the channel and the school, student name, grade
 * and class from the stored login info, then fetches the order number and total from the server.
 * The order number, total order number and channel come from intent extras in initParams and are
 * read by initView and initData. Buttons lead back to the host screen, to the order list, or copy
 * the displayed order number. Each time data loads, it also sends a broadcast with the action
 * "com.bralevex.edu.cattle.children".
 */
package com.bralevex.edu.module.market.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.service.NetworkFailure;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.activity.HostActivity;
import com.bralevex.edu.module.market.model.PAY_TYPE;
import com.bralevex.edu.module.market.view.widget.TotalTextView;
import com.bralevex.edu.module.order.model.PayResult1;
import com.bralevex.edu.module.order.view.activity.MyOrdersActivity;

import retrofit2.Call;
import retrofit2.Response;

public class PayResultActivity extends BaseActivity implements View.OnClickListener {

    TotalTextView mPrice;

    TextView mTvOrder;

    TextView mTvChannel;

    TextView mTvSchool;

    TextView mTvName;

    TextView mTvClass;

    TextView mTvStatus;

    String orderSn;
    /**
     * Null when the "channel" extra is absent, which hides the channel row.
     */
    PAY_TYPE channel;
    String totalOrderSn;

    /**
     * Back opens HostActivity and does not call super, so this screen is not finished here.
     */
    @Override
    public void onBackPressed() {
        ActivityUtils.startActivity(this, HostActivity.class);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_back_main:
                // The back-to-main button uses the same navigation as the Back key.
                onBackPressed();
                break;
            case R.id.tv_order_list: {
                Intent intent = new Intent(PayResultActivity.this, MyOrdersActivity.class);
                startActivity(intent);
                finish();
                break;
            }
            case R.id.tv_order_sn_copy:
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies whatever mTvOrder shows at that moment, so a tap before the fetch returns
                // copies the layout's initial text.
                ClipData mClipData = ClipData.newPlainText("text", mTvOrder.getText().toString());
                cm.setPrimaryClip(mClipData);
                ActivityUtils.toast(getResources().getString(R.string.regex_copy));
                break;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_result;
    }

    @Override
    public void initParams() {
        orderSn = getIntent().getStringExtra("orderSn");
        totalOrderSn = getIntent().getStringExtra("totalOrderSn");
        channel = (PAY_TYPE) getIntent().getSerializableExtra("channel");
    }

    @Override
    public void initView() {
        if (null == channel) {
            mTvChannel.setVisibility(View.GONE);
        } else {
            mTvChannel.setVisibility(View.VISIBLE);
            // The channel's title is resolved from its string resource id and put into the channel
            // format string.
            mTvChannel.setText(String.format(getResources().getString(R.string.pay_result_order_channel), getResources().getString(channel.getTitle())));
        }
        mTvSchool.setText(String.format(getResources().getString(R.string.pay_result_order_school), UserStore.getUserLoginInfo().getSchoolName()));
        mTvName.setText(String.format(getResources().getString(R.string.pay_result_order_name), UserStore.getUserLoginInfo().getStudentName()));
        // The format string takes two arguments, grade name then class name, both from the stored
        // login info.
        mTvClass.setText(String.format(getResources().getString(R.string.pay_result_order_class), UserStore.getUserLoginInfo().getGradeName(), UserStore.getUserLoginInfo().getClassName()));
    }

    @Override
    public void initData() {
        doShowLoadingDialog();
        // Both order numbers are sent, and either may be null if its extra was not supplied.
        APINewUtil.getUtil().fetchPayResult(orderSn, totalOrderSn, new WDNewNetServiceCallback<ResponseData<PayResult1>>(PayResultActivity.this) {
            @Override
            protected void onClientError(int code, String error_msg) {
                doHideLoadingDialog();
                // A client error marks the status as unpaid, while a network failure below only
                // hides the dialog and leaves the status as laid out.
                mTvStatus.setText(R.string.order_detail_convenient_unpay);
            }

            @Override
            protected void onSuccess(Call<ResponseData<PayResult1>> call, Response<ResponseData<PayResult1>> response, final ResponseData<PayResult1> result) {
                doHideLoadingDialog();
                mTvOrder.setText(result.data.body.order_sn);
                mPrice.setText(result.data.body.total_fee);

                // The phone row is hidden only when the response has no phone; otherwise it keeps
                // its layout visibility.
                if (StringUtil.isEmpty(result.data.body.phone)) {
                    findViewById(R.id.lyt_phone).setVisibility(View.GONE);
                }

            }

            @Override
            protected void onFailure(Call<ResponseData<PayResult1>> call, NetworkFailure t) {
                doHideLoadingDialog();
            }
        });
        // Sent right after the request starts, without waiting for its result.
        sendBroadcast(new Intent("com.bralevex.edu.cattle.children"));
    }


    @Override
    protected boolean isPortrait() {
        return false;
    }
}
