/*
 * Serializable holder of one cart entry. Most fields are public strings using "1"/"0" codes that
 * the TrolleyBaseModel family reads, while pre_sale_info is reached only through a lazy getter.
 */
package com.bralevex.edu.module.market.model.marketmodel;

import com.bralevex.edu.module.market.model.sku.ProductSpec;

import java.io.Serializable;

public class TrolleyV4Result implements Serializable {
    public String express_fee;
    public String coupon_amount;
    public String sale_product_id; // 套装ID
    public String sale_product_name;
    public String sale_product_en;
    public String pre_sale_id; // 预售套装ID  0:代表不是预售套装
    public String img;
    public String product_type; // 商品类型:1单品,2.套装
    public String is_group;//是否是拼团
    /**
     * Private, so every read goes through getPreSaleInfo and never sees null.
     */
    private RetailV4Result.PreSaleInfo pre_sale_info;
    public String selected; // 是否被选择
    public ProductSpec[] saleProductSpec;//套装的详情
    public RetailV4Result.InfoItem[] sale_items_info; // 用户购物车商品信息列表(详细货品信息)
    public String user_id;
    public String is_valid; //套装是否有效 1: 有效，0:无效
    public String is_on_sale; //套装是否上架  1: 上架，0:下架

    /**
     * Creates an empty PreSaleInfo on first access and keeps it, so later calls return the same
     * object.
     */
    public RetailV4Result.PreSaleInfo getPreSaleInfo() {
        if (pre_sale_info == null){
            pre_sale_info = new RetailV4Result.PreSaleInfo();
        }

        return pre_sale_info;
    }

}
