/*
 * Serializable holder for an order line's after-sale record: its number, order, status and type.
 */
package com.bralevex.edu.module.order.model;

import java.io.Serializable;

public class OrderItemRefundResult implements Serializable {

    String sn;//售后编号
    String order_id;
    String status_code;
    String after_sale_type;
}
