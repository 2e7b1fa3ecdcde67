/*
 * Writes page log entries through the network helper. It registers itself on its view when built,
 * and start does nothing.
 */
package com.bralevex.edu.module.base.view.mvp;

import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.NullNewNetServiceCallback;
import com.bralevex.edu.module.base.model.UserStore;

public class LoginPresenter implements LoginContract.Presenter{

    protected final LoginContract.View mView;

    public LoginPresenter(LoginContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void doLog(String pageId, String msg) {
        // The entry text joins pageId and msg with a pipe, so "home" and "open" give "home|open".
        APINewUtil.getUtil().witreLog(UserStore.getUserLoginInfo().getLogId(),
                pageId + "|" + msg, new NullNewNetServiceCallback<>(mView.getContext()));
    }

    @Override
    public void start() {

    }
}
