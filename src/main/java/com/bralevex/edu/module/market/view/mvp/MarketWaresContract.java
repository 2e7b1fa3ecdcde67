/*
 * Defines the view and presenter pair for the wares screen. It covers a paged presale product
 * list, listing and deleting cart rows, size selection, and a local check that required products
 * are in the cart. The view receives products, cart contents, size data, a list of required items
 * that are short, and a tip signal.
 */
package com.bralevex.edu.module.market.view.mvp;

import android.content.Context;

import com.lanvedex.client.kernel.exception.RegexException;
import com.bralevex.edu.module.base.model.PageModel;
import com.bralevex.edu.module.base.view.mvp.BasePresenter;
import com.bralevex.edu.module.base.view.mvp.BaseView;
import com.bralevex.edu.module.market.model.marketmodel.MarketBaseModel;
import com.bralevex.edu.module.market.model.marketmodel.RetailV4Result;
import com.bralevex.edu.module.market.model.marketmodel.TrolleyBaseModel;
import com.bralevex.edu.module.market.model.marketmodel.TrolleyV4Result;

import java.util.ArrayList;
import java.util.List;

public interface MarketWaresContract {
    interface View extends BaseView<Presenter> {
        /**
         * 获取到Context
         */
        Context getContextImpl();

        /**
         * 加载完成
         */
        void complateLoaded();

        void showProducts(PageModel<RetailV4Result> data);

        //显示购物车
        void showTrolley(TrolleyV4Result[] list, boolean... con);

        void showSize(MarketBaseModel data);

        void doAnim();

        /**
         * Receives copies of required products whose cart quantity is below their minimum, just
         * before prepareMust throws.
         */
        void loadProductData(ArrayList<MarketBaseModel> data);

        /**
         * Shown when the presale listing response carries the error "-5".
         */
        void showTip();
    }

    interface Presenter extends BasePresenter {
        //准备本地数据
        void prepareMust(List<TrolleyBaseModel> mData, List<MarketBaseModel> mMust) throws RegexException;

        void getPresell(String pre_sale_id, int page, int pagesize);

        void getCartList(String pre_sale_id, String school_id, boolean... con);

        void delCart(String[] ids, String pre_sale_id);

        void addCart(String sale_product_id, String sale_product_spec_id, String quantity, String is_over_sale, String pre_sale_id);

        void editCart(String id, String adjust_type, boolean isAdd, String adjust_end, String pre_sale_id);

        void getSize(MarketBaseModel data);
    }
}
