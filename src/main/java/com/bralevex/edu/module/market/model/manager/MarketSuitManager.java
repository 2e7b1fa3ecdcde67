/*
 * Handles a suit product, whose chosen option maps to a spec listing several component items.
 * getItems finds the spec whose id equals the SKU's id and emits one upload entry per component.
 * Each entry's quantity is the component's per-suit count multiplied by the number of suits
 * ordered.
 */
package com.bralevex.edu.module.market.model.manager;

import com.bralevex.edu.module.market.model.SkuObj;
import com.bralevex.edu.module.market.model.marketmodel.MarketBaseModel;
import com.bralevex.edu.module.market.model.marketmodel.MarketSuitModel;
import com.bralevex.edu.module.market.model.marketmodel.RetailV4Result;
import com.bralevex.edu.module.market.model.sku.ProductSpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarketSuitManager extends MarketAbsManager {

    /**
     * Takes the narrower suit model type, but the constructor accepts any MarketBaseModel.
     */
    public static MarketSuitManager getInstance(MarketSuitModel result) {
        return new MarketSuitManager(result);
    }

    protected MarketSuitManager(MarketBaseModel result) {
        model = result;
    }

    @Override
    protected int getSuitNum(String id) {
        // Returns the count of the first item whose id matches, and 1 if no item matches. getItems
        // passes a component's sale_product_item_id here, so the lookup relies on that equalling
        // the item id.
        for (RetailV4Result.InfoItem item : model.getResult().items) {
            if (item.id.equals(id)) {
                return item.num;
            }
        }
        return 1;
    }

    @Override
    public JSONArray getItems(SkuObj obj, int num) {
        JSONArray arrray = new JSONArray();
        for (ProductSpec spec : model.getResult().getSaleProductSpec()) {
            // SkuFactory's spec-based builder gives each SkuObj the spec's id, which is what makes
            // this comparison line up.
            if (spec.id.equals(obj.getId())) {
                for (ProductSpec.SpecItem item : spec.specsItems) {
                    JSONObject bean = new JSONObject();
                    try {
                        bean.put("sale_product_items_id", item.sale_product_item_id);
                        bean.put("sale_product_items_sku_id", item.sale_product_item_sku_id);
                        // For example, a component counted as 2 per suit, with 3 suits ordered,
                        // sends "6".
                        bean.put("num", "" + getSuitNum(item.sale_product_item_id) * num);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    arrray.put(bean);
                }
            }
        }
        return arrray;
    }
}
