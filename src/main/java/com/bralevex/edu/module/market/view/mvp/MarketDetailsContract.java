/*
 * Defines the view and presenter pair for a market product details screen. The presenter loads
 * details, the cart list and size choices; the view shows each and is told when loading ends.
 */
package com.bralevex.edu.module.market.view.mvp;

import android.content.Context;

import com.bralevex.edu.module.base.view.mvp.BasePresenter;
import com.bralevex.edu.module.base.view.mvp.BaseView;
import com.bralevex.edu.module.market.model.marketmodel.MarketBaseModel;
import com.bralevex.edu.module.market.model.marketmodel.TrolleyV4Result;

public interface MarketDetailsContract {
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
         * con is passed through unchanged from getCartList.
         */
        void showTrolley(TrolleyV4Result[] list, boolean... con);

        void showDetails(MarketBaseModel data);

        void showSize(MarketBaseModel data);
    }

    interface Presenter extends BasePresenter {

        void getCartList(String pre_sale_id, String school_id, boolean... con);

        void getDetails(MarketBaseModel data);

        void getSize(MarketBaseModel data);
    }
}
