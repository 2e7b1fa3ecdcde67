/*
 * Banner or shop entry read from JSON by Gson and passed between screens as Serializable. String
 * flags such as type, delivery_type and is_display_price are compared against literals by the is*
 * helpers. Field defaults apply when a field is absent.
 */
package com.bralevex.edu.module.market.model;

import com.google.gson.annotations.SerializedName;
import com.bralevex.edu.core.utils.LocalUtils;
import com.bralevex.edu.core.utils.StringUtil;

import java.io.Serializable;

public class BannerDetail implements Serializable {
    public String img_url;

    public String start_time;
    public String en_name;
    public String name;
    /**
     * The JSON key "id" lands in order_id, and getOrderId returns it.
     */
    @SerializedName("id")
    public String order_id;


    public String end_time;

    public String shop_type = "1";
    public String type = "money";//money 金额 size 尺寸
    public String delivery_type = "home";//home 送货上门 school 到校自提

    public String is_display_price = "1";//是否展示金额

    public BannerDetail() {
    }

    public BannerDetail(String shop_type) {
        this.shop_type = shop_type;
    }

    public String getOrderId() {
        return order_id;
    }

    public String getShopType() {
        return shop_type;
    }

    /**
     * True only for exactly "size". null or any other value means the amount mode.
     */
    public boolean isSize() {
        if ("size".equals(type)) {
            return true;
        }
        return false;
    }

    public boolean isSchool() {
        if ("school".equals(delivery_type)) {
            return true;
        }
        return false;
    }

    public boolean isDisplayPrice() {
        return "1".equals(is_display_price);
    }

    /**
     * Returns the Chinese name in a Chinese locale or when en_name is empty. Otherwise it returns
     * the English name.
     */
    public String getName() {
        if (StringUtil.isEmpty(en_name) || LocalUtils.isChinese()) {
            return name;
        }
        return en_name;
    }

    public String getTime() {
        return StringUtil.makeInterval(start_time, end_time);
    }

    public String getImgUrl() {
        return img_url;
    }
}
