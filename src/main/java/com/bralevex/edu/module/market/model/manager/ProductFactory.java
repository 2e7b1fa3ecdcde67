/*
 * Turns cart entries and product-page models into lists of ProductBean for display. Product type
 * "2" means a suit and any other value means a single item. A suit becomes either one grouped bean
 * or one bean per component, depending on the entry or the method called. Every bean is built
 * through ProductBean.Builder with the source model attached as the wrapper.
 */
package com.bralevex.edu.module.market.model.manager;

import com.bralevex.edu.module.market.model.marketmodel.MarketBaseModel;
import com.bralevex.edu.module.market.model.marketmodel.ProductBean;
import com.bralevex.edu.module.market.model.marketmodel.RetailV4Result;
import com.bralevex.edu.module.market.model.marketmodel.TrolleyBaseModel;

import java.util.ArrayList;
import java.util.List;

public class ProductFactory {
    /**
     * This is the expansion that MarketAbsManager and TrolleyFilter use to count and list cart
     * contents.
     */
    public static List<ProductBean> getTrolleyProductList(TrolleyBaseModel model) {
        if ("2".equals(model.getResult().product_type)) {
            return getSuitProductList(model);
        } else {
            return getSingleProductList(model);
        }
    }

    private static List<ProductBean> getSingleProductList(TrolleyBaseModel model) {
        List<ProductBean> list = new ArrayList<>();
        // Only the first item is used; a null or empty item array gives an empty list instead of
        // an error.
        if (model.getResult().sale_items_info != null && model.getResult().sale_items_info.length > 0) {
            RetailV4Result.InfoItem infoItem = model.getResult().sale_items_info[0];
            ProductBean productBean = new ProductBean.Builder().setWarp(model).setItem(infoItem).build();
            list.add(productBean);
        }
        return list;
    }

    private static List<ProductBean> getSuitProductList(TrolleyBaseModel model) {
        List<ProductBean> list = new ArrayList<>();
        // A grouped suit becomes a single bean built from all its items plus the spec data, and an
        // ungrouped suit becomes one bean per item. The ungrouped path needs a non-null item
        // array.
        if (model.isGroup()) {
            ProductBean productBean = new ProductBean.Builder().setWarp(model).setSuitItem(model.getResult().sale_items_info, model.getResult().saleProductSpec).build();
            list.add(productBean);
        } else {
            for (RetailV4Result.InfoItem infoItem : model.getResult().sale_items_info) {
                ProductBean productBean = new ProductBean.Builder().setWarp(model).setItem(infoItem).build();
                list.add(productBean);
            }
        }
        return list;
    }

    /**
     * Builds one bean per item whatever the product type, so the item array must not be null.
     */
    public static List<ProductBean> getOrderProductList(TrolleyBaseModel model) {
        List<ProductBean> list = new ArrayList<>();
        for (RetailV4Result.InfoItem infoItem : model.getResult().sale_items_info) {
            ProductBean productBean = new ProductBean.Builder().setWarp(model).setItem(infoItem).build();
            list.add(productBean);
        }
        return list;
    }

    public static List<ProductBean> getMustProductList(MarketBaseModel model) {
        if ("2".equals(model.getResult().product_type)) {
            return getSuitProducts(model);
        } else {
            return getSingleProducts(model);
        }
    }

    /**
     * Same first-item-only rule as the cart version, reading items instead of sale_items_info.
     */
    private static List<ProductBean> getSingleProducts(MarketBaseModel model) {
        List<ProductBean> list = new ArrayList<>();
        if (model.getResult().items != null && model.getResult().items.length > 0) {
            RetailV4Result.InfoItem infoItem = model.getResult().items[0];
            ProductBean productBean = new ProductBean.Builder().setWarp(model).setItem(infoItem).build();
            list.add(productBean);
        }
        return list;
    }

    /**
     * A suit on the product page always yields exactly one grouped bean.
     */
    private static List<ProductBean> getSuitProducts(MarketBaseModel model) {
        List<ProductBean> list = new ArrayList<>();
        ProductBean productBean = new ProductBean.Builder().setWarp(model).setSuitItem(model.getResult().items, model.getResult().saleProductSpec).build();
        list.add(productBean);
        return list;
    }

    /**
     * For a suit, each component gets its own bean and its own SKU model, built from that
     * component's skus and products. For any other type it returns null rather than an empty list,
     * so callers must check for null.
     */
    public static List<ProductBean> getCustomProductList(MarketBaseModel model) {
        if ("2".equals(model.getResult().product_type)) {
            List<ProductBean> list = new ArrayList<>();
            for (RetailV4Result.InfoItem infoItem : model.getResult().items) {
                ProductBean productBean = new ProductBean.Builder().setWarp(model).setItem(infoItem).build();
                productBean.setSku(SkuFactory.getInstance(infoItem.skus, infoItem.products));
                list.add(productBean);
            }
            return list;
        }
        return null;
    }
}
