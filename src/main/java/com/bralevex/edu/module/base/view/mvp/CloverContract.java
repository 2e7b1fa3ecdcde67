/*
 * Pairs the view and presenter calls for a screen that shows a school summary and a student list,
 * both loaded through network requests.
 */
package com.bralevex.edu.module.base.view.mvp;

import android.content.Context;

import com.bralevex.edu.module.market.model.SchoolResult;

public interface CloverContract {

    interface View extends BaseView<CloverContract.Presenter>{

        Context getContextImpl();

        void showTop(SchoolResult model);

        void complateLoaded();

        void showPure();
    }

    interface Presenter extends BasePresenter{

        void fetchPure();

        void fetchHome();
    }

}
