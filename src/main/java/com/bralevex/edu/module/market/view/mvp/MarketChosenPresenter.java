/*
 * Checks a chosen-product selection locally, then adds products to the cart through the network
 * API. A single add shows the server message as a toast, ends loading and signals that the add is
 * over. A batch walks two index-paired lists and sends one add per product. The next request is
 * sent from the success callback, so it starts only after the previous add succeeded. Any failure
 * stops the batch and only ends loading.
 */
package com.bralevex.edu.module.market.view.mvp;

import com.lanvedex.client.kernel.exception.RegexException;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.service.NetworkFailure;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.market.model.manager.MarketAbsManager;
import com.bralevex.edu.module.market.model.marketmodel.MarketBaseModel;
import com.bralevex.edu.module.market.model.marketmodel.ProductBean;
import com.bralevex.edu.module.market.model.marketmodel.TrolleyV4Result;

import java.util.List;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Response;

public class MarketChosenPresenter implements MarketChosenContract.Presenter {
    /**
     * View bound in the constructor; every callback reports to it and takes its Context from it.
     */
    protected final MarketChosenContract.View mView;

    public MarketChosenPresenter(MarketChosenContract.View view) {
        mView = view;
        // Registers this presenter with the view so the view can drive it.
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    //准备本地数据
    public void prepare(List<TrolleyV4Result> mData, String type, String[] ids) throws RegexException {
        // For type "2" a non-empty ids array is required; the outer if guards only the inner one.
        // The message comes from a string resource read through the view's Context.
        if ("2".equals(type))
            if (ids.length <= 0)
                throw new RegexException(mView.getContextImpl().getResources().getString(R.string.market_choice_tip));
        // Null or empty cart data is rejected after the type check, so type "2" with no ids
        // reports the choice message, not the empty message.
        if (mData == null || mData.size() == 0)
            throw new RegexException(mView.getContextImpl().getResources().getString(R.string.market_null_tip));
    }

    public void addTrolley(String sale_product_id, String pre_sale_id, String sale_product_type, String virtual_product_type, String sale_product_spec_id, JSONArray items) {
        APINewUtil.getUtil().addCart(sale_product_id, pre_sale_id, sale_product_type, virtual_product_type, sale_product_spec_id, items, new WDNewNetServiceCallback<ResponseData>(mView.getContextImpl()) {
            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                // Shows the server's msg text, then ends loading and signals that the add is over.
                ToastUtil.getInstance().showToast(mView.getContextImpl(), result.msg);
                mView.complateLoaded();
                mView.overAddTrolley();
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
                // Failure only ends loading and does not call overAddTrolley; client errors reach
                // neither view method.
                mView.complateLoaded();
            }

            @Override
            protected void onClientError(int code, String msg) {
            }
        });
    }

    @Override
    public void addTrolleys(final List<MarketBaseModel> models, final List<ProductBean> datas) {
        if (models.size() > 0) {
            final MarketBaseModel baseModel = models.get(0);
            ProductBean productData = datas.get(0);
            // Products with no SKU or no current SKU are skipped. The head of both lists is
            // dropped and the walk goes on without a request.
            if (productData.getSku() == null || productData.getSku().getCurrent() == null) {
                models.remove(0);
                datas.remove(0);
                addTrolleys(models, datas);
                return;
            }
            // Builds the request items from the current SKU and the quantity, using the manager
            // picked for this model.
            JSONArray items = MarketAbsManager.getInstance(baseModel).getItems(productData.getSku().getCurrent(), productData.getNum());
            // virtual_product_type is "1" when productType is "2" and "0" otherwise; for example,
            // productType "3" sends "0".
            APINewUtil.getUtil().addCart(baseModel.getSaleProductId(), baseModel.getSaleId(), baseModel.flagType(), "2".equals(baseModel.productType()) ? "1" : "0", productData.getSku().getCurrent().getId(), items, new WDNewNetServiceCallback<ResponseData>(mView.getContextImpl()) {
                @Override
                protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                    // Finishes when models is empty. Otherwise it removes the item just sent from
                    // both lists and recurses for the next one, which reaches the else branch
                    // below once nothing is left.
                    if (models.size() == 0) {
                        mView.overAddTrolley();
                        mView.complateLoaded();
                    } else {
                        models.remove(0);
                        datas.remove(0);
                        addTrolleys(models, datas);
                    }
                }

                @Override
                protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
                    // A failed add stops the walk, and the failed item and the rest stay at the
                    // front of both lists.
                    mView.complateLoaded();
                }

                @Override
                protected void onClientError(int code, String msg) {
                }
            });
        } else {
            // An empty list, whether at the start or after the last item, signals that the add is
            // over and ends loading.
            mView.overAddTrolley();
            mView.complateLoaded();
        }
    }
}
