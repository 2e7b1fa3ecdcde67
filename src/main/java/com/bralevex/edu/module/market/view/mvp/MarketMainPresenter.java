/*
 * Loads the market home screen with three network requests started from start: the school header,
 * the banners and the quick product list. Each response goes to its own view method. Banners and
 * the quick list end loading on both success and failure, so complateLoaded can be called twice
 * per start. The header request never calls it and ignores errors.
 */
package com.bralevex.edu.module.market.view.mvp;

import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.service.NetworkFailure;
import com.bralevex.edu.module.market.model.BannerDetail;
import com.bralevex.edu.module.market.model.QuickResult;
import com.bralevex.edu.module.market.model.SchoolResult;

import retrofit2.Call;
import retrofit2.Response;

public class MarketMainPresenter implements MarketMainContract.Presenter {
    protected final MarketMainContract.View mView;

    public MarketMainPresenter(MarketMainContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        // Each request reports through its own callback; no call here depends on another's result.
        fetchHome();
        getBanner();
        quickList();
    }

    @Override
    public void fetchHome() {
        APINewUtil.getUtil().fetchHome(new WDNewNetServiceCallback<ResponseData<SchoolResult>>(mView.getContextImpl()) {
            @Override
            protected void onSuccess(Call<ResponseData<SchoolResult>> call, Response<ResponseData<SchoolResult>> response, ResponseData<SchoolResult> result) {
                mView.showTop(result.data);
            }

            @Override
            protected void onFailure(Call<ResponseData<SchoolResult>> call, NetworkFailure t) {
            }

            @Override
            protected void onClientError(int code, String msg) {
            }
        });
    }

    @Override
    public void getBanner() {
        APINewUtil.getUtil().getBanner(new WDNewNetServiceCallback<ResponseData<BannerDetail[]>>(mView.getContextImpl()) {
            @Override
            protected void onSuccess(Call<ResponseData<BannerDetail[]>> call, Response<ResponseData<BannerDetail[]>> response, ResponseData<BannerDetail[]> result) {
                // Banner success and failure both end loading; client errors do neither.
                mView.showBanner(result.data);
                mView.complateLoaded();
            }

            @Override
            protected void onFailure(Call<ResponseData<BannerDetail[]>> call, NetworkFailure t) {
                mView.complateLoaded();
            }

            @Override
            protected void onClientError(int code, String msg) {
            }
        });
    }

    @Override
    public void quickList() {
        APINewUtil.getUtil().quickList(new WDNewNetServiceCallback<ResponseData<QuickResult>>(mView.getContextImpl()) {
            @Override
            protected void onSuccess(Call<ResponseData<QuickResult>> call, Response<ResponseData<QuickResult>> response, ResponseData<QuickResult> result) {
                // The quick list follows the banner pattern: show the data, then end loading. A
                // failure only ends loading.
                mView.showQuick(result.data);
                mView.complateLoaded();
            }

            @Override
            protected void onFailure(Call<ResponseData<QuickResult>> call, NetworkFailure t) {
                mView.complateLoaded();
            }

            @Override
            protected void onClientError(int code, String msg) {
            }
        });
    }
}
