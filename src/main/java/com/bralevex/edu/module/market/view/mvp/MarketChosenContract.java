/*
 * Defines the view and presenter pair for adding chosen market products to the cart. The presenter
 * sends cart-add requests, and the view is told when loading ends and when the add is over.
 */
package com.bralevex.edu.module.market.view.mvp;

import android.content.Context;

import com.bralevex.edu.module.base.view.mvp.BasePresenter;
import com.bralevex.edu.module.base.view.mvp.BaseView;
import com.bralevex.edu.module.market.model.marketmodel.MarketBaseModel;
import com.bralevex.edu.module.market.model.marketmodel.ProductBean;

import java.util.List;

import org.json.JSONArray;

public interface MarketChosenContract {
    interface View extends BaseView<Presenter> {
        /**
         * 获取到Context
         */
        Context getContextImpl();

        /**
         * 加载完成
         */
        void complateLoaded();

        /**
         * Called after a cart add succeeds; for a batch it is called once, when no items remain.
         */
        void overAddTrolley();
    }

    interface Presenter extends BasePresenter {
        void addTrolley(String sale_product_id, String pre_sale_id, String sale_product_type, String virtual_product_type, String sale_product_spec_id, JSONArray items);

        /**
         * models and productDatas are paired by index, and the presenter consumes both lists from
         * the front.
         */
        void addTrolleys(List<MarketBaseModel> models, List<ProductBean> productDatas);
    }
}
