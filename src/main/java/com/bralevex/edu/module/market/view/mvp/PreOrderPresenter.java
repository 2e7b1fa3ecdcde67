/*
 * Drives the pre-order screen: it picks a delivery address, loads the cart priced for that
 * address, reads the delivery options and posts the order. getAddressList chains into getCartList,
 * so after the address list loads or its request fails, the cart request follows with the chosen
 * address id or an empty one. Replies arrive either as typed arrays or as an untyped Map; a Map is
 * serialized back to JSON through GsonHelper and then read with org.json or deserialized into
 * OrderBean.
 */
package com.bralevex.edu.module.market.view.mvp;

import com.lanvedex.client.kernel.gson.GsonHelper;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.service.NetworkFailure;
import com.bralevex.edu.module.market.model.BannerDetail;
import com.bralevex.edu.module.market.model.OrderBean;
import com.bralevex.edu.module.market.model.marketmodel.TrolleyV4Result;
import com.bralevex.edu.module.personal.model.AddressListResult;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class PreOrderPresenter implements PreOrderContract.Presenter {

    protected final PreOrderContract.View mView;

    public PreOrderPresenter(PreOrderContract.View view) {
        mView = view;
        view.setPresenter(this);

    }

    @Override
    public void start() {
    }


    @Override
    public void getAddressList(final BannerDetail bd) {
        APINewUtil.getUtil().getAddressList(new WDNewNetServiceCallback<ResponseData<AddressListResult.AddressResult[]>>(mView.getContextImpl()) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onSuccess(Call<ResponseData<AddressListResult.AddressResult[]>> call, Response<ResponseData<AddressListResult.AddressResult[]>> response, ResponseData<AddressListResult.AddressResult[]> result) {
                // Chooses the first address whose is_default is "1", or else the first address in
                // the list. Example: flags "0","1","0" choose the second; all "0" choose the
                // first; a null or empty list leaves ar null.
                AddressListResult.AddressResult ar = null;

                if (result.data != null && result.data.length > 0) {
                    for (int i = 0; i < result.data.length; i++) {
                        if ("1".equals(result.data[i].is_default)) {
                            ar = result.data[i];
                            break;
                        }
                    }

                    if (ar == null) {
                        ar = result.data[0];
                    }
                }
                // The view is told even when ar is null, so it must cope with having no address.
                mView.showAddress(ar);
                if (ar != null) {
                    // Appending "" turns the id into a string whatever its declared type.
                    getCartList(bd.getShopType(), bd.getOrderId(), ar.id + "");
                } else {
                    getCartList(bd.getShopType(), bd.getOrderId(), "");
                }

            }

            @Override
            protected void onFailure(Call<ResponseData<AddressListResult.AddressResult[]>> call, NetworkFailure t) {
                // A network failure still loads the cart, just without an address id.
                getCartList(bd.getShopType(), bd.getOrderId(), "");
            }
        });

    }

    @Override
    public void getConfigDelivery(String presell_id) {
        APINewUtil.getUtil().getConfigDeliveryMethod(presell_id, new WDNewNetServiceCallback<ResponseData>(mView.getContextImpl()) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                JSONObject json = null;
                try {
                    // Only a Map reply is read; any other shape of data shows nothing.
                    if (result.data instanceof Map) {
                        json = new JSONObject(GsonHelper.mapToJson((Map) result.data));
                        JSONArray pickType = json.optJSONArray("pick_type");
                        String pickStr = json.optString("pick_remark");
                        // optInt yields 0 when the key is missing, so the default arrives as "0";
                        // optJSONArray yields null when pick_type is missing.
                        String default_pick_type = json.optInt("default_pick_type") + "";
                        mView.showDelivery(pickType, default_pick_type, pickStr);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {

            }
        });
    }

    @Override
    public void getCartList(String shopType, String orderId, String addressId) {
        APINewUtil.getUtil().getCartList(shopType, orderId, addressId, new WDNewNetServiceCallback<ResponseData<TrolleyV4Result[]>>(mView.getContextImpl()) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                // Every outcome ends the loading state; on success it happens after the lines are
                // shown.
                mView.complateLoaded();
            }

            @Override
            protected void onSuccess(Call<ResponseData<TrolleyV4Result[]>> call, Response<ResponseData<TrolleyV4Result[]>> response, ResponseData<TrolleyV4Result[]> result) {
                mView.showTrolley(result.data);
                mView.complateLoaded();
            }

            @Override
            protected void onFailure(Call<ResponseData<TrolleyV4Result[]>> call, NetworkFailure t) {
                mView.complateLoaded();
            }
        });
    }

    @Override
    public void postCart(String presell_id, String pick_type, String address_id, String remark) {
        APINewUtil.getUtil().postCart(presell_id, pick_type, address_id, remark, new WDNewNetServiceCallback<ResponseData>(mView.getContextImpl()) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                mView.complateLoaded();
            }

            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                // Loading ends before the reply is parsed, so the view is no longer busy when
                // toNext runs.
                mView.complateLoaded();
                Map data = (Map) result.data;
                // The untyped Map is turned back into JSON and then deserialized, which maps its
                // fields onto OrderBean.
                OrderBean orderBean = GsonHelper.getDeserializer().fromJson(GsonHelper.mapToJson(data),OrderBean.class);

                mView.toNext(orderBean);
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
                mView.complateLoaded();
            }
        });
    }

}
