/*
 * A payment outcome returned as a title plus a body with the order number, payer details, end time
 * and fee.
 */
package com.bralevex.edu.module.order.model;

public class PayResult1 {

    public PayResultBody body;
    public String title;

    public class PayResultBody {

        public int id;
        public String phone;
        public String name;
        public String order_sn;
        public String time_end;
        public String total_fee;
    }
}
