/*
 * Pairs a presenter that fetches message titles, message lists and read-status updates with a view
 * that receives the fetched arrays and is told when each load has ended.
 */
package com.bralevex.edu.module.message.view.mvp;

import android.content.Context;

import com.bralevex.edu.module.base.view.mvp.BasePresenter;
import com.bralevex.edu.module.base.view.mvp.BaseView;
import com.bralevex.edu.module.message.model.MessageBean;
import com.bralevex.edu.module.message.model.MessageTitleBean;

public interface MessageContract {

    interface Presenter extends BasePresenter {

        void getMessageTitle();

        void getMessageList(String type, int id);

        void updateIsRead(String id);
    }

    interface View extends BaseView<Presenter> {

        Context getContextImpl();

        void showMessageTitle(MessageTitleBean[] data);

        void showMessageList(MessageBean[] data);

        /**
         * The presenter calls this after a title or list request ends, on success or on network
         * failure, but not on a client error.
         */
        void complateLoaded();
    }


}
