/*
 * Contract pairing the pre-order view with its presenter: the presenter loads the address, the
 * cart lines for that address and the delivery options, then posts the order, and the view renders
 * each result and moves on with the OrderBean it gets back.
 */
package com.bralevex.edu.module.market.view.mvp;

import android.content.Context;

import com.bralevex.edu.module.base.view.mvp.BasePresenter;
import com.bralevex.edu.module.base.view.mvp.BaseView;
import com.bralevex.edu.module.market.model.BannerDetail;
import com.bralevex.edu.module.market.model.OrderBean;
import com.bralevex.edu.module.market.model.marketmodel.TrolleyV4Result;
import com.bralevex.edu.module.personal.model.AddressListResult;

import org.json.JSONArray;

public interface PreOrderContract {

    interface View extends BaseView<Presenter> {
        Context getContextImpl();

        void complateLoaded();

        void showTrolley(TrolleyV4Result[] lists);

        void showAddress(AddressListResult.AddressResult result);

        /**
         * Receives the raw pick-type array, the default pick type as a string and a remark text.
         */
        void showDelivery(JSONArray data, String default_id, String remark);

        /**
         * Called with the order built from the server's reply once posting succeeds.
         */
        void toNext(OrderBean orderBean);

    }


    interface Presenter extends BasePresenter {

        void getCartList(String order_type, String order_id, String address_id);

        void getAddressList(BannerDetail bd);

        void getConfigDelivery(String presell_id);

        void postCart(String presell_id, String pick_type, String address_id, String remark);
    }
}
