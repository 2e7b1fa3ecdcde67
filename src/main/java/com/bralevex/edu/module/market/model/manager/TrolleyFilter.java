/*
 * Sorts cart entries into buckets by a type code, using each entry's stock and validity flags.
 * Code "1" returns the entries themselves. Codes "2" and "3" return product beans expanded through
 * ProductFactory. A null input or an unhandled code gives an empty list.
 */
package com.bralevex.edu.module.market.model.manager;

import com.bralevex.edu.module.market.model.marketmodel.ProductBean;
import com.bralevex.edu.module.market.model.marketmodel.TrolleyBaseModel;

import java.util.ArrayList;
import java.util.List;

public class TrolleyFilter {
    public static List<TrolleyBaseModel> filterForType(List<TrolleyBaseModel> mDatas, String type) {
        List<TrolleyBaseModel> list = new ArrayList<>();
        if (mDatas == null) {
            return list;
        }

        // Only "1" is handled here; it keeps entries that are both valid and in stock.
        if ("1".equals(type)) {
            for (TrolleyBaseModel data : mDatas) {
                if (data.hasStock() && data.isValid()) {
                    list.add(data);
                }
            }
        }

        return list;
    }

    public static List<ProductBean> filterProductForType(List<TrolleyBaseModel> mDatas, String type) {
        List<ProductBean> list = new ArrayList<>();
        if (mDatas == null) {
            return list;
        }

        // "2" expands entries that are valid but out of stock, and "3" expands invalid entries
        // whatever their stock. A valid, in-stock entry therefore appears in neither.
        if ("2".equals(type)) {
            for (TrolleyBaseModel data : mDatas) {
                if (!data.hasStock() && data.isValid()) {
                    List<ProductBean> temp = ProductFactory.getTrolleyProductList(data);
                    list.addAll(temp);
                }
            }
        } else if ("3".equals(type)) {
            for (TrolleyBaseModel data : mDatas) {
                if (!data.isValid()) {
                    List<ProductBean> temp = ProductFactory.getTrolleyProductList(data);
                    list.addAll(temp);
                }
            }
        }

        return list;
    }
}
