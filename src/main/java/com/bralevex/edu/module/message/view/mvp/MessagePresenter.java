/*
 * Turns view requests into network calls through APINewUtil and routes each reply back to the
 * view. The constructor registers itself with the view, so the view holds its presenter before any
 * request is made. Title and list requests both call complateLoaded on success and on network
 * failure, while client errors are left unhandled. The read-status update ignores every outcome.
 */
package com.bralevex.edu.module.message.view.mvp;

import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.service.NetworkFailure;
import com.bralevex.edu.module.message.model.MessageBean;
import com.bralevex.edu.module.message.model.MessageTitleBean;

import retrofit2.Call;
import retrofit2.Response;

public class MessagePresenter implements MessageContract.Presenter {

    protected final MessageContract.View mView;

    public MessagePresenter(MessageContract.View view){
        mView = view;
        // Hands this presenter to the view at once, so the view passed in must be non-null and
        // ready to store it.
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void getMessageTitle() {
        // The callback is built with the view's context, so getContextImpl must return a usable
        // context at the moment of the request.
        APINewUtil.getUtil().getMessageTitle(new WDNewNetServiceCallback<ResponseData<MessageTitleBean[]>>(mView.getContextImpl()) {
            @Override
            protected void onFailure(Call<ResponseData<MessageTitleBean[]>> call, NetworkFailure t) {
                mView.complateLoaded();
            }

            @Override
            protected void onSuccess(Call<ResponseData<MessageTitleBean[]>> call, Response<ResponseData<MessageTitleBean[]>> response, ResponseData<MessageTitleBean[]> result) {
                // Only the success path shows titles. Failures and client errors only call
                // complateLoaded.
                mView.showMessageTitle(result.data);
                mView.complateLoaded();
            }

            @Override
            protected void onClientError(int code, String message) {

            }
        });
    }

    @Override
    public void getMessageList(String messageType, int lastId) {
        // Both arguments pass straight through. The presenter keeps no state of its own, so
        // whatever id the next request needs must be tracked by the caller.
        APINewUtil.getUtil().getMessageNoticeInfo(messageType, lastId, new WDNewNetServiceCallback<ResponseData<MessageBean[]>>(mView.getContextImpl()) {
            @Override
            protected void onFailure(Call<ResponseData<MessageBean[]>> call, NetworkFailure t) {
                mView.complateLoaded();
            }

            @Override
            protected void onSuccess(Call<ResponseData<MessageBean[]>> call, Response<ResponseData<MessageBean[]>> response, ResponseData<MessageBean[]> result) {
                // result.data reaches the view without a null or length check.
                mView.showMessageList(result.data);
                mView.complateLoaded();
            }

            @Override
            protected void onClientError(int code, String message) {

            }
        });
    }

    @Override
    public void updateIsRead(String id) {
        // All three callbacks are empty, so neither the view nor the presenter learns whether the
        // status change succeeded.
        APINewUtil.getUtil().updateMessageNoticeStatus(id, new WDNewNetServiceCallback<ResponseData>(mView.getContextImpl()) {
            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {

            }

            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {

            }

            @Override
            protected void onClientError(int code, String message) {

            }
        });
    }
}
