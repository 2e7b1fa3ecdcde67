/*
 * Shows the cart for the one shop entry passed in the fragment arguments, using a presenter that
 * reports back through showTrolley, editView, selectView and delView. mData holds every cart
 * model, and mDataEnabled holds only the type "1" models that the adapter displays and that
 * totals, selection and checkout use. Shop type "2" shows a select-all box, sends item selection
 * to the presenter and checks out at once. Other shop types first load the required products for
 * the order and then check out. Every screen opened with request code 12 or 13 reloads the cart
 * when it returns.
 */
package com.bralevex.edu.module.market.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvedex.client.kernel.exception.RegexException;
import com.lanvedex.client.kernel.gson.GsonHelper;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.flyco.dialog.listener.OnBtnClickL;
import com.google.gson.reflect.TypeToken;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.service.NetworkFailure;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.model.PageModel;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.activity.HostActivity;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.fragment.BaseFragment;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.base.view.widget.dialog.IOSDialog;
import com.bralevex.edu.module.base.view.widget.scroll.EmptyRecyclerView;
import com.bralevex.edu.module.market.model.BannerDetail;
import com.bralevex.edu.module.market.model.manager.ProductFactory;
import com.bralevex.edu.module.market.model.manager.TrolleyFilter;
import com.bralevex.edu.module.market.model.manager.TrolleyManager;
import com.bralevex.edu.module.market.model.marketmodel.MarketBaseModel;
import com.bralevex.edu.module.market.model.marketmodel.ProductBean;
import com.bralevex.edu.module.market.model.marketmodel.RetailV4Result;
import com.bralevex.edu.module.market.model.marketmodel.TrolleyBaseModel;
import com.bralevex.edu.module.market.model.marketmodel.TrolleyV4Result;
import com.bralevex.edu.module.market.view.activity.MarketMustActivity;
import com.bralevex.edu.module.market.view.activity.MarketWaresActivity;
import com.bralevex.edu.module.market.view.activity.PreOrderActivity;
import com.bralevex.edu.module.market.view.adapter.TrolleyAdapter;
import com.bralevex.edu.module.market.view.mvp.TrolleyContract;
import com.bralevex.edu.module.market.view.mvp.TrolleyPresenter;
import com.bralevex.edu.module.market.view.widget.TotalTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 *
 * 功能：购物车主页
 */
public class TrolleyFragment extends BaseFragment implements View.OnClickListener, TrolleyContract.View {
    /**
     * This is assigned only through setPresenter, so it stays null until the presenter registers
     * itself.
     */
    TrolleyContract.Presenter mPresenter;
    @BindView(R.id.recycler)
    EmptyRecyclerView mRecyclerView;
    @BindView(R.id.id_empty_view)
    View mEmptyView;

    BannerDetail banner;

    @BindView(R.id.tv_label)
    TextView mTvLabel;
    @BindView(R.id.tv_all)
    CheckBox mCbAll;
    @BindView(R.id.tv_total)
    TotalTextView mTvTotal;
    @BindView(R.id.tv_define)
    TextView mTvDefine;

    TrolleyAdapter mAdapter;

    List<MarketBaseModel> mDataMust;
    /**
     * This must be an ArrayList, because showTrolley puts it into a Bundle as a Serializable.
     */
    ArrayList<TrolleyBaseModel> mData;
    List<TrolleyBaseModel> mDataEnabled;

    SpaceItemDecoration spaceItemDecoration;

    IOSDialog tipDialog;

    /**
     * The banner travels in the arguments under "banner", and onViewCreated reads it back, so
     * every instance must come from here.
     */
    public static TrolleyFragment getInstance(BannerDetail banner) {
        TrolleyFragment fragment = new TrolleyFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("banner", banner);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        banner = (BannerDetail) bundle.getSerializable("banner");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop_trolley;
    }

    @Override
    public void initView() {
        // The new instance is not kept here; mPresenter is set only when setPresenter is called.
        new TrolleyPresenter(this);
        // These null checks keep the existing lists, and their contents, when initView runs again
        // on the same fragment.
        if (mDataMust == null) {
            mDataMust = new ArrayList<>();
        }
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mDataEnabled = TrolleyFilter.filterForType(mData, "1");
        // The adapter gets this mDataEnabled list object, which showTrolley later refills in
        // place. banner must already be set, because its shop type is read here.
        mAdapter = new TrolleyAdapter(getActivity(), mDataEnabled, banner.getShopType());
        if (spaceItemDecoration == null)
            spaceItemDecoration = new SpaceItemDecoration(SystemUtil.dip2px(getActivity(), 6), SystemUtil.dip2px(getActivity(), 6));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Removing the decoration before adding it keeps repeated initView calls from stacking the
        // 6dp spacing.
        mRecyclerView.removeItemDecoration(spaceItemDecoration);
        mRecyclerView.addItemDecoration(spaceItemDecoration);
        mRecyclerView.setAdapter(mAdapter);
        ((TextView) mEmptyView.findViewById(R.id.tv_empty)).setText(Html.fromHtml(getResources().getString(R.string.trolley_details_empty)));
        ((ImageView) mEmptyView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.default_market_none);
        mRecyclerView.setEmptyView(mEmptyView);
        mAdapter.initChecked();
        mAdapter.setListener(new TrolleyAdapter.OptionListener() {
            @Override
            public void onChange(TrolleyBaseModel model, ProductBean productBean, int num) {
                ((BaseActivity) getActivity()).doShowLoadingDialog();
                mPresenter.doEditCart(TrolleyManager.getCartIds(model, productBean), TrolleyManager.getCartNums(model, num), "");
            }

            @Override
            public void onDel(TrolleyBaseModel model) {
                // Gathers the cart ids of every product in the model into the ids field, which the
                // confirm button of tipDialog deletes.
                List<ProductBean> productList = ProductFactory.getTrolleyProductList(model);
                List<String> ids = new ArrayList<>();
                for (ProductBean bean : productList) {
                    ids.addAll(Arrays.asList(bean.getCartId()));
                }
                TrolleyFragment.this.ids = ids.toArray(new String[ids.size()]);
                tipDialog.content(R.string.trolley_del_tip);
                tipDialog.show();
            }
        });
        mAdapter.setChoiceListener(new RecyclerBaseAdapter.OnItemClickListener<TrolleyBaseModel>() {
            @Override
            public void onItemClick(View v, int position, TrolleyBaseModel model) {
                // Only shop type "2" sends item selection to the presenter; for other types a
                // click changes nothing here.
                if ("2".equals(banner.getShopType())) {
                    mPresenter.selectedCart(model, mAdapter.getIds());
                }
            }
        });
        // notifyDataSetChanged fires onChanged, so every full refresh of the adapter also
        // recalculates the total and the footer.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                calcTotal();
            }
        });
        calcTotal();
        makeTipDialog();
    }

    @Override
    public void initData() {
        //获取购物车
        mPresenter.getCartList(banner.getShopType(), banner.getOrderId());
    }

    @Override
    public void initListener() {
    }

    @Override
    @OnClick({R.id.id_empty_view, R.id.tv_all, R.id.tv_define, R.id.tv_del})
    public void onClick(View v) {
        // The ids checked here must match the four views that bind sets up for onClick.
        switch (v.getId()) {
            case R.id.id_empty_view:
                //购物车为空时去选购商品
                if (banner.getShopType().equals("2")) {
                    ((HostActivity) getActivity()).setTabShowWithIndex(0);
                } else {
                    // Request code 13 makes onActivityResult reload the cart after browsing.
                    Intent intent = new Intent(getActivity(), MarketWaresActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("banner", banner);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 13);
                }
                break;
            case R.id.tv_all:
                //购物车全选/全不选
                boolean allChecked = mAdapter.isAllChecked();
                // The new state comes from the adapter, not from the CheckBox's own toggle. If all
                // items were checked, both the box and the items become unchecked.
                mCbAll.setChecked(!allChecked);
                mPresenter.allSelected(mDataEnabled, !allChecked);
                break;
            case R.id.tv_define:
                //用户点击按钮，为结算
                if (!banner.getShopType().equals("2")) {
                    ((BaseActivity) getActivity()).doShowLoadingDialog();
                    // On success, only the products flagged as required go into mDataMust, and
                    // then doSubmit runs. On failure the flow stops after the loading dialog is
                    // hidden.
                    APINewUtil.getUtil().getPresellSelf(banner.getOrderId()
                            , 1, 100
                            , new WDNewNetServiceCallback<ResponseData>(getActivity()) {
                                @Override
                                protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData r) {
                                    complateLoaded();
                                    try {
                                        // A reply whose data is not a Map ends here without
                                        // checkout; the dialog is already hidden.
                                        if (r.data instanceof Map) {
                                            JSONObject jo = new JSONObject(GsonHelper.mapToJson((Map) r.data));
                                            // Error "-5", or a reply without a data object, ends
                                            // the flow quietly; the loading dialog was already
                                            // hidden above.
                                            if ("-5".equals(jo.optString("error")) || jo.optJSONObject("data") == null) {
                                                return;
                                            }
                                            PageModel<RetailV4Result> result = GsonHelper.getDeserializer()
                                                    .fromJson(jo.optJSONObject("data").toString(),
                                                            new TypeToken<PageModel<RetailV4Result>>() {
                                                            }.getType());
                                            // This local list shadows the field mData, so the cart
                                            // contents are left alone.
                                            List<MarketBaseModel> mData = new ArrayList<>();
                                            if (result.data != null) {
                                                for (int i = 0; i < result.data.length; i++) {
                                                    MarketBaseModel marketBaseModel = MarketBaseModel.getInstance(result.data[i]);
                                                    marketBaseModel.makeSku();
                                                    marketBaseModel.setDisplayPrice(banner.isDisplayPrice());
                                                    mData.add(marketBaseModel);
                                                }
                                            }
                                            // mDataMust is cleared before it is refilled, so
                                            // required products from an earlier checkout attempt
                                            // do not carry over.
                                            mDataMust.clear();
                                            for (MarketBaseModel model : mData) {
                                                if (model.flagMust()) {
                                                    mDataMust.add(model);
                                                }
                                            }
                                            doSubmit();
                                        }
                                    } catch (JSONException e) {
                                        // A JSON error is only printed, and no checkout follows.
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
                                    complateLoaded();
                                }

                                @Override
                                protected void onClientError(int code, String msg) {
                                }
                            });
                } else {
                    // Shop type "2" skips the lookup and submits with mDataMust as it already is.
                    doSubmit();
                }

                break;
            case R.id.tv_del:
                //批量删除
                ids = mAdapter.getAllIds();
                tipDialog.content(R.string.trolley_del_all_tip);
                tipDialog.show();
                break;
        }
    }

    /**
     * When prepare throws, its message is shown as a toast and nothing is opened. Otherwise the
     * presenter gets the enabled and required lists before PreOrderActivity opens with code 12.
     */
    void doSubmit() {
        try {
            prepare();
            mPresenter.prepare(mDataEnabled, mDataMust);
            Intent intent = new Intent(getActivity(), PreOrderActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("banner", banner);
            intent.putExtras(bundle);
            startActivityForResult(intent, 12);
        } catch (RegexException e) {
            ToastUtil.getInstance().showToast(getActivity(), e.getMessage());
        }
    }

    /**
     * There are two checks, and each throws with a message for the user. The first runs when the
     * adapter's check fails. The second runs for shop type "2" when no item is selected.
     */
    void prepare() throws RegexException {
        if (!mAdapter.check())
            throw new RegexException(getResources().getString(R.string.market_stock_tip));
        if ("2".equals(banner.getShopType())) {
            if (mAdapter.getIds().length <= 0)
                throw new RegexException(getResources().getString(R.string.market_choice_tip));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 12 and 13 come from checkout, the required products screen and browsing. The cart
        // may have changed in any of them, so it is fetched again.
        if (requestCode == 12 || requestCode == 13) {
            initData();
        }
    }

    @Override
    public void showTrolley(TrolleyV4Result[] list) {
        // A null list is treated as an empty cart.
        mData.clear();
        List<TrolleyBaseModel> cartList = new ArrayList<>();
        if(null!=list){
            for (int i = 0; i < list.length; i++) {
                TrolleyBaseModel marketBaseModel = TrolleyBaseModel.getInstance(list[i]);
                marketBaseModel.setDisplayPrice(banner.isDisplayPrice());
                cartList.add(marketBaseModel);
            }
        }
        mData.addAll(cartList);
        // The list is cleared and refilled rather than reassigned, so the list object given to the
        // adapter in initView is the one that gets updated.
        mDataEnabled.clear();
        mDataEnabled.addAll(TrolleyFilter.filterForType(mData, "1"));
        // The parent gets the full mData, including models the filter left out, together with the
        // order id. The parent must be a TrolleyMainFragment, or the cast fails.
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", mData);
        bundle.putString("id", banner.getOrderId());
        ((TrolleyMainFragment) getParentFragment()).callbackFun1(bundle);
        mAdapter.initChecked();
        mAdapter.notifyDataSetChanged();
        complateLoaded();

        // When there are no displayable models the body layout is hidden; the recycler's empty
        // view is handled separately.
        if (mDataEnabled.size() == 0) {
            findViewById(R.id.lyt_body).setVisibility(View.GONE);
        } else {
            findViewById(R.id.lyt_body).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void editView(String[] ids, Integer[] nums) {
        // Every pair (ids[i], nums[i]) is applied to every enabled model, so nums must be at least
        // as long as ids. For example, ids {"a","b"} with nums {2,5} sets cart id "a" to 2 and "b"
        // to 5 wherever they appear.
        for (TrolleyBaseModel model : mDataEnabled) {
            for (int i = 0; i < ids.length; i++) {
                TrolleyManager.setNum(model, ids[i], nums[i]);
            }
        }
        mAdapter.resetData();
        mAdapter.notifyDataSetChanged();
        // calcTotal is also reached through the data observer, and this call runs it once more
        // after the change.
        calcTotal();
        complateLoaded();
    }

    @Override
    public void selectView() {
        mAdapter.initChecked();
        mAdapter.notifyDataSetChanged();
        complateLoaded();
    }

    @Override
    public void delView() {
        // After a delete the adapter leaves edit mode and its checks are cleared before the cart
        // is reloaded.
        showWithMenu(false);
        mPresenter.getCartList(banner.getShopType(), banner.getOrderId());
    }

    @Override
    public void loadProductData(ArrayList<MarketBaseModel> models) {
        Intent intent = new Intent(getActivity(), MarketMustActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", models);
        intent.putExtras(bundle);
        // Code 12 makes the cart reload when the required products screen returns.
        startActivityForResult(intent, 12);
    }

    @Override
    public Context getContextImpl() {
        return getActivity();
    }

    @Override
    public void complateLoaded() {
        ((BaseActivity) getActivity()).doHideLoadingDialog();
    }

    @Override
    public void setPresenter(TrolleyContract.Presenter presenter) {
        mPresenter = presenter;
    }

    void showWithMenu(boolean flag) {
        mAdapter.setEdit(flag);
        mAdapter.cleanChecked();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The total is sent as text by string concatenation, so 12.5f becomes "12.5".
     */
    void calcTotal() {
        float total = TrolleyManager.calcTotalPrice(mDataEnabled);
        mTvTotal.setPrice(total + "", banner.isDisplayPrice());
        // Shop type "2" shows the select-all box and keeps it in step with the adapter. Other
        // types hide it and use the banner's name as the label.
        if ("2".equals(banner.getShopType())) {
            mCbAll.setVisibility(View.VISIBLE);
            mTvLabel.setText(R.string.trolley_retail_title);
            mTvDefine.setText(R.string.trolley_calc_retail);
            mCbAll.setChecked(mAdapter.isAllChecked());
        } else {
            mCbAll.setVisibility(View.GONE);
            mTvLabel.setText(banner.getName());
            mTvDefine.setText(R.string.trolley_calc_presell);
        }
        // With no items the checkout button is disabled, and the select-all box is cleared for
        // every shop type.
        if (mAdapter.getItemCount() > 0) {
            mTvDefine.setEnabled(true);
        } else {
            mTvDefine.setEnabled(false);
            mCbAll.setChecked(false);
        }
    }


    /**
     * One dialog is reused for both single and bulk delete; each caller sets its text before
     * showing it.
     */
    void makeTipDialog() {
        if (tipDialog == null)
            tipDialog = new IOSDialog(getActivity());
        tipDialog.isTitleShow(false).content(R.string.trolley_del_tip).btnNum(2)
                .btnText(new int[]{R.string.normal_cancel, R.string.normal_define})
                .setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        tipDialog.dismiss();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // Confirming does nothing unless ids holds at least one entry; either way
                        // the dialog closes.
                        if (ids != null && ids.length > 0) {
                            ((BaseActivity) getActivity()).doShowLoadingDialog();
                            mPresenter.doDelCart(ids);
                        }
                        tipDialog.dismiss();
                    }
                });

        tipDialog.setOnKeyListener((dialog, keyCode, event) -> {
            // Only the first back press closes the dialog and consumes the key. Repeats fall
            // through to default handling.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                tipDialog.dismiss();
                return true;
            } else {
                return false;
            }
        });

    }

    /**
     * Holds the cart ids waiting for confirmation, set by onDel or the bulk delete button. It is
     * not cleared after a delete.
     */
    String[] ids;
}
