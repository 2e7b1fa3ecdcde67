/*
 * Wraps an optional OrderBean for the payment screen. Each getter forwards to the order when
 * present and otherwise returns "" or 0, so callers never see null from the wrapper.
 */
package com.bralevex.edu.module.market.model;

public class PayModel {
    OrderBean result;

    public PayModel(OrderBean result) {
        this.result = result;
    }

    /**
     * True exactly when an order is wrapped.
     */
    public boolean isClothesOrder() {
        return result != null;
    }

    public String getId() {
        if (result != null) {
        }
        return "";
    }

    /**
     * Returns the order's user_order_id, not order_sn; getOrderSn returns order_sn.
     */
    public String getOrderId() {
        if (result != null) {
            return result.user_order_id;
        }
        return "";
    }

    /**
     * Milliseconds left to pay, from OrderBean.getLimitTime. It is 0 when no order is wrapped.
     */
    public long getTimeSpan() {
        if (result != null) {
           return result.getLimitTime();
        }
        return 0;
    }

    public String getInfo() {
        if (result != null) {
            return result.student_name;
        }
        return "";
    }

    /**
     * The amount after adding the express fee and subtracting the coupon, as computed by
     * OrderBean.getPrice.
     */
    public String getPrice() {
        if (result != null) {
            return result.getPrice();
        }
        return "";
    }

    public String getOrderSn() {
        if (result != null) {
            return result.getOrderSn();
        }
        return "";
    }

    public String getTotalOrderSn() {
        if (result != null) {
            return result.getTotal_order_sn();
        }
        return "";
    }

    public String getOrderType() {
        if (result != null) {
        }
        return "";
    }

}
