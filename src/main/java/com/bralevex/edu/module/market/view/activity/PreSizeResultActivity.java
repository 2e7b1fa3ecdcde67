/*
 * Success screen shown after a measurement order. It reuses PayResultActivity's result screen,
 * sets its own status text and shows the order number of the OrderBean passed as "data".
 */
package com.bralevex.edu.module.market.view.activity;

import android.os.Bundle;
import android.view.View;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.activity.HostActivity;
import com.bralevex.edu.module.market.model.OrderBean;

public class PreSizeResultActivity extends PayResultActivity {

    OrderBean bean;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_order_list:
                // Opens HostActivity with flag "myorder" and position 2; every other click is
                // handled by PayResultActivity.
                Bundle bundle = new Bundle();
                bundle.putString("flag", "myorder");
                bundle.putInt("position", 2);
                ActivityUtils.startActivity(this, HostActivity.class, bundle);
                break;
            default:
                super.onClick(v);
        }
    }

    /**
     * Left empty, so nothing is loaded; everything shown comes from the intent.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // super.initView runs first so that mTvStatus and mTvOrder are ready before their text is
        // set; bean comes from initParams.
        super.initView();

        mTvStatus.setText(R.string.pay_result_size_succ);
        mTvOrder.setText(bean.getOrderSn());

    }

    @Override
    public void initParams() {
        bean = (OrderBean) getIntent().getSerializableExtra("data");
    }
}
