/*
 * After-sales kinds, each with a string code for the server plus resource ids for its title, tip
 * text and icon.
 */
package com.bralevex.edu.module.order.model;

import com.bralevex.edu.R;

/**
 * 售后类型: 退款, 退货, 换货. webType is the after_sale type the server uses.
 */
public enum REFUND_TYPE {
    TUIKUAN("1", R.string.refund_type_tuikuan_title, R.string.shop_refund_tip_tuikuan, R.mipmap.refund_tuikuan_submit),
    TUIHUO("2", R.string.refund_type_tuihuo_title, R.string.shop_refund_tip_tuihuo, R.mipmap.refund_huanhuo_yssp),
    HUANHUO("3", R.string.refund_type_huanhuo_title, R.string.shop_refund_tip_huanhuo, R.mipmap.refund_huanhuo_cxfh);

    /**
     * Codes are "1", "2" and "3" in declaration order; the field is public and is also returned by
     * getWebType.
     */
    public String webType;
    int title;
    int tip;
    int drawable;

    REFUND_TYPE(String webType, int title, int tip, int drawable) {
        this.webType = webType;
        this.title = title;
        this.tip = tip;
        this.drawable = drawable;
    }

    public String getWebType() {
        return webType;
    }

    public int getTitle() {
        return title;
    }

    public int getTip() {
        return tip;
    }

    public int getDrawable() {
        return drawable;
    }
}
