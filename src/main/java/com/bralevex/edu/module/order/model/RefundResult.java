/*
 * Serializable holder for one after-sale record, read and partly written by RefundModel; the
 * nested types carry the refunded product line and the return address.
 */
package com.bralevex.edu.module.order.model;

import java.io.Serializable;
import java.util.List;

public class RefundResult implements Serializable, Cloneable {
    public String id;
    public String order_id;
    public String order_sn;
    public String refund_sn;
    public String refund_express_fee;
    public String exchange_sku_id;
    public String exchange_product_spec_desc;
    public String reason;
    public String details_reason;
    public String type;
    public String kuaidi_company;
    public String kuaidi_info;
    public String shang_kuaidi_company;
    public String shang_kuaidi_info;
    public String after_time;
    /**
     * Raw server status code such as "101" or "801", which RefundModel maps to client states.
     */
    public String after_state;
    public String deal_note;
    /**
     * Null until RefundModel.getImgs creates and stores an empty list.
     */
    public List<String> img;
    public String after;
    public String refuse_note;
    public String is_need_pay;
    public String order_item_id;
    /**
     * RefundModel.getProduct overwrites its express_fee for shipping-fee lines.
     */
    public RefundSubResult product;
    public AddressResult address_info;
    public String order_type;

    public static class RefundSubResult implements Serializable{
        public String id;
        public String name;
        public String en;
        public String code;
        public String num;
        public String price;
        public String express_fee;
        public String sku_desc;
        public String is_display_price;
        public String img;
    }

    public static class AddressResult implements Serializable{
        public String student;
        public String phone;
        public String address;
    }
}
