/*
 * Quick-order entry passed as Serializable. The constructor builds one from an id and an optional
 * fixed amount, and always sets order_type to "2". name, en_name and img_url are not set by the
 * constructor.
 */
package com.bralevex.edu.module.market.model;

import com.bralevex.edu.core.utils.StringUtil;

import java.io.Serializable;

public class QuickResult implements Serializable {
    String id;
    String name;
    String en_name;
    String img_url;
    String is_fix_amount;
    String fix_amount;
    String order_type;

    public QuickResult(String types, String amount) {
        id = types;
        fix_amount = amount;
        // An empty amount leaves is_fix_amount null, so isFixAmount returns false.
        if (StringUtil.isNotEmpty(amount)) {
            is_fix_amount = "1";
        }
        order_type = "2";
    }

    public boolean isFixAmount() {
        return "1".equals(is_fix_amount);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEN_name() {
        return en_name;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getFix_amount() {
        return fix_amount;
    }

    /**
     * Falls back to ProductType.SINGLE when order_type is empty. Instances built by the
     * constructor always have "2", so they never take the fallback.
     */
    public String getOrder_type() {
        if (StringUtil.isEmpty(order_type)) {
            return MarketDic.ProductType.SINGLE;
        }
        return order_type;
    }
}
