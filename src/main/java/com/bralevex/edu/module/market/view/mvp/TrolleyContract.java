/*
 * Contract pairing the cart view with its presenter: the presenter checks, edits, deletes and
 * selects cart lines, and the view redraws after each confirmed change.
 */
package com.bralevex.edu.module.market.view.mvp;

import android.content.Context;

import com.lanvedex.client.kernel.exception.RegexException;
import com.bralevex.edu.module.base.view.mvp.BasePresenter;
import com.bralevex.edu.module.base.view.mvp.BaseView;
import com.bralevex.edu.module.market.model.marketmodel.MarketBaseModel;
import com.bralevex.edu.module.market.model.marketmodel.TrolleyBaseModel;
import com.bralevex.edu.module.market.model.marketmodel.TrolleyV4Result;

import java.util.ArrayList;
import java.util.List;

public interface TrolleyContract {

    interface View extends BaseView<Presenter> {
        Context getContextImpl();

        void complateLoaded();

        void showTrolley(TrolleyV4Result[] lists);

        void loadProductData(ArrayList<MarketBaseModel> lists);

        void delView();

        /**
         * ids and nums are parallel arrays: the quantity at each index belongs to the cart id at
         * the same index.
         */
        void editView(String[] ids, Integer[] nums);

        void selectView();
    }


    interface Presenter extends BasePresenter {
        /**
         * Signals a failed pre-checkout check by throwing RegexException, whose message is meant
         * for the user.
         */
        void prepare(List<TrolleyBaseModel> mData, List<MarketBaseModel> mMust) throws RegexException;

        void doEditCart(String[] ids, Integer[] nums, String is_over_sale);

        void doDelCart(String[] ids);

        void getCartList(String type, String order_id);

        /**
         * ids is matched against the cart ids held by data to decide the new selection state.
         */
        void selectedCart(TrolleyBaseModel data, String[] ids);

        void allSelected(List<TrolleyBaseModel> mDatas, boolean choice);
    }
}
