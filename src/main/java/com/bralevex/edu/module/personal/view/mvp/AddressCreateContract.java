/*
 * Defines the two roles for creating or editing one address. The presenter takes every address
 * field as a string, and the view supplies a Context and receives the results, with
 * showAfterFinally as the step shared by both requests.
 */
package com.bralevex.edu.module.personal.view.mvp;

import android.content.Context;

import com.bralevex.edu.module.base.view.mvp.BasePresenter;
import com.bralevex.edu.module.base.view.mvp.BaseView;
import com.bralevex.edu.module.personal.model.AddressListResult;

public interface AddressCreateContract {

    interface Presenter extends BasePresenter {
        void editAddress(String name, String phone, String province, String city, String area, String detail, String defaultPos, String id);

        void addAddress(String name, String phone, String province, String city, String area, String detail, String defaultPos);

    }

    interface View extends BaseView<Presenter> {
        Context getContextImpl();

        void showAfterEdit(AddressListResult.AddressResult[] data);

        void showAfterAdd(AddressListResult.AddressResult data);

        void showAfterFinally();
    }

}
