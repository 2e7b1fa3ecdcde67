/*
 * Chooses and backs the quantity and upload logic for a product page, with suit and single-item
 * behaviour split into subclasses. getInstance picks the subclass from the product type, and both
 * subclasses store the shared model that every method here reads. The min, max and count methods
 * add up how many units of the same sale product are already in the cart, expanding each cart
 * entry through ProductFactory. makeCustom changes the shared model in place, so a manager chosen
 * before that call may no longer match the model's type.
 */
package com.bralevex.edu.module.market.model.manager;

import com.bralevex.edu.module.market.model.SkuObj;
import com.bralevex.edu.module.market.model.marketmodel.MarketBaseModel;
import com.bralevex.edu.module.market.model.marketmodel.ProductBean;
import com.bralevex.edu.module.market.model.marketmodel.RetailV4Result;
import com.bralevex.edu.module.market.model.marketmodel.TrolleyBaseModel;

import java.util.List;

import org.json.JSONArray;

/**
 * 套装或是单品的管理类
 */

public abstract class MarketAbsManager {
    /**
     * Set by each subclass constructor; all methods here dereference it.
     */
    protected MarketBaseModel model;

    /**
     * Only product type "2" gives the suit manager; any other value, including null, gives the
     * single manager.
     */
    public static MarketAbsManager getInstance(MarketBaseModel result) {
        if ("2".equals(result.getResult().product_type)) {
            return new MarketSuitManager(result);
        } else {
            return new MarketSingleManager(result);
        }
    }

    /**
     * Cuts the result down to the item at position and marks it type "1", copying that item's
     * name, price and image onto the result. For example, choosing position 1 of three items
     * leaves a one-item array holding the former items[1].
     */
    public void makeCustom(int position) {
        RetailV4Result.InfoItem[] arr = new RetailV4Result.InfoItem[1];

        arr[0] = model.getResult().items[position];

        model.getResult().items = arr;
        model.getResult().product_type = "1";
        model.getResult().name = arr[0].product_name;
        model.getResult().en_name = arr[0].getName();
        model.getResult().price = arr[0].price;
        model.getResult().img_url = arr[0].img_url;
    }

    /**
     * Returns how many more units are needed to reach the model's minimum, given what is already
     * in the cart. For example, with a minimum of 3 and one unit in the cart it returns 2; with
     * five units it returns 0.
     */
    public int makeMin(List<TrolleyBaseModel> mDatas) {
        int min = this.model.flagMin();

        int index = 0;
        if (mDatas != null) {
            for (TrolleyBaseModel bean : mDatas) {
                if (bean != null && model.getSaleProductId().equals(bean.getSaleProductId())) {
                    List<ProductBean> productBeans = ProductFactory.getTrolleyProductList(bean);
                    for (ProductBean productBean : productBeans) {
                        index += productBean.getNum();
                    }
                }
            }
        }
        return index < min ? min - index : 0;
    }

    public int makeMax(List<TrolleyBaseModel> mDatas) {
        int max = this.model.flagMax();
        // A flag maximum of 999 is returned unchanged, without counting the cart.
        if (max == 999) {
            return 999;
        }

        int index = 0;
        if (mDatas != null) {
            for (TrolleyBaseModel bean : mDatas) {
                if (bean != null && model.getSaleProductId().equals(bean.getSaleProductId())) {
                    List<ProductBean> productBeans = ProductFactory.getTrolleyProductList(bean);
                    for (ProductBean productBean : productBeans) {
                        index += productBean.getNum();
                    }
                }
            }
        }

        // Returns the remaining allowance. For example, with a maximum of 5 and two units in the
        // cart it returns 3; when the cart already holds the maximum or more it returns 0.
        return index <= max ? max - index : 0;
    }

    /**
     * Counts the same cart total that makeMin and makeMax subtract, with a null list counting as
     * 0.
     */
    public int getNum(List<TrolleyBaseModel> mDatas) {
        int index = 0;
        if (mDatas != null) {
            for (TrolleyBaseModel bean : mDatas) {
                if (bean != null && model.getSaleProductId().equals(bean.getSaleProductId())) {
                    List<ProductBean> productBeans = ProductFactory.getTrolleyProductList(bean);
                    for (ProductBean productBean : productBeans) {
                        index += productBean.getNum();
                    }
                }
            }
        }

        return index;
    }

    /**
     * 根据数量获取上传数据格式
     */
    public abstract JSONArray getItems(SkuObj obj, int num);


    /**
     * 获取套装单品的数量
     */
    protected abstract int getSuitNum(String id);
}
