/*
 * Shows the detail of one after-sale refund request: a product header, a step grid, and top and
 * bottom panels inflated from ViewStubs according to the request's status and type. initParams
 * reads the RefundModel from the intent, initView fills the header, and initData installs the grid
 * adapter, shows a loading dialog and calls getRefund. On success getRefund merges the fetched
 * records into bean, refreshes the grid, the header and both panels through setTop and setBot,
 * then hides the dialog. Clicks can cancel the request, open the logistics screen (request code
 * 12, which reloads the detail on RESULT_OK) or copy tracking numbers to the clipboard.
 */
package com.bralevex.edu.module.order.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.service.NetworkFailure;
import com.bralevex.edu.core.utils.ActivityUtil;
import com.bralevex.edu.core.utils.GlideApp;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.market.view.widget.FlagTextView;
import com.bralevex.edu.module.market.view.widget.TotalTextView;
import com.bralevex.edu.module.order.model.REFUND_TYPE;
import com.bralevex.edu.module.order.model.ReasonDic;
import com.bralevex.edu.module.order.model.RefundModel;
import com.bralevex.edu.module.order.model.RefundResult;
import com.bralevex.edu.module.order.view.adapter.ChoicePicAdapter;
import com.bralevex.edu.module.order.view.adapter.RefundDetailAdapter;
import com.bralevex.edu.module.order.view.adapter.RefundResultAdapter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class RefundResultActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Step grid bound by the ViewBinder; its span count is set to the adapter's item count.
     */
    RecyclerView mRecyclerView_;

    FlagTextView mTvName;
    TextView mTvSize;
    TotalTextView mTvPrice;
    ImageView mIvProduct;
    TextView mTvStatus;
    /**
     * Views inflated from the top and bottom stubs; null until first inflated, then reused on
     * every later refresh.
     */
    View mVTop;
    View mVBot;
    View mLytLogistics;

    RefundResultAdapter mAdapter;

    /**
     * Current refund model; replaced by each successful fetch and handed on to the logistics
     * screen.
     */
    RefundModel bean;


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_market, menu);
        return true;
    }

    @Override
    public void initParams() {
        // The launching intent must carry a RefundModel under "data", since the later steps
        // dereference bean without a null check.
        bean = (RefundModel) getIntent().getSerializableExtra("data");
    }

    @Override
    public void initView() {
        initToolbar(R.string.refund_detail_title);

        // Without a product the header views keep their layout defaults.
        if (bean.getProduct() != null) {
            mTvName.setText(bean.getProduct().getName());
            mTvSize.setText(String.format(getResources().getString(R.string.market_size_label), bean.getProduct().getSkuDesc()));
            mTvPrice.setPrice(bean.getProduct().getPrice());
            // Loading through the application context ties the image request to the app's
            // lifecycle rather than this activity's.
            GlideApp.with(HflApplication.getAppCtx())
                    .load(StringUtil.makePic(bean.getProduct().getImg()))
                    .placeholder(R.mipmap.default_nor)
                    .into(mIvProduct);
        }
    }

    @Override
    public void initData() {
        mAdapter = new RefundResultAdapter(this);
        // Span count equals the step count, so all steps sit on one row; three steps give a
        // three-column grid.
        if (bean.getType() != null) {
            mAdapter.setRefund(bean);
            mRecyclerView_.setLayoutManager(new GridLayoutManager(this, mAdapter.getItemCount()));
        }

        mRecyclerView_.setAdapter(mAdapter);

        // The dialog is hidden at the end of getRefund's success path.
        doShowLoadingDialog();
        getRefund();
    }


    void getRefund() {
        APINewUtil.getUtil().refundDetail(bean.getOrderId(), bean.getRefundSn(),
                new WDNewNetServiceCallback<ResponseData<RefundResult[]>>(this) {
                    @Override
                    protected void onClientError(int errCode, String errMsg) {

                    }

                    @Override
                    protected void onSuccess(Call<ResponseData<RefundResult[]>> call, Response<ResponseData<RefundResult[]>> response, ResponseData<RefundResult[]> responseData) {
                        RefundResult[] data = responseData.data;

                        // makeRefundDetials builds a new model from the fetched records, and every
                        // step after this reads that model.
                        bean = bean.makeRefundDetials(data);

                        if (bean.getType() != null) {
                            mAdapter.setRefund(bean);
                            mRecyclerView_.setLayoutManager(new GridLayoutManager(RefundResultActivity.this, mAdapter.getItemCount()));
                        }

                        // initView is run again so the header reflects the merged data.
                        initView();

                        setTop();
                        setBot();

                        doHideLoadingDialog();
                    }

                    @Override
                    protected void onFailure(Call<ResponseData<RefundResult[]>> call, NetworkFailure failure) {
                    }
                });
    }


    void cancel() {
        // Cancelling is keyed by the order item id, while the detail fetch uses the order id.
        APINewUtil.getUtil().cancelRefund(bean.getOrderItemId(), bean.getRefundSn(),
                new WDNewNetServiceCallback<ResponseData>(this) {
                    @Override
                    protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData responseData) {
                        // After cancelling, the order list opens and this screen finishes, so the
                        // user does not come back to the stale detail.
                        ActivityUtils.startActivity(RefundResultActivity.this, MyOrdersActivity.class);

                        finish();
                    }

                    @Override
                    protected void onClientError(int errCode, String errMsg) {

                    }

                    @Override
                    protected void onFailure(Call<ResponseData> call, NetworkFailure failure) {
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // btn_undo gets this listener in setTop, lyt_logistics in the ViewBinder, and the two copy
        // ids only in the HUANHUO branch of setBot.
        switch (v.getId()) {
            case R.id.btn_undo:
                cancel();
                break;
            case R.id.lyt_logistics: {
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", bean);
                // Request code 12 is matched in onActivityResult to reload the detail.
                ActivityUtil.startActivityForResult(this, RefundLogisticsActivity.class, bundle, 12);
            }
            break;

            case R.id.tv_kuaidi_copy: {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The activity-level lookup finds tv_kuaidi inside the inflated bottom panel, and
                // its current text is copied as plain text.
                cmb.setPrimaryClip(ClipData.newPlainText("text", ((TextView) findViewById(R.id.tv_kuaidi)).getText().toString()));

                ToastUtil.getInstance().showToast(this, getResources().getString(R.string.regex_copy));
            }

            break;
            case R.id.tv_kuaidi_shang_copy: {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("text", ((TextView) findViewById(R.id.tv_kuaidi_shang)).getText().toString()));

                ToastUtil.getInstance().showToast(this, getResources().getString(R.string.regex_copy));
            }
            break;
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload reruns the whole refresh; the stubs are already inflated, so the existing
        // panels are refilled in place.
        if (requestCode == 12 && resultCode == RESULT_OK) {
            doShowLoadingDialog();
            getRefund();
        }
    }

    /**
     * 运费说明文字，无商品时为空
     */
    String makeLogistics() {
        if (bean.getProduct() == null) {
            return "";
        }
        // The parsed fee is concatenated as a double, so a fee parsed to 8.0 appears as "8.0" in
        // the label.
        double realPrice = StringUtil.parseDouble(bean.getProduct().getExpressFee());

        return String.format(getResources().getString(R.string.refund_logistics_label), "" + realPrice);
    }

    void setBot() {
        ViewStub vsTop = (ViewStub) findViewById(R.id.vs_refund_bot);
        // TUIKUAN and TUIHUO share one bottom layout and HUANHUO uses another; any other type
        // leaves the stub uninflated.
        if (REFUND_TYPE.TUIKUAN.getWebType().equals(bean.getType()) ||
                REFUND_TYPE.TUIHUO.getWebType().equals(bean.getType())) {
            // A ViewStub can inflate only once and is removed from the hierarchy afterwards, so
            // later calls reuse mVBot and never touch the stub again.
            if (mVBot == null) {
                vsTop.setLayoutResource(R.layout.include_refund_detail_bottom_tuikuan);
                mVBot = vsTop.inflate();
            }

            TextView tvRefundSn = (TextView) mVBot.findViewById(R.id.tv_refund_sn);
            TextView tvReason = (TextView) mVBot.findViewById(R.id.tv_reason);
            TextView tvRefundPrice = (TextView) mVBot.findViewById(R.id.tv_refund_price);
            TextView tvLogistics = (TextView) mVBot.findViewById(R.id.tv_logistics);
            TextView tvRemark = (TextView) mVBot.findViewById(R.id.tv_remark);
            TextView tvDate = (TextView) mVBot.findViewById(R.id.tv_date);
            View lytKuaidi = mVBot.findViewById(R.id.lyt_kuaidi);
            TextView tvKuaidi = (TextView) mVBot.findViewById(R.id.tv_kuaidi);
            TextView tvKuaidiCompany = (TextView) mVBot.findViewById(R.id.tv_kuaidi_company);
            TextView tvKuaidiCopy = (TextView) mVBot.findViewById(R.id.tv_kuaidi_copy);

            setBotPz(mVBot);

            tvRefundSn.setText(bean.getRefundSn());
            // ReasonDic.getReason yields a string resource id for the model's reason code.
            tvReason.setText(getResources().getString(ReasonDic.getReason(bean.getReason())));

            // Without a product the amount shows only the currency sign.
            tvRefundPrice.setText("¥" + (bean.getProduct() != null ? bean.getProduct().getPrice() : ""));
            tvLogistics.setText(makeLogistics());
            tvRemark.setText(bean.getDetailsReason());
            tvDate.setText(bean.getAfterTime());


        } else if (REFUND_TYPE.HUANHUO.getWebType().equals(bean.getType())) {
            if (mVBot == null) {
                vsTop.setLayoutResource(R.layout.include_refund_detail_bottom_huanhuo);
                mVBot = vsTop.inflate();
            }

            TextView tvRefundSn = (TextView) mVBot.findViewById(R.id.tv_refund_sn);
            TextView tvReason = (TextView) mVBot.findViewById(R.id.tv_reason);
            TextView tvChangeSize = (TextView) mVBot.findViewById(R.id.tv_refund_size);

            TextView tvAddressName = mVBot.findViewById(R.id.tv_address_name);
            TextView tvAddressPhone = mVBot.findViewById(R.id.tv_address_phone);
            TextView tvAddressText = mVBot.findViewById(R.id.tv_address_text);

            TextView tvRemark = (TextView) mVBot.findViewById(R.id.tv_remark);
            TextView tvDate = (TextView) mVBot.findViewById(R.id.tv_date);
            View lytKuaidi = mVBot.findViewById(R.id.lyt_kuaidi);
            TextView tvKuaidi = (TextView) mVBot.findViewById(R.id.tv_kuaidi);
            TextView tvKuaidiCompany = (TextView) mVBot.findViewById(R.id.tv_kuaidi_company);
            TextView tvKuaidiCopy = (TextView) mVBot.findViewById(R.id.tv_kuaidi_copy);
            View lytKuaidiShang = mVBot.findViewById(R.id.lyt_kuaidi_shang);
            TextView tvKuaidiShang = (TextView) mVBot.findViewById(R.id.tv_kuaidi_shang);
            TextView tvKuaidiShangCompany = (TextView) mVBot.findViewById(R.id.tv_kuaidi_shang_company);
            TextView tvKuaidiShangCopy = (TextView) mVBot.findViewById(R.id.tv_kuaidi_shang_copy);

            setBotPz(mVBot);

            tvRefundSn.setText(bean.getRefundSn());
            tvReason.setText(getResources().getString(ReasonDic.getReason(bean.getReason())));
            tvChangeSize.setText(bean.getExchange_product_spec_desc());

            // Exchange records must carry address info, since it is read here without a null
            // check.
            tvAddressName.setText(bean.getAddress_info().student);
            tvAddressPhone.setText(bean.getAddress_info().phone);
            tvAddressText.setText(bean.getAddress_info().address);

            tvRemark.setText(bean.getDetailsReason());
            tvDate.setText(bean.getAfterTime());

            // INVISIBLE keeps the tracking row's space so the layout does not shift, and the copy
            // listener is attached only when there is a number to copy.
            if (StringUtil.isNotEmpty(bean.getKuaidiInfo())) {
                lytKuaidi.setVisibility(View.VISIBLE);
                tvKuaidiCopy.setOnClickListener(this);
                tvKuaidi.setText(bean.getKuaidiInfo());
                tvKuaidiCompany.setText(bean.getKuaidiCompany());
            } else {
                lytKuaidi.setVisibility(View.INVISIBLE);
            }

            // The getShangKuaidiInfo and getShangKuaidiCompany values use a second row under the
            // same rule.
            if (StringUtil.isNotEmpty(bean.getShangKuaidiInfo())) {
                lytKuaidiShang.setVisibility(View.VISIBLE);
                tvKuaidiShangCopy.setOnClickListener(this);
                tvKuaidiShang.setText(bean.getShangKuaidiInfo());
                tvKuaidiShangCompany.setText(bean.getShangKuaidiCompany());
            } else {
                lytKuaidiShang.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Shows bean's image list in a four-column grid inside the given panel, or hides lyt_pz when
     * the list is empty; getImgs must not return null.
     */
    void setBotPz(View v) {
        RecyclerView recycler = v.findViewById(R.id.recycler_pz);
        recycler.setLayoutManager(new GridLayoutManager(this, 4));
        // This runs on every refresh with the same RecyclerView, so the spacing decoration is
        // added only once; otherwise the gaps would add up.
        if (recycler.getItemDecorationCount() == 0) {
            recycler.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this, 4)));
        }
        List<String> imgs = bean.getImgs();
        if (imgs.size() > 0) {
            recycler.setAdapter(new ChoicePicAdapter(this, imgs, false));
        } else {
            v.findViewById(R.id.lyt_pz).setVisibility(View.GONE);
        }
    }


    public void setTop() {
        ViewStub vsTop = (ViewStub) findViewById(R.id.vs_refund_top);
        // ReasonDic maps the model to a status string id, a title string id, the step description
        // items and a layout type.
        int icon = ReasonDic.getStatus(bean);

        int des = ReasonDic.getTitle(bean);
        Integer[] items = ReasonDic.getDes(bean);

        // icon holds a string resource id, so setText resolves it to the status text.
        mTvStatus.setText(icon);

        int type = ReasonDic.getType(bean);
        // The logistics entry is shown only when afterState is "4".
        if ("4".equals(bean.getAfterState())) {
            mLytLogistics.setVisibility(View.VISIBLE);
        } else {
            mLytLogistics.setVisibility(View.GONE);
        }

        // Types 1, 3 and -1 use the progress layout with steps and an undo button, type 2 uses the
        // completed layout with only a title, and any other type leaves the stub uninflated.
        if (type == 1 || type == 3 || type == -1) {

            if (mVTop == null) {
                vsTop.setLayoutResource(R.layout.include_refund_detail_top);
                mVTop = vsTop.inflate();
            }
            RecyclerView recyclerView = (RecyclerView) mVTop.findViewById(R.id.recycler);
            // A new adapter is built on every refresh from the current description items.
            RefundDetailAdapter adapter = new RefundDetailAdapter(this, items);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            // Same once-only decoration guard as in setBotPz, since setTop runs after each fetch.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this, 6), 0));
            }


            recyclerView.setAdapter(adapter);
            TextView tvOrderCancel = (TextView) mVTop.findViewById(R.id.btn_undo);

            TextView tvDes = (TextView) mVTop.findViewById(R.id.tv_top_title);
            tvDes.setText(des);

            if (ReasonDic.canUndoFlag(bean)) {
                tvOrderCancel.setVisibility(View.VISIBLE);
            } else {
                tvOrderCancel.setVisibility(View.GONE);
                // When undo is not allowed and hideProgress holds, the step grid is hidden and the
                // toolbar, top bar and status area take the error_color background.
                if (ReasonDic.hideProgress(bean)) {
                    mRecyclerView_.setVisibility(View.GONE);
                    findViewById(R.id.tv_top).setBackgroundResource(R.drawable.error_color);
                    findViewById(R.id.lyt_status).setBackgroundResource(R.drawable.error_color);
                    findViewById(R.id.fragment_toolbar).setBackgroundResource(R.drawable.error_color);
                }
            }

            // The listener is set even when the button is hidden; a view that is gone receives no
            // clicks.
            tvOrderCancel.setOnClickListener(this);


        } else if (type == 2) {
            if (mVTop == null) {
                vsTop.setLayoutResource(R.layout.include_refund_detail_top_complate);
                mVTop = vsTop.inflate();
            }

            TextView tvDes = (TextView) mVTop.findViewById(R.id.tv_top_title);
            tvDes.setText(des);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_detail;
    }
}
