/*
 * Presenter for the retail wares screen, sitting between the view and the network layer. Each
 * request goes through the shared APINewUtil instance with a callback built on the view's context,
 * and results are pushed back into the view; on failure the callback ends the view's loading state
 * through complateLoaded. prepareMust runs locally with no network call: it checks the cart before
 * checkout and signals the first broken rule by throwing RegexException with a localized message.
 * A successful delete reloads the whole cart, so the view redraws from the server's state.
 */
package com.bralevex.edu.module.market.view.mvp;

import com.lanvedex.client.kernel.exception.RegexException;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.service.NetworkFailure;
import com.bralevex.edu.module.base.model.PageModel;
import com.bralevex.edu.module.market.model.marketmodel.MarketBaseModel;
import com.bralevex.edu.module.market.model.marketmodel.RetailV4Result;
import com.bralevex.edu.module.market.model.marketmodel.TrolleyBaseModel;
import com.bralevex.edu.module.market.model.marketmodel.TrolleyV4Result;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MarketWaresRetailPresenter implements MarketWaresContract.Presenter {

    protected final MarketWaresContract.View mView;

    public MarketWaresRetailPresenter(MarketWaresContract.View view) {
        mView = view;
        // Registering here means the view holds this presenter from the moment it is built, so the
        // view can call back into it straight away.
        view.setPresenter(this);

    }

    @Override
    public void start() {
    }


    @Override
    public void prepareMust(List<TrolleyBaseModel> mData, List<MarketBaseModel> mMust) throws RegexException {
        List<MarketBaseModel> lists = new ArrayList<>();
        //必购限购
        for (MarketBaseModel model : mMust) {
            if (model.flagMust()) {
                boolean flag = false;
                // With a null cart, flag stays false, so every must-buy model counts as missing.
                if (mData != null) {
                    int num = 0;
                    for (TrolleyBaseModel tb : mData) {
                        // Counts from every line with a matching sale product id are summed, so
                        // one product split across several lines is judged by its total.
                        if (model.getSaleProductId().equals(tb.getSaleProductId()))
                            num = num + tb.getTrolleyCount();

                    }
                    if (num >= model.flagMin())
                        flag = true;

                }
                if (!flag) {
                    try {
                        // A copy is added, not the model itself; if cloning fails that model is
                        // left out, and if the list ends up empty no shortfall exception is
                        // raised.
                        lists.add(model.clone());
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (lists.size() > 0) {
            // The view gets the missing items before the exception is thrown, so it can show them
            // next to the message; the cast holds because lists was created as an ArrayList.
            mView.loadProductData((ArrayList<MarketBaseModel>) lists);
            throw new RegexException(mView.getContextImpl().getResources().getString(R.string.market_not_enough_tip));
        }

        // Only reached once every must-buy product is covered.
        if (mData == null || mData.size() == 0) {
            throw new RegexException(mView.getContextImpl().getResources().getString(R.string.market_null_tip));
        } else {
            boolean flagChoice = false;
            // Stops at the first selected line; one is enough to pass.
            for (TrolleyBaseModel tb : mData) {
                if (tb.isSelected()) {
                    flagChoice = true;
                    break;
                }
            }
            if (!flagChoice)
                throw new RegexException(mView.getContextImpl().getResources().getString(R.string.market_choice_tip));
        }

    }


    @Override
    public void getCartList(String shopType, String orderId, boolean... isSync) {
        // On success the view receives the array of cart groups together with isSync; on a network
        // failure only the loading state is ended.
        APINewUtil.getUtil().retailCart( "", new WDNewNetServiceCallback<ResponseData<TrolleyV4Result[]>>(mView.getContextImpl()) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onSuccess(Call<ResponseData<TrolleyV4Result[]>> call, Response<ResponseData<TrolleyV4Result[]>> response, ResponseData<TrolleyV4Result[]> result) {
                // isSync is a varargs array, so a caller that leaves it out hands the view an
                // empty array, not null.
                mView.showTrolley(result.data, isSync);

            }

            @Override
            protected void onFailure(Call<ResponseData<TrolleyV4Result[]>> call, NetworkFailure t) {
                mView.complateLoaded();
            }
        });
    }

    @Override
    public void addCart(String shopType, String productId, String productSkuId, String num, String is_over_sale) {
        //TODO 加入购物车方法

    }

    @Override
    public void editCart(String pid, String num, boolean isplus, String is_over_sale, String preSaleId) {
        //TODO 修改购物车方法
    }

    @Override
    public void delCart(String[] ids, String shopType) {
        APINewUtil.getUtil().delCart(ids, new WDNewNetServiceCallback<ResponseData>(mView.getContextImpl()) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                // After a delete the cart is fetched again with isSync false, so the view shows
                // what the server now holds.
                getCartList(null, null, false);
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
                mView.complateLoaded();
            }
        });
    }

    @Override
    public void getPresell(String shopType, int pageNo, int pageSize) {
        // pageNo and pageSize are forwarded unchanged, and the result arrives as a PageModel of
        // retail items.
        APINewUtil.getUtil().retailList(pageNo,pageSize, new WDNewNetServiceCallback<ResponseData<PageModel<RetailV4Result>>>(mView.getContextImpl()) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                mView.complateLoaded();
            }

            @Override
            protected void onSuccess(Call<ResponseData<PageModel<RetailV4Result>>> call, Response<ResponseData<PageModel<RetailV4Result>>> response, ResponseData<PageModel<RetailV4Result>> result) {
                mView.showProducts(result.data);
            }

            @Override
            protected void onFailure(Call<ResponseData<PageModel<RetailV4Result>>> call, NetworkFailure t) {
                mView.complateLoaded();
            }
        });
    }

    @Override
    public void getSize(MarketBaseModel data) {
        // No request is made: the given model is shown in the size view and loading ends at once.
        mView.showSize(data);
        mView.complateLoaded();
    }

}
