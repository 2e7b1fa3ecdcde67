/*
 * Lists the actions an order-detail screen hands to its current order state: render an order, pay,
 * cancel, refund, comment, change size and show comments.
 */
package com.bralevex.edu.module.order.view.activity.state;

import com.bralevex.edu.module.order.model.OrderDetailModel;

public interface IOrderState {
    void show(OrderDetailModel orderBean);

    void pay(OrderDetailModel orderBean);

    void cancel(OrderDetailModel orderBean);

    void refund(OrderDetailModel orderBean);

    void comment(OrderDetailModel orderBean);

    void sizeupdate(OrderDetailModel orderBean);

    void showComment(OrderDetailModel orderBean);
}
