/*
 * Describes one item in a return or exchange request: its order and refund numbers, product
 * details, and the type code that isHuanhuo and isTuihuo test. getName picks the English product
 * name when it is present and the locale check is not Chinese.
 */
package com.bralevex.edu.module.order.model;

import com.bralevex.edu.core.utils.LocalUtils;
import com.bralevex.edu.core.utils.StringUtil;

import java.io.Serializable;

public class RefundLogisticsResult implements Serializable {

    public String id;
    public String order_sn;
    public String refund_sn;
    public String product_sku_id;
    public String product_num;
    public String product_sku_desc;
    public String product_img;
    public String product_name;
    public String product_en;
    public String product_price;

    //2:退货 3:换货
    public String type;
    public String is_must;
    public String exchange_product_spec_desc;
    public String order_type;
    public String exchange_sku_id;

    public RefundLogisticsResult() {
    }

    /**
     * Builds a record with only id set; every other field stays null.
     */
    public RefundLogisticsResult(String id) {
        this.id = id;
    }


    public String getName() {
        if (!StringUtil.isEmpty(product_en) && !LocalUtils.isChinese())
            return product_en;
        return product_name;
    }


    /**
     * Exact string match on type, so null or any other code gives false here and in isTuihuo.
     */
    public boolean isHuanhuo() {
        return "3".equals(type);
    }

    public boolean isTuihuo() {
        return "2".equals(type);
    }
}
