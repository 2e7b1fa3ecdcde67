/*
 * Wraps one RefundResult.RefundSubResult and exposes its fields through getters. It adds isYf,
 * which tests for an id of "0".
 */
package com.bralevex.edu.module.order.model;

public class RefundItemModel {

    RefundResult.RefundSubResult result;

    /**
     * Leaves result null, so every getter throws NullPointerException until result is set.
     */
    public RefundItemModel() {

    }

    public RefundItemModel(RefundResult.RefundSubResult result) {
        this.result = result;
    }


    /**
     * Compares result.id exactly with "0"; any other id, including null, gives false.
     */
    public boolean isYf() {
        if ("0".equals(result.id))
            return true;
        return false;
    }

    public String getImg() {
        return result.img;
    }

    public String getNum() {
        return result.num;
    }

    public String getName() {
        return result.name;
    }

    public String getSkuDesc() {
        return result.sku_desc;
    }

    public String getPrice() {
        return result.price;
    }

    public String getExpressFee() {
        return result.express_fee;
    }
}
