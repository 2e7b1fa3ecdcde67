/*
 * Presenter for the cart screen. It checks the cart before checkout, changes quantities, deletes
 * lines, toggles selection for one group or for every group, and reloads the list. Network calls
 * go through APINewUtil; when a selection change succeeds, the new state is written into the
 * models through TrolleyManager.setSelected and only then is the view told to refresh, so local
 * state follows what the server accepted. Most callbacks end the view's loading state through
 * complateLoaded on both success and failure.
 */
package com.bralevex.edu.module.market.view.mvp;

import com.lanvedex.client.kernel.exception.RegexException;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.service.NetworkFailure;
import com.bralevex.edu.module.market.model.manager.TrolleyManager;
import com.bralevex.edu.module.market.model.marketmodel.MarketBaseModel;
import com.bralevex.edu.module.market.model.marketmodel.TrolleyBaseModel;
import com.bralevex.edu.module.market.model.marketmodel.TrolleyV4Result;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class TrolleyPresenter implements TrolleyContract.Presenter {

    protected final TrolleyContract.View mView;

    public TrolleyPresenter(TrolleyContract.View view) {
        mView = view;
        view.setPresenter(this);

    }

    @Override
    public void doDelCart(String[] ids) {

        // The view removes the lines only after the server confirms the delete.
        APINewUtil.getUtil().delCart(ids, new WDNewNetServiceCallback<ResponseData>(mView.getContextImpl()) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                mView.delView();
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {

            }
        });
    }

    @Override
    public void prepare(List<TrolleyBaseModel> mData, List<MarketBaseModel> mMust) throws RegexException {
        List<MarketBaseModel> lists = new ArrayList<>();
        //必购限购
        for (MarketBaseModel model : mMust) {
            if (model.flagMust()) {
                boolean flag = false;
                // A null cart leaves flag false, so every must-buy model is reported as short.
                if (mData != null) {
                    int num = 0;
                    for (TrolleyBaseModel tb : mData) {
                        if (model.getSaleProductId().equals(tb.getSaleProductId()))
                            num = num + tb.getTrolleyCount();

                    }
                    if (num >= model.flagMin())
                        flag = true;

                }
                if (!flag) {
                    try {
                        // A copy goes to the view; if cloning fails the model is left out, and an
                        // empty result raises no shortfall exception.
                        lists.add(model.clone());
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (lists.size() > 0) {
            mView.loadProductData((ArrayList<MarketBaseModel>) lists);
            throw new RegexException(mView.getContextImpl().getResources().getString(R.string.market_not_enough_tip));
        }

        if (mData == null || mData.size() == 0) {
            throw new RegexException(mView.getContextImpl().getResources().getString(R.string.market_null_tip));
        }

    }

    @Override
    public void doEditCart(final String[] ids, final Integer[] nums, String is_over_sale) {
        APINewUtil.getUtil().editCart(ids, nums, is_over_sale, new WDNewNetServiceCallback<ResponseData>(mView.getContextImpl()) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                mView.complateLoaded();

            }

            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                mView.editView(ids, nums);
                mView.complateLoaded();
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
                mView.complateLoaded();


            }
        });
    }

    @Override
    public void selectedCart(final TrolleyBaseModel data, String[] ids) {
        // con becomes 1 if any of the group's cart ids appears in ids, else 0. Example: group ids
        // [a, b] and ids [b, c] give 1, which is then sent for both a and b.
        int con = 0;
        for (String id : ids) {
            if (data.getCartIds().contains(id)) {
                con = 1;
                break;
            }
        }

        // A final copy is needed because con is reassigned in the loop, and the anonymous callback
        // can only capture values that do not change.
        final int sentValue = con;
        // The request covers every cart id in the group, not just those that matched.
        APINewUtil.getUtil().selectedCart(data.getCartIds().toArray(new String[data.getCartIds().size()]), con, new WDNewNetServiceCallback<ResponseData>(mView.getContextImpl()) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                mView.complateLoaded();

            }

            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                // The value applied is the one captured when the request was sent.
                TrolleyManager.setSelected(data, sentValue + "");
                mView.selectView();
                mView.complateLoaded();

            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
                mView.complateLoaded();

            }
        });

    }

    @Override
    public void allSelected(final List<TrolleyBaseModel> mDatas, boolean isSelected) {
        // Cart ids from every group are flattened into one request; groups with 2 and 3 ids send 5
        // ids together.
        final List<String> ids = new ArrayList<>();
        for (int i = 0; i < mDatas.size(); i++) {
            ids.addAll(mDatas.get(i).getCartIds());
        }
        // With no ids no request is made, but loading is still ended so the view does not wait.
        if (ids.size() == 0) {
            mView.complateLoaded();
            return;
        }

        APINewUtil.getUtil().selectedCart(ids.toArray(new String[ids.size()]), isSelected ? 1 : 0, new WDNewNetServiceCallback<ResponseData>(mView.getContextImpl()) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                mView.complateLoaded();
            }

            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                // Every group gets the same value, matching the single flag that was sent for all
                // ids.
                for (TrolleyBaseModel data : mDatas)
                    TrolleyManager.setSelected(data, (isSelected ? 1 : 0) + "");
                mView.selectView();
                mView.complateLoaded();
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
                mView.complateLoaded();
            }
        });
    }

    @Override
    public void start() {

    }


    @Override
    public void getCartList(String type, String order_id) {
        // The address id is sent as an empty string; the lines are passed to the view as an array
        // of groups.
        APINewUtil.getUtil().getCartList(type, order_id, "", new WDNewNetServiceCallback<ResponseData<TrolleyV4Result[]>>(mView.getContextImpl()) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                mView.complateLoaded();
            }

            @Override
            protected void onSuccess(Call<ResponseData<TrolleyV4Result[]>> call, Response<ResponseData<TrolleyV4Result[]>> response, ResponseData<TrolleyV4Result[]> result) {
                mView.showTrolley(result.data);
            }

            @Override
            protected void onFailure(Call<ResponseData<TrolleyV4Result[]>> call, NetworkFailure t) {
                mView.complateLoaded();
            }
        });
    }
}
