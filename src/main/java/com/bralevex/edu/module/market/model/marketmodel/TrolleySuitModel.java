/*
 * Suit (bundle) cart entry: quantities, prices and cart ids are gathered over every item in
 * sale_items_info. Its stock is the smallest stock among the skus the user chose, so the bundle is
 * limited by its scarcest part. Unlike the single model, it does not guard against a null
 * sale_items_info.
 */
package com.bralevex.edu.module.market.model.marketmodel;

import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.market.model.sku.SkuResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 套装
 */
public class TrolleySuitModel extends TrolleyBaseModel {

    public TrolleySuitModel(TrolleyV4Result result) {
        super(result);
    }

    @Override
    public float getTrolleyTotal() {
        float total = 0;
        for (RetailV4Result.InfoItem info : result.sale_items_info) {
            // For example, items of 2 × "10" and 1 × "5.5" add up to 25.5.
            total += info.user_sale_info.num * StringUtil.parseFloat(info.price);
        }
        return total;
    }

    @Override
    public int getTrolleyCount() {
        int count = 0;
        for (RetailV4Result.InfoItem info : result.sale_items_info) {
            count += info.user_sale_info.num;
        }
        return count;
    }

    @Override
    protected List<RetailV4Result.ProductStock> getProductStock() {
        List<RetailV4Result.ProductStock> list = new ArrayList<>();
        for(RetailV4Result.InfoItem info : this.result.sale_items_info) {
            for(SkuResult sku: info.skus) {
                list.add(new RetailV4Result.ProductStock(sku.sku_id, sku.stock));
            }
        }
        return list;
    }

    @Override
    public List<String> getCartIds() {
        List<String> list = new ArrayList<>();
        for (RetailV4Result.InfoItem info : result.sale_items_info) {
            // One cart id per item, in array order.
            list.add(info.user_sale_info.cart_id);
        }
        return list;
    }

    @Override
    public int getStock() {
        // Stays 0 when no item's chosen sku is found.
        int stock = 0;
        boolean matched = false;
        for (RetailV4Result.InfoItem info : result.sale_items_info) {
            // The flattened list is rebuilt on every pass of the outer loop.
            List<RetailV4Result.ProductStock> productList = getProductStock();
            for(RetailV4Result.ProductStock product : productList) {
                if(product.product_sku_id.equals(info.user_sale_info.sku_id)) {
                    // The first matched sku sets the stock and later ones can only lower it, so
                    // stocks 11, 4 and 7 give 4; items with no match are skipped rather than
                    // counted as 0.
                    if(!matched){
                        stock = StringUtil.parseInt(product.stock);
                        matched = true;
                    }else{
                        stock = Math.min(StringUtil.parseInt(product.stock), stock);
                    }
                    // Stops at the first matching sku for this item.
                    break;

                }
            }
        }
        return stock;
    }


}
