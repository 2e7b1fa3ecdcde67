/*
 * Serializable payload for a size change on an order line: the server's sku fields as strings,
 * plus items holding sku and product lists. getSku builds a MarketSkuModel from the first item on
 * first use and caches it. getProductStock flattens every item's skus into sku id and stock pairs.
 */
package com.bralevex.edu.module.order.model;

import com.bralevex.edu.module.market.model.MarketSkuModel;
import com.bralevex.edu.module.market.model.manager.SkuFactory;
import com.bralevex.edu.module.market.model.marketmodel.RetailV4Result;
import com.bralevex.edu.module.market.model.sku.SkuResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChangeSizeResult implements Serializable {

    String id;
    String product_type;
    String sale_product_item_id;
    String product_id;
    String sale_type;
    String price;
    String stock;
    String sku_spec;
    String sku_id;
    String created_at;
    String updated_at;
    String deleted_at;

    MarketSkuModel marketSkuModel;
    public RetailV4Result.InfoItem[] items;
    public OrderResult.PreSaleInfo pre_sale_info;

    public MarketSkuModel getSku() {
        if (marketSkuModel == null) {
            // Only items[0] is read; items must be non-null and non-empty on the first call, or
            // this throws.
            marketSkuModel = SkuFactory.getInstance(items[0].skus, items[0].products);
        }
        return marketSkuModel;
    }

    protected List<RetailV4Result.ProductStock> getProductStock() {
        List<RetailV4Result.ProductStock> v4Results = new ArrayList<>();
        // items must be non-null; an item with no skus adds nothing.
        for (RetailV4Result.InfoItem item : items) {
            for (SkuResult sku : item.skus) {
                v4Results.add(new RetailV4Result.ProductStock(sku.sku_id, sku.stock));
            }
        }
        return v4Results;
    }

}
