/*
 * Sends an address add or edit request through APINewUtil and reports the outcome to the view it
 * was built with. Each request gets its own anonymous callback whose onSuccess, onClientError and
 * onFailure overrides all call showAfterFinally. onSuccess then hands result.data to showAfterAdd
 * or showAfterEdit. The view's Context is read when the callback is built, so getContextImpl must
 * already work before a request starts.
 */
package com.bralevex.edu.module.personal.view.mvp;

import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.service.NetworkFailure;
import com.bralevex.edu.module.personal.model.AddressListResult;

import retrofit2.Call;
import retrofit2.Response;

public class AddressCreatePresenter implements AddressCreateContract.Presenter {

    /**
     * The only view this presenter talks to; it is fixed at construction and used both for the
     * callback Context and for every result.
     */
    protected final AddressCreateContract.View mView;

    public AddressCreatePresenter(AddressCreateContract.View view) {
        this.mView = view;
        // Registers this presenter with the view, so the view can call add or edit as soon as
        // construction returns.
        view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void editAddress(String name, String phone, String province, String city, String area, String detail, String defaultPos, String id) {
        // id is already a String; appending an empty string leaves it as it is, except that a null
        // id is sent as the text null.
        APINewUtil.getUtil().editAddressList(name, phone, province, city, area, detail, defaultPos, id + "", new WDNewNetServiceCallback<ResponseData<AddressListResult.AddressResult[]>>(mView.getContextImpl()) {

            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                mView.showAfterFinally();
            }

            @Override
            protected void onSuccess(Call<ResponseData<AddressListResult.AddressResult[]>> call, Response<ResponseData<AddressListResult.AddressResult[]>> response, ResponseData<AddressListResult.AddressResult[]> result) {
                // showAfterFinally runs before showAfterEdit, so the view's finishing step is done
                // by the time it receives the returned array.
                mView.showAfterFinally();
                mView.showAfterEdit(result.data);
            }

            @Override
            protected void onFailure(Call<ResponseData<AddressListResult.AddressResult[]>> call, NetworkFailure t) {
                mView.showAfterFinally();
            }
        });
    }

    @Override
    public void addAddress(String name, String phone, String province, String city, String area, String detail, String defaultPos) {


        APINewUtil.getUtil().addAddressList(name, phone, province, city, area, detail, defaultPos, new WDNewNetServiceCallback<ResponseData<AddressListResult.AddressResult>>(mView.getContextImpl()) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                mView.showAfterFinally();
            }

            @Override
            protected void onSuccess(Call<ResponseData<AddressListResult.AddressResult>> call, Response<ResponseData<AddressListResult.AddressResult>> response, ResponseData<AddressListResult.AddressResult> result) {
                mView.showAfterFinally();
                mView.showAfterAdd(result.data);
            }

            @Override
            protected void onFailure(Call<ResponseData<AddressListResult.AddressResult>> call, NetworkFailure t) {
                mView.showAfterFinally();
            }
        });
    }
}
