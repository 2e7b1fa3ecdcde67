/*
 * Handles a product sold as a single item. Its upload payload always holds exactly one entry,
 * built from the chosen SKU, and each unit counts as one piece.
 */
package com.bralevex.edu.module.market.model.manager;

import com.bralevex.edu.module.market.model.SkuObj;
import com.bralevex.edu.module.market.model.marketmodel.MarketBaseModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarketSingleManager extends MarketAbsManager {
    public static MarketSingleManager getInstance(MarketBaseModel result) {
        return new MarketSingleManager(result);
    }

    protected MarketSingleManager(MarketBaseModel result) {
        model = result;
    }

    @Override
    public JSONArray getItems(SkuObj obj, int num) {
        JSONArray jsonArray = new JSONArray();
        JSONObject bean = new JSONObject();
        try {
            bean.put("sale_product_items_id", obj.getP_d_id());
            bean.put("sale_product_items_sku_id", obj.getId());
            // The quantity is sent as a string, for example "2".
            bean.put("num", "" + num);
        } catch (JSONException e) {
            // A failed put is only logged, and the possibly incomplete object is still added to
            // the array.
            e.printStackTrace();
        }

        jsonArray.put(bean);
        return jsonArray;
    }

    @Override
    protected int getSuitNum(String id) {
        // A single product contributes one piece per unit, whatever id is passed.
        return 1;
    }
}
