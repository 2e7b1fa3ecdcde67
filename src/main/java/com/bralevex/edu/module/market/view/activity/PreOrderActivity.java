/*
 * Shows the items of an order before it is placed, lets the user choose delivery by mail or by
 * pickup and pick a shipping address, and submits the order through a presenter. The banner passed
 * in the intent drives everything. Its order id and shop type go with every presenter request, and
 * its size flag swaps the pay button for a measurement button and zeroes the shown total.
 * Presenter callbacks update the shared fields address, mData and beans, and an adapter observer
 * recomputes the total from them whenever the list changes. Submitting first validates the pick
 * and the cart in prepare, then posts the cart and moves on once toNext arrives.
 */
package com.bralevex.edu.module.market.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanvedex.client.kernel.exception.RegexException;
import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.market.model.BannerDetail;
import com.bralevex.edu.module.market.model.OrderBean;
import com.bralevex.edu.module.market.model.manager.ProductFactory;
import com.bralevex.edu.module.market.model.marketmodel.ProductBean;
import com.bralevex.edu.module.market.model.marketmodel.TrolleyBaseModel;
import com.bralevex.edu.module.market.model.marketmodel.TrolleyV4Result;
import com.bralevex.edu.module.market.view.adapter.OrderAdapter;
import com.bralevex.edu.module.market.view.mvp.PreOrderContract;
import com.bralevex.edu.module.market.view.mvp.PreOrderPresenter;
import com.bralevex.edu.module.market.view.widget.PickLayout;
import com.bralevex.edu.module.market.view.widget.PickLayout.PICK_TYPE;
import com.bralevex.edu.module.market.view.widget.TotalTextView;
import com.bralevex.edu.module.personal.model.AddressListResult;
import com.bralevex.edu.module.personal.view.activity.AddressCreateActivity;
import com.bralevex.edu.module.personal.view.activity.AddressListActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class PreOrderActivity extends BaseActivity implements PreOrderContract.View, View.OnClickListener {

    @BindView(R.id.lyt_pick)
    PickLayout mPv;
    @BindView(R.id.lyt_address)
    View mLytAddress;
    @BindView(R.id.lyt_zt)
    View mLytZt;
    @BindView(R.id.tv_zt)
    TextView mTvZt;
    @BindView(R.id.tv_address_name)
    TextView mTvName;
    @BindView(R.id.tv_address_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_address_def)
    TextView mTvDef;
    @BindView(R.id.tv_address_text)
    TextView mTvAddress;
    @BindView(R.id.tv_address_des)
    TextView mTvAddressDes;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_total)
    TotalTextView mTvTotal;
    @BindView(R.id.tv_none)
    TextView mTvNone;

    @BindView(R.id.tv_pay_way)
    TextView mTvPayway;
    @BindView(R.id.tv_school_tip)
    TextView mTvSchoolTip;

    /**
     * Assigned only in setPresenter; initData and the click paths call it, so it must be set
     * before they run.
     */
    PreOrderContract.Presenter mPresenter;
    OrderAdapter mAdapter;

    /**
     * Read from the intent in initParams; initView and most other methods dereference it without a
     * null check.
     */
    BannerDetail banner;
    AddressListResult.AddressResult address;
    /**
     * True exactly when address is non-null; onClick uses it to choose between the address list
     * and address creation.
     */
    boolean hasAddress;

    /**
     * Flattened product rows shown by mAdapter. The adapter was given this same list, so it is
     * cleared and refilled in place rather than replaced.
     */
    List<ProductBean> beans;

    /**
     * Cart groups from the last showTrolley call; its first element supplies the shipping fee and
     * coupon used for the total.
     */
    List<TrolleyBaseModel> mData;

    /**
     * One request code serves both the address list and the address creation screens, so a result
     * from either is handled the same way in onActivityResult.
     */
    private static final int ADDRESS_SELECT_REQUEST = 12;

    @Override
    public void initParams() {
        banner = (BannerDetail) getIntent().getSerializableExtra("banner");
    }

    @Override
    public void initData() {
        // complateLoaded hides this dialog again.
        doShowLoadingDialog();
        mPresenter.getConfigDelivery(banner.getOrderId());
        mPresenter.getAddressList(banner);

    }

    @Override
    public Context getContextImpl() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_trolley;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_market_black, menu);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ADDRESS_SELECT_REQUEST && resultCode == RESULT_OK) {
            // A null extra is also passed to showAddress, which switches the view back to the
            // no-address state. Only a non-null address triggers a cart reload for that address.
            address = (AddressListResult.AddressResult) data.getSerializableExtra("address");
            showAddress(address);
            if (address != null) {
                doShowLoadingDialog();

                // The address id is sent as text; for example, id 42 becomes "42".
                mPresenter.getCartList(banner.getShopType(), banner.getOrderId(), address.id + "");
            }
        }
    }

    @Override
    public void initView() {
        initToolbar(R.string.market_order_title);
        // The presenter object is not kept here; mPresenter is filled in through setPresenter.
        new PreOrderPresenter(this);

        // Both lists exist before the adapter is built, because the adapter is given beans and the
        // observer below reads mData.
        mData = new ArrayList<>();
        beans = new ArrayList<>();

        mAdapter = new OrderAdapter(this, beans, banner);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.addHeader(0);
        mAdapter.addFooter(0);
        // Fires on notifyDataSetChanged, which showTrolley calls after refilling the lists, so the
        // total follows every cart reload.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                float shipper = 0;
                float coupon = 0;
                // Before any cart data arrives, calcTotal gets 0 for both values. With data, an
                // expressFee of "8" and a couponAmount of "3" give calcTotal(8, 3).
                if (mData != null && mData.size() > 0) {
                    shipper = StringUtil.parseFloat(mData.get(0).getExpressFee());
                    coupon = StringUtil.parseFloat(mData.get(0).getCouponAmount());
                }
                float total = mAdapter.calcTotal(shipper, coupon);
                // Size orders always show 0, even though the total is still computed.
                if (banner.isSize()) {//丈量尺寸
                    mTvTotal.setPriceNoFormat(0);//没有价格
                } else {
                    mTvTotal.setPriceNoFormat(total);
                }
            }
        });

        // Size orders show the measurement button and the school tip instead of the pay button;
        // both buttons lead to the same onClick branch.
        if (banner.isSize()) {//丈量尺寸
            findViewById(R.id.tv_pay).setVisibility(View.GONE);
            findViewById(R.id.tv_size).setVisibility(View.VISIBLE);
            mTvPayway.setText(R.string.market_order_pay_blew);
            mTvSchoolTip.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tv_pay).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_size).setVisibility(View.GONE);
            mTvPayway.setText(R.string.market_order_pay_under);
            mTvSchoolTip.setVisibility(View.GONE);
        }

        // Picking in the layout only toggles the address or pickup section and the adapter's pick
        // type; nothing is reloaded.
        mPv.setListener(new PickLayout.onCheckListener() {
            @Override
            public void onCheck(PICK_TYPE pickType) {
                showPick(pickType.type);

            }
        });
        // Initial state before any delivery options arrive: picker hidden, empty pickup text, and
        // mail selected.
        showDelivery(null, null, "");

        // Applies whatever address is currently held; null shows the no-address hint.
        showAddress(address);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lyt_address:
                // With an address shown, the current one is passed to the list screen; otherwise
                // the create screen opens. Both return through ADDRESS_SELECT_REQUEST.
                if (hasAddress) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("address", address);
                    ActivityUtils.startActivityForResult(this, AddressListActivity.class
                            , bundle, ADDRESS_SELECT_REQUEST);
                } else {
                    //进入创建地址
                    ActivityUtils.startActivityForResult(this, AddressCreateActivity.class
                            , ADDRESS_SELECT_REQUEST);
                }
                break;
            case R.id.tv_pay:
            case R.id.tv_size://下单测量 or 本地支付
                // A RegexException from prepare stops the flow before postCart, and its message is
                // shown as a toast.
                try {
                    prepare();
                    postCart();


                } catch (RegexException e) {
                    ToastUtil.getInstance().showToast(this, e.getMessage());
                }

                break;

        }
    }

    /**
     * Checks run in this order. Mail without an address fails first. Then an empty cart starts a
     * reload through initData and still fails, so the user must press again once the data has
     * arrived.
     */
    void prepare() throws RegexException {

        if (PICK_TYPE.YJ.type.equals(mPv.getPick().type) && address == null) {
            throw new RegexException(getResources().getString(R.string.market_order_address_tip));
        }
        if (mData.size() == 0) {
            initData();
            throw new RegexException(getResources().getString(R.string.market_null_tip));
        }
    }

    void postCart() {
        doShowLoadingDialog();
        // Stays empty when there is no address, as with pickup; otherwise the id is appended as
        // text.
        String addressid = "";
        if (address != null) {
            addressid += address.id;
        }


        mPresenter.postCart(banner.getShopType(), banner.getOrderId(), addressid, mPv.getPick().type);
    }

    @Override
    public void showDelivery(JSONArray array, String defPick, String message) {
        mTvZt.setText(message);
        if (array != null && array.length() > 1) {
            mPv.setVisibility(View.VISIBLE);

            mPv.setPick(defPick);

            showPick(defPick);
        } else if (array != null && array.length() == 1) {
            mPv.setVisibility(View.GONE);

            mPv.setPick(array.optString(0));
            showPick(array.optString(0));
        } else {
            mPv.setVisibility(View.GONE);
            //默认邮寄
            showPick(PICK_TYPE.YJ.type);
        }

    }

    /**
     * Any value other than the pickup type, including unknown ones, is treated as mail; pickType
     * must not be null.
     */
    void showPick(String pickType) {
        if (pickType.equals(PICK_TYPE.ZT.type)) {
            mLytAddress.setVisibility(View.GONE);
            mLytZt.setVisibility(View.VISIBLE);
            mAdapter.setPickType(PICK_TYPE.ZT);
        } else {
            mLytAddress.setVisibility(View.VISIBLE);
            mLytZt.setVisibility(View.GONE);
            mAdapter.setPickType(PICK_TYPE.YJ);
        }
    }

    @Override
    public void showTrolley(TrolleyV4Result[] results) {
        mData.clear();
        // Converted results are collected in temp first, so if a conversion throws, mData stays
        // cleared instead of partly filled.
        List<TrolleyBaseModel> temp = new ArrayList<>();
        for (int i = 0; i < results.length; i++) {
            TrolleyBaseModel baseModel = TrolleyBaseModel.getInstance(results[i]);
            // Every group also receives the banner's display-price flag.
            baseModel.setDisplayPrice(banner.isDisplayPrice());
            temp.add(baseModel);
        }
        mData.addAll(temp);

        beans.clear();
        for (TrolleyBaseModel baseModel : mData) {
            beans.addAll(ProductFactory.getOrderProductList(baseModel));
        }
        // More than two product rows calls setMore(false), and two or fewer calls setMore(true);
        // for example, 3 rows gives false.
        if (beans.size() > 2) {
            mAdapter.setMore(false);
        } else {
            mAdapter.setMore(true);
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showAddress(AddressListResult.AddressResult address) {
        // Stores the address as well, so postCart and the address click act on what is displayed.
        this.address = address;
        // In the null case only the hint is shown; the name, phone and address views keep their
        // previous text.
        if (address == null) {

            hasAddress = false;

            mTvNone.setVisibility(View.VISIBLE);
        } else {
            hasAddress = true;

            mTvNone.setVisibility(View.GONE);
            mTvAddressDes.setVisibility(View.VISIBLE);
            // The default tag is shown only when is_default is exactly "1".
            mTvDef.setVisibility("1".equals(address.is_default) ? View.VISIBLE : View.GONE);
            mTvName.setText(address.name);
            mTvPhone.setText(address.phone);
            mTvAddress.setText(address.getAddress());
            mTvAddressDes.setText(address.detail);
        }
    }

    @Override
    public void toNext(OrderBean bean) {
        // Branches in priority order: a size order goes to the measurement result, a free order to
        // the zero-price result, and anything else to payment. Only the first two also pass the
        // banner. Every branch sets RESULT_OK and finishes this screen.
        if (banner.isSize()) {//丈量尺寸

            Bundle bundle = new Bundle();
            bundle.putSerializable("data", bean);
            bundle.putSerializable("banner", banner);

            ActivityUtils.startActivity(this, PreSizeResultActivity.class, bundle);
            setResult(RESULT_OK);
            finish();

        } else if (bean.isFree()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", bean);
            bundle.putSerializable("banner", banner);

            ActivityUtils.startActivity(this, ZeroResultActivity.class, bundle);
            setResult(RESULT_OK);
            finish();
        } else {
            //下单支付
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", bean);
            ActivityUtils.startActivity(this, PayActivity.class, bundle);
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void complateLoaded() {
        // Hides the dialog opened by initData, onActivityResult or postCart.
        doHideLoadingDialog();
    }

    @Override
    public void setPresenter(PreOrderContract.Presenter presenter) {
        mPresenter = presenter;
    }


}
