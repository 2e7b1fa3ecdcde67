/*
 * Collects a refund, return or exchange request for a set of order items and submits it.
 * initParams reads the order, refund type, item list and a set of item ids from the launching
 * intent, and initView and initData rely on those fields to adapt labels, sections, the refund
 * amount and the reason list. Taps reach onClick from the bound views and open the reason picker,
 * size popup, address list or proof-image screen. Their results flow back through onActivityResult
 * into mDatas, address and mPzImgs. Submitting runs prepare, which throws RegexException with a
 * user message on a failed check, and then doRefund, which posts one JSON object per item built by
 * makeDatas.
 */
package com.bralevex.edu.module.order.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedex.client.kernel.exception.RegexException;
import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.StringUtils;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.google.gson.internal.LinkedTreeMap;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.service.NetworkFailure;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.model.PicBean;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.activity.ShowBigImagActivity;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.base.view.widget.mulipicker.oldwheelview.view.SelectPickerView;
import com.bralevex.edu.module.order.model.OrderDetailModel;
import com.bralevex.edu.module.order.model.OrderItemModel;
import com.bralevex.edu.module.order.model.REFUND_TYPE;
import com.bralevex.edu.module.order.model.ReasonDic;
import com.bralevex.edu.module.order.view.adapter.ChoicePicAdapter;
import com.bralevex.edu.module.order.view.adapter.RefundImgAdapter;
import com.bralevex.edu.module.order.view.widget.ChooseSizePopwindow;
import com.bralevex.edu.module.personal.model.AddressListResult;
import com.bralevex.edu.module.personal.view.activity.AddressListActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class RefundSubmitActivity extends BaseActivity implements View.OnClickListener {
    RecyclerView mRecyclerView;
    /**
     * Picker entries. Each map has a "key" string, stored on mTvReason's tag and sent as the
     * reason id, and a "name" value read as a string resource id.
     */
    List<LinkedTreeMap> reasonDatas;
    REFUND_TYPE type;
    TextView mTvRemarkLabel;
    TextView mTvReasonLabel;
    /**
     * Items being refunded. The same list is handed to the gallery adapter, the size popup, the
     * proof-image screen and makeDatas. Proof results refill it in place (clear, then addAll)
     * rather than replacing it.
     */
    ArrayList<OrderItemModel> mDatas;
    TextView mTvCount;
    TextView mTvReason;
    TextView mTvRefundPrice;
    TextView mTvSize;
    TextView mTvName_;
    TextView mTvPhone;
    TextView mTvAddress;
    TextView mTvReasonDetail;
    RecyclerView mRecyclerPz;
    OrderDetailModel bean;
    /**
     * Item ids from the caller. When it holds exactly the ids of every item in mDatas, initView
     * adds the order's shipping fee to the refund amount.
     */
    HashSet<String> set;
    SelectPickerView reasonPop = null;
    /**
     * Return address picked from the address list. It stays null until a pick, and prepare demands
     * one only when checkAddress is true.
     */
    AddressListResult.AddressResult address;
    /**
     * Request codes let onActivityResult tell the proof, size and address results apart.
     */
    private static final int PZ_SELECT_REQUEST = 10;
    private static final int SIZE_SELECT_REQUEST = 11;
    private static final int ADDRESS_SELECT_REQUEST = 12;
    ChoicePicAdapter mPzAdatper;
    /**
     * Flat list of all items' proof images, backing mPzAdatper. It is rebuilt from mDatas each
     * time RefundPicActivity returns OK.
     */
    List<String> mPzImgs;
    ChooseSizePopwindow mChooseSizePop;

    /**
     * Called after the size popup commits. It sets the label from selectSize over mDatas, then has
     * each item in mDatas sync against the popup's list, which is mDatas when opened from tv_size.
     */
    void syncSize(final List<OrderItemModel> datas) {
        if (selectSize()) {
            mTvSize.setText("已选择");
        } else {
            mTvSize.setText("");
        }
        for (OrderItemModel orderDetailsModel :
                mDatas) {
            orderDetailsModel.sync(datas);
        }

    }

    /**
     * The popup is built once with the first list passed and reused, so later calls only show it
     * again. On commit it dismisses itself, and syncSize runs 500 ms later through a runnable
     * posted on the item RecyclerView.
     */
    void loadSizeData(final List<OrderItemModel> datas) {
        if (mChooseSizePop == null) {
            mChooseSizePop = new ChooseSizePopwindow(this, datas, "2");
            mChooseSizePop.setAnchorView(getWindow().getDecorView());
            mChooseSizePop.setOnCommitListener(new ChooseSizePopwindow.CommitListener() {
                @Override
                public void onCommited() {
                    mChooseSizePop.dismiss();
                    findViewById(R.id.recycler).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            syncSize(datas);
                        }
                    }, 500);
                }
            });
        }
        mChooseSizePop.showPopWindow();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // prepare runs first, so a failed check aborts before any request is made. Its
                // message is shown as a toast, and nothing is sent.
                try {
                    prepare();
                    doRefund();
                } catch (RegexException e) {
                    ToastUtil.getInstance().showToast(this, e.getMessage());
                }
                break;
            case R.id.lyt_address:
                ActivityUtils.startActivityForResult(RefundSubmitActivity.this, AddressListActivity.class, ADDRESS_SELECT_REQUEST);
                break;
            case R.id.lyt_pz:
                // The whole item list goes along so pictures can be attached per item. The edited
                // list comes back under "data" with PZ_SELECT_REQUEST.
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", mDatas);
                ActivityUtils.startActivityForResult(RefundSubmitActivity.this, RefundPicActivity.class, bundle, PZ_SELECT_REQUEST);
                break;
            case R.id.tv_reason:
                // The picker is built on the first tap and reused, so it keeps the reasonDatas
                // that initData set. A selection shows the resolved name and stores the key in the
                // view's tag, which makeDatas sends as the reason.
                if (reasonPop == null) {
                    reasonPop = new SelectPickerView(this);
                    reasonPop.bindData(reasonDatas);
                    reasonPop.setListener(new SelectPickerView.PickerConfrimListener() {
                        @Override
                        public void selectItem(LinkedTreeMap value) {
                            String key = (String) value.get("key");
                            String name = getResources().getString((int) value.get("name"));
                            mTvReason.setText(name);
                            mTvReason.setTag(key);
                            if (checkSize()) {
                                findViewById(R.id.lyt_size).setVisibility(View.VISIBLE);
                            } else {
                                findViewById(R.id.lyt_size).setVisibility(View.GONE);
                            }
                        }
                    });
                }
                reasonPop.show(getWindow().getDecorView());
                break;
            case R.id.tv_size:
                loadSizeData(mDatas);
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order: a reason is shown, an address is picked when checkAddress requires one,
     * and for exchanges every item has a chosen SKU. The first check that fails throws with its
     * string resource as the message.
     */
    void prepare() throws RegexException {
        if (StringUtils.isEmpty(mTvReason.getText().toString())) {
            throw new RegexException(getResources().getString(R.string.regex_refund_reason));
        }
        if (checkAddress() && address == null) {
            throw new RegexException(getResources().getString(R.string.regex_refund_address));
        }
        if (checkSize() && !selectSize()) {
            throw new RegexException(getResources().getString(R.string.regex_refund_size));
        }
    }

    /**
     * Builds one object per item in mDatas. Inside the loop, bean is the item and this.bean is the
     * order. If a JSONException occurs, filling stops and the array built so far is returned.
     */
    JSONArray makeDatas() {
        final JSONArray jsonArr = new JSONArray();
        try {
            for (OrderItemModel bean :
                    mDatas) {
                JSONObject obj = new JSONObject();
                obj.put("type", type.getWebType());//退款类型
                obj.put("order_item_id", bean.getId());//订单详情id
                obj.put("reason", mTvReason.getTag().toString());//退款原因id
                if (checkSize()) {
                    // For exchanges, the item's current choice (getCurr) is sent when it has a sku
                    // id. Otherwise the item's original SKU and description are used, which is
                    // also what every non-exchange type sends.
                    if (bean.getCurr()== null || StringUtil.isEmpty(bean.getCurr().getSku_id())){
						obj.put("sku_id", bean.getSkuId());//退/换货sku的Id
						obj.put("sku_spec", bean.getSkuDesc());//退/换货sku的规格
					}else{
						obj.put("sku_id", bean.getCurr().getSku_id());//退/换货sku的Id
						obj.put("sku_spec", bean.getCurr().getName());//退/换货sku的规格
					}
                } else {
                    obj.put("sku_id", bean.getSkuId());//退/换货sku的Id
                    obj.put("sku_spec", bean.getSkuDesc());//退/换货sku的规格
                }
                // When checkAddress is false, the order's own address id is sent instead of a
                // picked one.
                if (checkAddress()) {
                    obj.put("address_id", address.id);//退货地址id
                } else {
                    obj.put("address_id", this.bean.getAddress().id);//退货地址id
                }
                // Non-empty image urls are joined with commas, so pics [a, "", b] give "a,b". The
                // "img" key is left out when the item has no pictures at all.
                if (bean.getPics().size() > 0) {
                    StringBuffer sb = new StringBuffer();
                    for (String pz :
                            bean.getPics()) {
                        if (StringUtil.isNotEmpty(pz)) {
                            if (sb.length() == 0) {
                                sb.append(pz);
                            } else {
                                sb.append("," + pz);
                            }
                        }
                    }
                    obj.put("img", sb.toString());//退货凭证，多个以逗号分隔
                }
                jsonArr.put(obj);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jsonArr;
    }

    /**
     * The loading dialog is hidden in each of the three callbacks. On success, the order detail
     * screen opens with the same order, a success toast appears and this screen finishes. The
     * request carries the item array, the remark text and the order number.
     */
    protected void doRefund() {
        doShowLoadingDialog();
        APINewUtil.getUtil().addRefunds(makeDatas(), mTvReasonDetail.getText().toString(), bean.getOrderSn(), new WDNewNetServiceCallback<ResponseData>(this) {
            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                doHideLoadingDialog();
                Bundle detail = new Bundle();
                detail.putSerializable("data", bean);
                ActivityUtils.startActivity(RefundSubmitActivity.this, MyOrdersDetailsActivity.class, detail);
                ToastUtil.getInstance().showToast(RefundSubmitActivity.this, R.string.normal_succ);
                finish();
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
                doHideLoadingDialog();
            }

            @Override
            protected void onClientError(int errCode, String errDesc) {
                doHideLoadingDialog();
            }
        });
    }

    /**
     * Only RESULT_OK results are handled. An address result is stored and displayed. A proof
     * result replaces the items, rebuilds the flat image list in item order and refreshes the
     * proof adapter.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ADDRESS_SELECT_REQUEST && resultCode == Activity.RESULT_OK) {
            AddressListResult.AddressResult info = (AddressListResult.AddressResult) data.getSerializableExtra("address");
            showAddress(info);
        } else if (requestCode == PZ_SELECT_REQUEST && resultCode == Activity.RESULT_OK) {
            List<OrderItemModel> items = (ArrayList<OrderItemModel>) data.getSerializableExtra("data");
            mDatas.clear();
            mDatas.addAll(items);
            mPzImgs.clear();
            List<String> pzImgs = new ArrayList<>();
            for (OrderItemModel temp :
                    mDatas) {
                pzImgs.addAll(temp.getPics());
            }
            mPzImgs.addAll(pzImgs);
            mPzAdatper.notifyDataSetChanged();
        }
    }

    /**
     * True only for exchanges whose order address has a non-empty name. In every other case no
     * address section is shown and the order's address is used.
     */
    boolean checkAddress() {
        return REFUND_TYPE.HUANHUO.equals(type) && (!StringUtil.isEmpty(bean.getAddress().name));
    }

    /**
     * Only exchanges need a size choice, which drives the size section, prepare and the SKU fields
     * in makeDatas.
     */
    boolean checkSize() {
        if (REFUND_TYPE.HUANHUO.equals(type)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 验证SKU是否选中
     */
    boolean selectSize() {
        // Returns false at the first item whose current SKU id is empty. An empty mDatas yields
        // true.
        for (OrderItemModel orderDetailsModel :
                mDatas) {
            if (StringUtil.isEmpty(orderDetailsModel.getCurr().getSku_id())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Swaps the address placeholder for the filled block and stores the pick so that prepare and
     * makeDatas see it.
     */
    void showAddress(AddressListResult.AddressResult info) {
        findViewById(R.id.tv_address).setVisibility(View.GONE);
        findViewById(R.id.lyt_address_content).setVisibility(View.VISIBLE);
        address = info;
        mTvName_.setText(info.name);
        mTvPhone.setText(info.phone);
        mTvAddress.setText(info.toString());
    }


    @SuppressWarnings("unchecked")
    @Override
    public void initParams() {
        // Reads the extras "bean", "type", "data" and "set". initView and initData need type and
        // mDatas.
        bean = (OrderDetailModel) getIntent().getSerializableExtra("bean");
        type = (REFUND_TYPE) getIntent().getSerializableExtra("type");
        mDatas = (ArrayList<OrderItemModel>) getIntent().getSerializableExtra("data");
        set = (HashSet<String>) getIntent().getSerializableExtra("set");
        //清空pics
        if (mDatas != null) {
            for (OrderItemModel bean :
                    mDatas) {
                bean.getPics().clear();
            }
        }
    }

    /**
     * Refund-only hides the proof section, and exchange hides the price row. Both refund and
     * return use the refund label texts.
     */
    @Override
    public void initView() {
        //文字适配
        switch (type) {
            case TUIKUAN:
                initToolbar(R.string.refund_type_tuikuan_title);
                mTvReasonLabel.setText(R.string.refund_create_reason_label);
                mTvRemarkLabel.setText(R.string.refund_create_desc_label);
                findViewById(R.id.lyt_pz).setVisibility(View.GONE);
                break;
            case TUIHUO:
                initToolbar(R.string.refund_type_tuihuo_title);
                mTvReasonLabel.setText(R.string.refund_create_reason_label);
                mTvRemarkLabel.setText(R.string.refund_create_desc_label);
                break;
            case HUANHUO:
                initToolbar(R.string.refund_type_huanhuo_title);
                mTvReasonLabel.setText(R.string.refund_detail_reason_label);
                mTvRemarkLabel.setText(R.string.refund_detail_desc_label);
				findViewById(R.id.lyt_price).setVisibility(View.GONE);
                break;
            default:
                initToolbar(R.string.refund_create_title);
                break;
        }
        //SKU画廊
        final RefundImgAdapter mAdapter = new RefundImgAdapter(this, mDatas);
        // Horizontal gallery of the items with 6dp spacing. The proof list below uses the same
        // layout.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this, 6), SystemUtil.dip2px(this, 6)));
        mRecyclerView.setAdapter(mAdapter);

        //凭证
        mPzImgs = new ArrayList<>();
        mPzAdatper = new ChoicePicAdapter(this, mPzImgs);
        // Proof pictures are capped at four per item, so three items allow twelve.
        mPzAdatper.setMaxSize(mDatas.size() * 4);
        mRecyclerPz.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerPz.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this, 6), SystemUtil.dip2px(this, 6)));
        mRecyclerPz.setAdapter(mPzAdatper);
        mPzAdatper.setmPicListener(new ChoicePicAdapter.PicListener() {
            @Override
            public void onPicClick(OrderItemModel bean, String img) {
                Intent intent = new Intent(RefundSubmitActivity.this, ShowBigImagActivity.class);
                Bundle bundle = new Bundle();
                int pointer = 0;
                int index = -1;
                List<PicBean> bigImgUrls = new ArrayList<>();
                for (OrderItemModel item :
                        mDatas) {
                    for (String url :
                            item.getPics()) {
                        index++;
                        if (img.equals(url)) {
                            pointer = index;
                        }
                        PicBean picBean = new PicBean();
                        picBean.big_url = url;
                        bigImgUrls.add(picBean);
                    }
                }
                bundle.putSerializable("bigUrl", (Serializable) bigImgUrls);
                bundle.putInt("pos", pointer);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onAddClick(OrderItemModel bean, String img) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", mDatas);
                ActivityUtils.startActivityForResult(RefundSubmitActivity.this, RefundPicActivity.class, bundle, PZ_SELECT_REQUEST);
            }

            @Override
            public void onDelClick(OrderItemModel bean, String img) {
                if (mDatas != null) {
                    for (OrderItemModel item :
                            mDatas) {
                        if (item.getPics().size() > 0) {
                            item.getPics().remove(img);
                        }
                    }
                }
            }
        });
        //收货地址
        if (checkAddress()) {
            findViewById(R.id.lyt_address).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.lyt_address).setVisibility(View.GONE);
        }
        //尺寸
        if (checkSize()) {
            findViewById(R.id.lyt_size).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.lyt_size).setVisibility(View.GONE);
        }
        //价格
        if (mDatas != null) {
            boolean isFullSelected = false;
            // Equal sizes only start the flag. The loop clears it for any item whose id is
            // missing, so a set of other ids with the same count does not qualify.
            if (set != null && set.size() == mDatas.size()) {
                isFullSelected = true;
            }
            float total = 0.00f;
            float discountTotal = 0.00f;
            for (OrderItemModel bean :
                    mDatas) {
                total += StringUtil.parseFloat(bean.getPrice());
                discountTotal += StringUtil.parseFloat(bean.getCouponAmount());
                if (set == null || !set.contains(bean.getId())) {
                    isFullSelected = false;
                }
            }
            String count = StringUtils.makeBonus(total - discountTotal);
            if (isFullSelected) {
                float expPrice = StringUtil.parseFloat(bean.getExpPrice());
                count = StringUtils.makeBonus(total - discountTotal + expPrice) + String.format(getResources().getString(R.string.refund_logistics_label), expPrice + "");
            }
            mTvCount.setText(mDatas.size() + "");
            mTvRefundPrice.setText("¥" + count);
        }
    }

    @Override
    public void initData() {
        // Refund-only uses reasonTKList, and every other type uses reasonList.
        switch (type) {
            case TUIKUAN:
                reasonDatas = ReasonDic.reasonTKList;
                break;
            default:
                reasonDatas = ReasonDic.reasonList;
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_submit;
    }
}
