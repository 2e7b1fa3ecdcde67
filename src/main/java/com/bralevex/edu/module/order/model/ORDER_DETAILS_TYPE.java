package com.bralevex.edu.module.order.model;

/**
 * 订单详情分页: WFH 未发货, YFH 已发货.
 */
public enum ORDER_DETAILS_TYPE {
    WFH, YFH
}
