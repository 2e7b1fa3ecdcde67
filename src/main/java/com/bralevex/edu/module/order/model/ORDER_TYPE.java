/*
 * Order categories, each with a numeric index plus string and image resource ids for its label and
 * icon.
 */
package com.bralevex.edu.module.order.model;

import com.bralevex.edu.R;

/**
 * 订单分类. index is the filter code OrderHelper compares; ALL_OUT_DFK is a filter only.
 */
public enum ORDER_TYPE {
    ALL(0, R.string.shop_order_all, R.mipmap.order_all_icon),
    DFK(1, R.string.shop_order_dfk, R.mipmap.order_detail_pay),
    DFH(2, R.string.shop_order_dfh, R.mipmap.order_dsh_icon),
    SH(3, R.string.shop_order_sh, R.mipmap.order_icon_yf),
    SCM(4, R.string.shop_order_scm, R.mipmap.order_icon_cj),
    /**
     * Reuses ALL's label and icon under its own index 5.
     */
    ALL_OUT_DFK(5, R.string.shop_order_all, R.mipmap.order_all_icon),
    QUICK(6, R.string.shop_order_quick, R.mipmap.order_icon_sk);

    /**
     * Public and distinct per constant, 0 to 6 in declaration order.
     */
    public int index;
    int name;
    int drawable;

    ORDER_TYPE(int index, int name, int drawable) {
        this.index = index;
        this.name = name;
        this.drawable = drawable;
    }

    public int getName() {
        return name;
    }

    public int getDrawable() {
        return drawable;
    }
}
