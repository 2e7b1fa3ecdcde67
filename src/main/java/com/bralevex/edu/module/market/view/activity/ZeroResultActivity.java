/*
 * Shows a pay result with the order number taken from the "data" extra; the order-list button
 * opens HostActivity on its "myorder" page at position 2, and any other click goes to
 * PayResultActivity.
 */
package com.bralevex.edu.module.market.view.activity;

import android.os.Bundle;
import android.view.View;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.activity.HostActivity;
import com.bralevex.edu.module.market.model.OrderBean;

public class ZeroResultActivity extends PayResultActivity {

    OrderBean bean;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_order_list:
                Bundle b = new Bundle();
                b.putString("flag","myorder");
                b.putInt("position", 2);
                ActivityUtils.startActivity(this,HostActivity.class,b);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public void initView() {
        super.initView();
        mTvOrder.setText(bean.getOrderSn());
    }

    @Override
    public void initData() {

    }

    @Override
    public void initParams() {
        bean = (OrderBean) getIntent().getSerializableExtra("data");
    }
}
