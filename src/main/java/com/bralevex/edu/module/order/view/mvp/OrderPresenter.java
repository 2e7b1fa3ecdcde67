/*
 * Drives the order details screen by sending order requests through APINewUtil and turning each
 * callback into calls on the view. Every response path, including client errors and network
 * failures, first calls complateLoaded so the view can end its loading state. Only the success
 * paths go on to refresh the view. The presenter holds the view for its whole life and never swaps
 * it.
 */
package com.bralevex.edu.module.order.view.mvp;

import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.service.NetworkFailure;
import com.bralevex.edu.module.order.model.OrderDetailModel;
import com.bralevex.edu.module.order.model.OrderItemModel;
import com.bralevex.edu.module.order.model.OrderResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class OrderPresenter implements OrderDetailsContract.Presenter {

    protected final OrderDetailsContract.View mView;

    /**
     * Registers itself on the view at construction, so the view has its presenter as soon as this
     * object exists.
     */
    public OrderPresenter(OrderDetailsContract.View view){
        this.mView = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void getOrderDetail(OrderDetailModel orderInfo) {
        // Sends the order number, total order number and type taken from the passed model. The
        // model passed in is not updated; a new model built from the response goes to the view
        // instead.
        APINewUtil.getUtil().getInfo(orderInfo.getOrderSn(), orderInfo.getTotal_order_sn(), orderInfo.getType(),
                new WDNewNetServiceCallback<ResponseData<OrderResult>>(mView.getContextImpl()) {
                    @Override
                    protected void onClientError(int code, String errorMsg) {
                        mView.complateLoaded();
                    }

                    @Override
                    protected void onSuccess(Call<ResponseData<OrderResult>> call, Response<ResponseData<OrderResult>> response, ResponseData<OrderResult> result) {
                        mView.complateLoaded();
                        // A successful call with no data only ends loading, so the screen keeps
                        // whatever it showed before.
                        if (result.data == null)
                            return;
                        // Detail is shown before the fragment and status refresh, so those two
                        // steps can read the new order data.
                        mView.showOrderDetail(new OrderDetailModel(result.data));
                        mView.showFragment();
                        mView.showStatus();
                    }

                    @Override
                    protected void onFailure(Call<ResponseData<OrderResult>> call, NetworkFailure t) {
                        mView.complateLoaded();
                    }
                });
    }

    @Override
    public void updateSize(String ordersn, final List<OrderItemModel> mDatas) {
        APINewUtil.getUtil().updateSize(ordersn, mDatas, new WDNewNetServiceCallback<ResponseData>(mView.getContextImpl()) {
            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                mView.complateLoaded();
                // Sync runs before the fragment and status refresh, so those refreshes see the
                // updated sizes.
                mView.syncSize(mDatas);
                mView.showFragment();
                mView.showStatus();
            }

            @Override
            protected void onClientError(int code, String errorMsg) {
                mView.complateLoaded();
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
                mView.complateLoaded();
            }
        });
    }

    @Override
    public void orderCancel(String ordersn) {

    }
}
