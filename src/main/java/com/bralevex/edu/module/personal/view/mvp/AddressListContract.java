/*
 * Defines the roles for the address list screen. The presenter loads, edits and deletes addresses,
 * and the view shows the list and is given back the id of each address that was edited or deleted.
 */
package com.bralevex.edu.module.personal.view.mvp;

import android.content.Context;

import com.bralevex.edu.module.base.view.mvp.BasePresenter;
import com.bralevex.edu.module.base.view.mvp.BaseView;
import com.bralevex.edu.module.personal.model.AddressListResult;

public interface AddressListContract {

    interface Presenter extends BasePresenter {
        void getAddressList();

        void editAddress(String name, String phone, String province, String city, String area, String detail, String defaultPos, String id);

        void delAddress(String id);
    }

    interface View extends BaseView<Presenter> {

        Context getContextImpl();

        void showList(AddressListResult.AddressResult[] list);

        void showAfterEdit(AddressListResult.AddressResult[] data, String id);

        void showAfterDel(String id);
    }
}
