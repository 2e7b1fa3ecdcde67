/*
 * Defines what an order-detail page fragment exposes: its page type, a getter and setter for its
 * item list, and a setter for the whole order.
 */
package com.bralevex.edu.module.order.view.fragment;

import com.bralevex.edu.module.base.view.fragment.BaseFragment;
import com.bralevex.edu.module.order.model.ORDER_DETAILS_TYPE;
import com.bralevex.edu.module.order.model.OrderDetailModel;
import com.bralevex.edu.module.order.model.OrderItemModel;

import java.util.ArrayList;
import java.util.List;

public abstract class MyOrderDetailsBaseFragment extends BaseFragment {

    public abstract ORDER_DETAILS_TYPE getType();

    public abstract void setDatas(ArrayList<OrderItemModel> skus);

    public abstract List<OrderItemModel> getDatas();

    public abstract void setData(OrderDetailModel bean);

}
