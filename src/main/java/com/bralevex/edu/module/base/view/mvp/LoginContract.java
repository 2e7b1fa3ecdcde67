/*
 * Contract for a screen whose presenter sends log lines to the server using the view's context.
 */
package com.bralevex.edu.module.base.view.mvp;

import android.content.Context;

public interface LoginContract {

    interface View extends BaseView<LoginContract.Presenter>{

        Context getContext();

    }

    interface Presenter extends BasePresenter{

        public void doLog(String pageId, String msg);
    }
}
