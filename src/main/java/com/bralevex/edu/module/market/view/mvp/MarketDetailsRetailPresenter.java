/*
 * Retail variant of the details presenter. Details load the same way, but the cart list comes from
 * the retail cart endpoint, and no presale or school id is sent. Only a cart failure and getSize
 * end loading; the details and cart success paths do not call complateLoaded.
 */
package com.bralevex.edu.module.market.view.mvp;

import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.service.NetworkFailure;
import com.bralevex.edu.module.market.model.marketmodel.MarketBaseModel;
import com.bralevex.edu.module.market.model.marketmodel.RetailV4Result;
import com.bralevex.edu.module.market.model.marketmodel.TrolleyV4Result;

import retrofit2.Call;
import retrofit2.Response;

public class MarketDetailsRetailPresenter implements MarketDetailsContract.Presenter {
    protected final MarketDetailsContract.View mView;

    public MarketDetailsRetailPresenter(MarketDetailsContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void getDetails(MarketBaseModel data) {
        // Requests details by id and flag type and rewraps the response data as a MarketBaseModel;
        // errors are dropped with no callback to the view.
        APINewUtil.getUtil().getDetail(data.getId(), data.flagType(), new WDNewNetServiceCallback<ResponseData<RetailV4Result>>(mView.getContextImpl()) {
            @Override
            protected void onSuccess(Call<ResponseData<RetailV4Result>> call, Response<ResponseData<RetailV4Result>> response, ResponseData<RetailV4Result> result) {
                mView.showDetails(MarketBaseModel.getInstance(result.data));
            }

            @Override
            protected void onFailure(Call<ResponseData<RetailV4Result>> call, NetworkFailure t) {

            }

            @Override
            protected void onClientError(int code, String msg) {

            }
        });
    }

    @Override
    public void getCartList(String pre_sale_id, String school_id, boolean... con) {
        // pre_sale_id and school_id are not sent; the retail cart request always gets an empty
        // string. con goes to showTrolley unchanged.
        APINewUtil.getUtil().retailCart("", new WDNewNetServiceCallback<ResponseData<TrolleyV4Result[]>>(mView.getContextImpl()) {
            @Override
            protected void onSuccess(Call<ResponseData<TrolleyV4Result[]>> call, Response<ResponseData<TrolleyV4Result[]>> response, ResponseData<TrolleyV4Result[]> result) {
                // Unlike the failure path, success does not call complateLoaded.
                mView.showTrolley(result.data, con);
            }

            @Override
            protected void onFailure(Call<ResponseData<TrolleyV4Result[]>> call, NetworkFailure t) {
                mView.complateLoaded();
            }

            @Override
            protected void onClientError(int code, String msg) {

            }
        });
    }

    @Override
    public void getSize(MarketBaseModel data) {
        // Shows the passed model directly, with no request, then ends loading.
        mView.showSize(data);
        mView.complateLoaded();
    }
}
