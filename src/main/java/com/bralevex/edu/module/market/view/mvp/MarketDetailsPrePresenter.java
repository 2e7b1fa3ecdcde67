/*
 * Loads a product's details and the cart list from the network, and hands size selection straight
 * back to the view. Each request reports to the view from its own callback. A successful details
 * load never calls complateLoaded, while the cart list calls it only on success.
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

public class MarketDetailsPrePresenter implements MarketDetailsContract.Presenter {
    protected final MarketDetailsContract.View mView;

    public MarketDetailsPrePresenter(MarketDetailsContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void getDetails(MarketBaseModel data) {
        // The detail request is keyed by the model's id and flag type, and the response data is
        // wrapped in a new MarketBaseModel before display.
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
    public void getSize(MarketBaseModel data) {
        // No request is made: the given model is shown as it is, and loading ends at once.
        mView.showSize(data);
        mView.complateLoaded();
    }

    @Override
    public void getCartList(String pre_sale_id, String school_id, boolean... con) {
        // Asks for the cart list with "1" as the first argument plus the presale and school ids;
        // con is forwarded to showTrolley untouched.
        APINewUtil.getUtil().getCartList("1", pre_sale_id, school_id, new WDNewNetServiceCallback<ResponseData<TrolleyV4Result[]>>(mView.getContextImpl()) {
            @Override
            protected void onSuccess(Call<ResponseData<TrolleyV4Result[]>> call, Response<ResponseData<TrolleyV4Result[]>> response, ResponseData<TrolleyV4Result[]> result) {
                mView.showTrolley(result.data, con);
                mView.complateLoaded();
            }

            @Override
            protected void onFailure(Call<ResponseData<TrolleyV4Result[]>> call, NetworkFailure t) {

            }

            @Override
            protected void onClientError(int code, String msg) {

            }
        });
    }
}
