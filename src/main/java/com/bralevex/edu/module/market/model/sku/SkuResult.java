/*
 * Serializable holder of one SKU. The stock is kept as a string and parsed by the cart models,
 * which match sku_id against the user's chosen sku.
 */
package com.bralevex.edu.module.market.model.sku;

import com.bralevex.edu.core.utils.LocalUtils;
import com.bralevex.edu.core.utils.StringUtil;

import java.io.Serializable;

public class SkuResult implements Serializable {
    public String id;                       //1029
    public String sale_product_item_id;     //455
    public String sku_id;                   //455
    public String sku_spec;                 //红色 XL(44-46)腰围(97-101cm)裤长3(100cm)
    public String stock   ;                 //11


    /**
     * A non-static inner class; its name fields are package-private, so outside code reads the
     * label through getName.
     */
    public class SkuCategoryAttr implements Serializable{
        public String id;
        String category_id; //10":  ——暂未用, //商品图片（分类id——暂未使用, //
        String name;                        //颜色",
        String en_name;                     //颜色",
        String status;
        public String getName() {
            // Uses the same rule as TrolleyBaseModel.getName: en_name is returned only when it is
            // non-empty and the locale is not Chinese.
            if (!StringUtil.isEmpty(en_name) && !LocalUtils.isChinese()) {
                return en_name;
            }
            return name;
        }

    }
}
