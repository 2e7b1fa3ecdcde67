/*
 * Checks locally that each required product is in the cart in its minimum quantity. It also loads
 * paged presale products, loads the cart and deletes cart rows. A deletion chains into a cart
 * reload with con set to true, so the view redraws the cart after each successful delete. Product
 * listings arrive as an untyped map that is turned back into JSON and then parsed into a page of
 * retail results.
 */
package com.bralevex.edu.module.market.view.mvp;

import com.lanvedex.client.kernel.exception.RegexException;
import com.lanvedex.client.kernel.gson.GsonHelper;
import com.google.gson.reflect.TypeToken;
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
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class MarketWaresPrePresenter implements MarketWaresContract.Presenter {
    protected final MarketWaresContract.View mView;

    public MarketWaresPrePresenter(MarketWaresContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    //准备本地数据
    public void prepareMust(List<TrolleyBaseModel> mData, List<MarketBaseModel> mMust) throws RegexException {
        ArrayList<MarketBaseModel> data = new ArrayList<>();
        for (MarketBaseModel model : mMust) {
            // Only models flagged as required are checked; all others are ignored.
            if (model.flagMust()) {//如果是必定要求的
                boolean isHad = false;
                // With no cart data, every required product counts as short.
                if (mData != null) {
                    int hadNum = 0;
                    for (TrolleyBaseModel trolleyModel : mData) {
                        // Quantities are summed over all cart rows with the same sale product id,
                        // so split rows add up. For example, rows of 1 and 2 against a minimum of
                        // 3 pass, but rows of 1 and 1 do not.
                        if (model.getSaleProductId().equals(trolleyModel.getSaleProductId())) {
                            hadNum += trolleyModel.getTrolleyCount();
                        }
                    }
                    if (hadNum >= model.flagMin()) {
                        isHad = true;
                    }
                }
                if (!isHad) {//其中有一种没买够
                    try {
                        // The clone, not the original, is reported. If cloning throws, the trace
                        // is printed and that product is left out of the list.
                        data.add(model.clone());
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Shortages are checked before the empty-cart check: the view first gets the short list,
        // then the method throws with the not-enough message.
        if (data.size() > 0) {
            mView.loadProductData(data);
            throw new RegexException(mView.getContextImpl().getResources().getString(R.string.market_not_enough_tip));
        }
        // Reached only when no required product is short; a null or empty cart is then rejected.
        if (mData == null || mData.size() == 0)
            throw new RegexException(mView.getContextImpl().getResources().getString(R.string.market_null_tip));
    }

    public void getPresell(String pre_sale_id, int page, int pagesize) {
        APINewUtil.getUtil().getPresellSelf(pre_sale_id, page, pagesize, new WDNewNetServiceCallback<ResponseData>(mView.getContextImpl()) {
            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                try {

                    // result.data is untyped here; only a Map is handled, and anything else is
                    // ignored with no callback to the view.
                    if (result.data instanceof Map) {
                        JSONObject jsonObject = new JSONObject(GsonHelper.mapToJson((Map) result.data));
                        // An error field of "-5" shows the tip instead of products.
                        if ("-5".equals(jsonObject.optString("error"))) {
                            mView.showTip();
                        } else if (jsonObject.optJSONObject("data") != null) {
                            // The nested data object is turned back into a string and parsed into
                            // a page of retail results, with a TypeToken carrying the generic
                            // type.
                            PageModel<RetailV4Result> data = GsonHelper.getDeserializer().fromJson(jsonObject.optJSONObject("data").toString(), new TypeToken<PageModel<RetailV4Result>>() {

                            }.getType());
                            mView.showProducts(data);
                        }
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged, and the view gets no callback.
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
                // Both failure and client errors end loading, while the success path never calls
                // complateLoaded.
                mView.complateLoaded();
            }

            @Override
            protected void onClientError(int code, String msg) {
                mView.complateLoaded();
            }
        });
    }

    @Override
    public void getSize(MarketBaseModel data) {
        // No request is made: the model goes straight back to the view, and loading ends.
        mView.showSize(data);
        mView.complateLoaded();
    }

    @Override
    public void getCartList(String pre_sale_id, String school_id, boolean... con) {
        // Sends "1" as the first argument, with the presale and school ids. Success shows the cart
        // and ends loading, failure only ends loading, and client errors do nothing.
        APINewUtil.getUtil().getCartList("1", pre_sale_id, school_id, new WDNewNetServiceCallback<ResponseData<TrolleyV4Result[]>>(mView.getContextImpl()) {
            @Override
            protected void onSuccess(Call<ResponseData<TrolleyV4Result[]>> call, Response<ResponseData<TrolleyV4Result[]>> response, ResponseData<TrolleyV4Result[]> result) {
                mView.showTrolley(result.data, con);
                mView.complateLoaded();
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
    public void addCart(String sale_product_id, String sale_product_spec_id, String quantity, String is_over_sale, final String pre_sale_id) {
    }

    @Override
    public void editCart(String id, String adjust_type, boolean isAdd, String adjust_end, String pre_sale_id) {
    }

    @Override
    public void delCart(String[] ids, final String pre_sale_id) {
        APINewUtil.getUtil().delCart(ids, new WDNewNetServiceCallback<ResponseData>(mView.getContextImpl()) {
            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                // After a successful delete the cart is reloaded for the same presale id, with no
                // school id and con set to true.
                getCartList(pre_sale_id, null, true);
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
                // A failed delete ends loading without reloading the cart.
                mView.complateLoaded();
            }

            @Override
            protected void onClientError(int code, String msg) {
            }
        });
    }
}
