/*
 * Holds one row of a quick-pay order list as Gson fills it from JSON, and derives display values
 * from the raw strings. The two name getters choose an English field over its Chinese counterpart
 * depending on the locale check. isPay infers payment from the presence of a pay time, and isCj
 * tests the order type code.
 */
package com.bralevex.edu.module.order.model;

import com.google.gson.annotations.SerializedName;
import com.bralevex.edu.core.utils.LocalUtils;
import com.bralevex.edu.core.utils.StringUtil;

import java.io.Serializable;

public class OrderQuickListResult implements Serializable {

    String id;
    String order_sn;
    String image_url;
    String pay_at;
    /**
     * Filled from the JSON key product_amount but read and written through the pay_amount
     * accessors, so the two names refer to the same value.
     */
    @SerializedName("product_amount")
    String pay_amount;

    String quick_pay_name;
    String quick_pay_en_name;
    @SerializedName("school_name")
    String schoolName;
    @SerializedName("school_en_name")
    String schoolEnName;

    @SerializedName("order_type")
    String orderType;

    /**
     * Returns schoolEnName only when it is non-empty and LocalUtils.isChinese() is false.
     * Otherwise it falls back to schoolName, even if that is empty.
     */
    public String getSchoolName() {
        if (!StringUtil.isEmpty(schoolEnName) && !LocalUtils.isChinese())
            return schoolEnName;
        return schoolName;
    }

    /**
     * Same choice as getSchoolName, applied to quick_pay_en_name over quick_pay_name.
     */
    public String getQuickName() {
        if (!StringUtil.isEmpty(quick_pay_en_name) && !LocalUtils.isChinese())
            return quick_pay_en_name;
        return quick_pay_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getPay_at() {
        return pay_at;
    }

    public void setPay_at(String pay_at) {
        this.pay_at = pay_at;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(String pay_amount) {
        this.pay_amount = pay_amount;
    }

    /**
     * Paid means pay_at holds text, so a row with an amount but no pay time counts as unpaid.
     */
    public boolean isPay() {
        if (StringUtil.isNotEmpty(pay_at))
            return true;
        return false;
    }

    /**
     * Exact string match, so an absent order_type or any code other than "2" gives false.
     */
    public boolean isCj() {
        return "2".equals(orderType);
    }
}
