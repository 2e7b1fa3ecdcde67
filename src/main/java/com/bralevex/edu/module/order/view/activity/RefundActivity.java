/*
 * Reads the items list, a string set, the order and a flag from the intent, builds a
 * RecyclerRefundMainAdapter from the order and flag, and lists its REFUND_TYPE rows. Tapping a row
 * forwards the chosen type with the order, items and set to MyOrderChooseActivity and closes this
 * screen.
 */
package com.bralevex.edu.module.order.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.order.model.OrderDetailModel;
import com.bralevex.edu.module.order.model.OrderItemModel;
import com.bralevex.edu.module.order.model.REFUND_TYPE;
import com.bralevex.edu.module.order.view.adapter.RecyclerRefundMainAdapter;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 售后类型选择: refund, exchange or return. The adapter refuses the kinds the order does not allow;
 * the chosen kind goes on to MyOrderChooseActivity with the order's refundable items.
 */
public class RefundActivity extends BaseActivity {

    RecyclerView mRecyclerView;

    ArrayList<OrderItemModel> mDatas;
    HashSet<String> set;
    OrderDetailModel order;
    boolean flag;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_main;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initParams() {
        // The casts accept null: a missing extra is passed on unchanged as null.
        mDatas = (ArrayList<OrderItemModel>) getIntent().getSerializableExtra("data");
        set = (HashSet<String>) getIntent().getSerializableExtra("set");
        order = (OrderDetailModel) getIntent().getSerializableExtra("order");
        // true when asked from the unshipped (WFH) items of the order.
        flag = getIntent().getBooleanExtra("flag", false);
    }

    @Override
    public void initView() {
        initToolbar(R.string.shop_refund_title);
        RecyclerRefundMainAdapter adapter = new RecyclerRefundMainAdapter(this);
        adapter.makeDatas(order);
        adapter.setFlag(flag);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // 1dp gap between rows, converted to pixels.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this, 1), 0));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<REFUND_TYPE>() {
            @Override
            public void onItemClick(View view, int position, REFUND_TYPE data) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("type", data);
                bundle.putSerializable("bean", order);
                // Keys differ from the incoming ones: the order goes out as "bean" and the kind as
                // "type", while "data" and "set" keep their names.
                bundle.putSerializable("data", mDatas);
                bundle.putSerializable("set", set);
                ActivityUtils.startActivity(RefundActivity.this, MyOrderChooseActivity.class, bundle);
                // Calling finish after the start drops this screen from the back stack, so going
                // back skips the type choice.
                finish();
            }
        });
    }
}
