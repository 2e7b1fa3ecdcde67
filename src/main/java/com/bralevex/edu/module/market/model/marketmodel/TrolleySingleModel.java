/*
 * Single-product cart entry: every method reads only the first element of sale_items_info, and
 * each returns 0 or an empty list when that array is null or empty.
 */
package com.bralevex.edu.module.market.model.marketmodel;

import com.bralevex.edu.core.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 登录购物车首页，单品展示
 */
public class TrolleySingleModel extends TrolleyBaseModel {


    public TrolleySingleModel(TrolleyV4Result result) {
        super(result);
    }

    @Override
    public float getTrolleyTotal() {
        if (result.sale_items_info == null || result.sale_items_info.length == 0) {
            return 0;
        }
        RetailV4Result.InfoItem info = result.sale_items_info[0];
        // Quantity times parsed unit price, for example num 3 and price "12.5" give 37.5.
        return info.user_sale_info.num * StringUtil.parseFloat(info.price);
    }

    @Override
    public int getTrolleyCount() {
        if (result.sale_items_info == null || result.sale_items_info.length == 0) {
            return 0;
        }
        RetailV4Result.InfoItem info = result.sale_items_info[0];
        return info.user_sale_info.num;
    }

    @Override
    public List<String> getCartIds() {
        if (result.sale_items_info == null || result.sale_items_info.length == 0) {
            return new ArrayList<>();
        }
        String cartId = result.sale_items_info[0].user_sale_info.cart_id;
        // Arrays.asList returns a fixed-size list, so callers cannot add to it, unlike the
        // ArrayList returned for the empty case.
        return Arrays.asList(cartId);
    }

    @Override
    public int getStock() {
        if (result.sale_items_info == null || result.sale_items_info.length == 0) {
            return 0;
        }
        RetailV4Result.InfoItem info = result.sale_items_info[0];
        // Stock comes from matching the chosen sku_id against the skus of all items; the first
        // match wins, and no match gives 0.
        List<RetailV4Result.ProductStock> productList = getProductStock();
        for(RetailV4Result.ProductStock product : productList) {
            if(product.product_sku_id.equals(info.user_sale_info.sku_id)) {
                return StringUtil.parseInt(product.stock);
            }
        }
        return 0;
    }

}
