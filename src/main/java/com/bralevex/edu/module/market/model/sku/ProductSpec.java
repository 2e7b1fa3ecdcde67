/*
 * Serializable holder of one specification of a sale product, whose spec items each point at a
 * SkuResult.
 */
package com.bralevex.edu.module.market.model.sku;

import java.io.Serializable;

public class ProductSpec implements Serializable {
    public String id;       //": "1", //套装规格ID
    public String name;     //关联sale_product_spec表(商品规格说明表) 中名称 "编号",
    public String en_name;  //关联sale_product_spec表(商品规格说明表) 中名称 "编号",
    public String sale_product_id;  //售卖商品ID

    public SpecItem[] specsItems;


    /**
     * A non-static inner class, so each instance keeps a reference to its enclosing ProductSpec,
     * and that ProductSpec is serialized along with it.
     */
    public class SpecItem implements Serializable{
        public String sale_product_item_id;     //1关联sale_product_item表(商品图片)ID",
        public String sale_product_item_sku_id; //"2044": "图片关联商品ID",
        /**
         * Package-private, so code outside the sku package cannot read it.
         */
        String sale_product_spec_id;             //"1":"关联sale_product_spec表(商品规格说明表)中规格说明ID——图片对应的规格说明",
        public SkuResult saleProductItemSku;
    }

}
