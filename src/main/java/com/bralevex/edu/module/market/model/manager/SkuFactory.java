/*
 * Builds the option headers and selectable SKU objects that a MarketSkuModel pairs together for a
 * picker. One builder turns suit specs into a single header titled "规格", and the other turns SKU
 * results into a header taken from the product. In both cases each SkuObj carries exactly one
 * attribute whose id is the option text, so SkuObj.contains can match a selected option by that
 * text.
 */
package com.bralevex.edu.module.market.model.manager;

import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.market.model.MarketSkuModel;
import com.bralevex.edu.module.market.model.SkuModel;
import com.bralevex.edu.module.market.model.SkuObj;
import com.bralevex.edu.module.market.model.marketmodel.RetailV4Result;
import com.bralevex.edu.module.market.model.sku.ProductSpec;
import com.bralevex.edu.module.market.model.sku.SkuResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SkuFactory {

    /**
     * Header id "0" matches the attr_id "0" given to every spec object below. The header's options
     * are the spec names, sorted with StringUtil.sortSize.
     */
    public static MarketSkuModel getInstance(ProductSpec[] specs) {
        List<SkuModel> mSkus = new ArrayList<>();
        SkuModel model = new SkuModel();

        model.id = "0";
        model.title = "规格";

        model.details = new SkuModel.Sku[specs.length];

        int index = 0;

        for (ProductSpec bean : specs) {
            model.details[index] = new SkuModel.Sku(bean.name, bean.name);
            index++;
        }

        // Sorting reorders only the header options; the SkuObj list below stays in the original
        // spec order.
        Arrays.sort(model.details, new Comparator<SkuModel.Sku>() {
            @Override
            public int compare(SkuModel.Sku o1, SkuModel.Sku o2) {
                return StringUtil.sortSize(o1.name, o2.name);
            }
        });

        mSkus.add(model);

        List<SkuObj> consult = new ArrayList<>();
        for (ProductSpec spec : specs) {
            // The SkuObj id is the spec id, and MarketSuitManager.getItems later uses it to find
            // the spec's components.
            SkuObj sku = new SkuObj();
            sku.setName(spec.name);
            sku.setId(spec.id);
            List<SkuObj.Attrs> infos = new ArrayList<>();
            SkuObj.Attrs temp = new SkuObj.Attrs(spec.name, "0", spec.name);
            infos.add(temp);
            sku.setAttribute(infos);
            consult.add(sku);
        }

        return new MarketSkuModel(mSkus, consult);
    }


    public static MarketSkuModel getInstance(SkuResult[] results, RetailV4Result.Product product) {
        List<SkuModel> mSkus = new ArrayList<>();

        //初始化标题
        if (results.length > 0) {
            SkuResult result = results[0];
            SkuModel model = new SkuModel();
            model.id = product.id;
            model.title = product.getSpecName();
            mSkus.add(model);
        }

        //初始化选项
        for (SkuModel bean : mSkus) {
            // Duplicate spec texts collapse into one option; for example, results "S", "M", "S"
            // give two options. Because HashSet order is unspecified, the sort below fixes the
            // display order.
            Set<String> set = new HashSet<>();
            for (SkuResult skuResult : results) {
                set.add(skuResult.sku_spec);
            }

            bean.details = new SkuModel.Sku[set.size()];
            int index = 0;
            for (String name : set) {
                bean.details[index] = new SkuModel.Sku(name, name);
                index++;
            }

            Arrays.sort(bean.details, new Comparator<SkuModel.Sku>() {
                @Override
                public int compare(SkuModel.Sku o1, SkuModel.Sku o2) {
                    return StringUtil.sortSize(o1.name, o2.name);
                }
            });
        }


        List<SkuObj> consult = new ArrayList<>();

        // Every result becomes its own SkuObj, duplicates included, with the attribute grouped
        // under the product id that matches the header id.
        for (SkuResult result : results) {
            SkuObj sku = new SkuObj();
            sku.setName(result.sku_spec);

            sku.setSku_id(result.sku_id);

            sku.setId(result.id);
            sku.setP_d_id(result.sale_product_item_id);
            sku.setStock(result.stock);
            List<SkuObj.Attrs> infos = new ArrayList<>();
            SkuObj.Attrs temp = new SkuObj.Attrs(result.sku_spec, product.id, result.sku_spec);
            infos.add(temp);
            sku.setAttribute(infos);
            consult.add(sku);
        }

        return new MarketSkuModel(mSkus, consult);
    }

}
