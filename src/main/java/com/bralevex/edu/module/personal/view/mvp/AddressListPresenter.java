/*
 * Loads, edits and deletes the user's addresses through APINewUtil and passes only successful
 * outcomes to the view. Each call builds an anonymous callback from the view's Context. onSuccess
 * forwards result.data, or the request id, to showList, showAfterEdit or showAfterDel.
 * onClientError and onFailure are empty, so a failed request leads to no view call at all. start
 * does nothing, so the list appears only after getAddressList is called.
 */
package com.bralevex.edu.module.personal.view.mvp;

import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.service.NetworkFailure;
import com.bralevex.edu.module.personal.model.AddressListResult;

import retrofit2.Call;
import retrofit2.Response;

public class AddressListPresenter implements AddressListContract.Presenter {

    /**
     * The single view for this presenter; it supplies the Context for every callback and receives
     * each successful result.
     */
    protected final AddressListContract.View mView;

    public AddressListPresenter(AddressListContract.View view) {
        this.mView = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void getAddressList() {
        APINewUtil.getUtil().getAddressList(new WDNewNetServiceCallback<ResponseData<AddressListResult.AddressResult[]>>(mView.getContextImpl()) {
            @Override
            protected void onSuccess(Call<ResponseData<AddressListResult.AddressResult[]>> call, Response<ResponseData<AddressListResult.AddressResult[]>> response, ResponseData<AddressListResult.AddressResult[]> result) {
                mView.showList(result.data);
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onFailure(Call<ResponseData<AddressListResult.AddressResult[]>> call, NetworkFailure t) {

            }
        });
    }

    @Override
    public void editAddress(String name, String phone, String province, String city, String area, String detail, String defaultPos, String id) {
        APINewUtil.getUtil().editAddressList(name, phone, province, city, area, detail, defaultPos, id + "", new WDNewNetServiceCallback<ResponseData<AddressListResult.AddressResult[]>>(mView.getContextImpl()) {
            @Override
            protected void onSuccess(Call<ResponseData<AddressListResult.AddressResult[]>> call, Response<ResponseData<AddressListResult.AddressResult[]>> response, ResponseData<AddressListResult.AddressResult[]> result) {
                // The id argument is captured by the callback, so the view receives the same id
                // the edit was sent with, together with the returned array.
                mView.showAfterEdit(result.data, id);
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onFailure(Call<ResponseData<AddressListResult.AddressResult[]>> call, NetworkFailure t) {

            }
        });
    }

    @Override
    public void delAddress(String id) {
        // The response is typed as a raw ResponseData and its body is not read. Success is
        // reported with the id that was sent, not with anything from the server.
        APINewUtil.getUtil().delAddressList(id, new WDNewNetServiceCallback<ResponseData>(mView.getContextImpl()) {
            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                mView.showAfterDel(id);
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {

            }
        });
    }
}
