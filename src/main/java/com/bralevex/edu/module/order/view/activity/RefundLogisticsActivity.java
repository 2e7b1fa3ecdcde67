/*
 * Records a return shipment for a refund. The user chooses which items of the order are shipped,
 * enters a tracking number by typing it or scanning it, picks a carrier from a wheel picker, and
 * submits. The RefundModel from the launching intent drives the screen: initView picks the label
 * from its type, initData seeds the list with its id and fetches the order's items, and showList
 * preselects the matching row. Submitting runs prepare to validate the form, then addExpress posts
 * the checked item ids and finishes with RESULT_OK on success.
 */
package com.bralevex.edu.module.order.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedex.client.kernel.exception.RegexException;
import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.service.NetworkFailure;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.activity.CaptureActivity;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.base.view.widget.mulipicker.oldwheelview.adapter.ArrayWheelAdapter;
import com.bralevex.edu.module.base.view.widget.mulipicker.oldwheelview.lib.BasePickerView;
import com.bralevex.edu.module.order.model.REFUND_TYPE;
import com.bralevex.edu.module.order.model.RefundLogisticsResult;
import com.bralevex.edu.module.order.model.RefundModel;
import com.bralevex.edu.module.order.view.adapter.RefundLogisticsAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import butterknife.BindView;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Response;

public class RefundLogisticsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.et_logistics)
    EditText mEtLogistics;
    @BindView(R.id.et_logistics_company)
    TextView mEtLogisticsCompany;
    @BindView(R.id.tv_batch_label)
    TextView mTvBatchLabel;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_all)
    CheckBox mCbAll;

    /**
     * The picker is created on the first showCompany call and reused on later calls.
     */
    BasePickerView sizePop;
    RefundLogisticsAdapter mAdapter;

    /**
     * This list is shared with mAdapter. showList refills it in place, so the adapter keeps seeing
     * the same list object.
     */
    List<RefundLogisticsResult> datas;

    RefundModel bean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_logistics;
    }

    @Override
    public void initParams() {
        // bean comes from the "data" extra. initView, initData, both network calls and showList
        // all read it, so this step must run before them.
        bean = (RefundModel) getIntent().getSerializableExtra("data");
    }

    @Override
    public void initView() {
        initToolbar(R.string.refund_detail_logistics_batch_title);
        // equals is called on the enum's web type, so a null bean type matches neither branch. Any
        // unmatched type keeps the label text from the layout.
        if(REFUND_TYPE.TUIHUO.getWebType().equals(bean.getType())) {
            mTvBatchLabel.setText(R.string.refund_detail_logistics_batch_hh_label);
        } else if(REFUND_TYPE.HUANHUO.getWebType().equals(bean.getType())) {
            mTvBatchLabel.setText(R.string.refund_detail_logistics_batch_th_label);
        }
    }

    @Override
    public void initData() {
        datas = new ArrayList<>();
        // Until getRefundOrder's response arrives, the list holds a single entry built from the
        // refund's own id.
        if(bean != null) {
            datas.add(new RefundLogisticsResult(bean.getId()));
        }
        mAdapter = new RefundLogisticsAdapter(this,datas);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0,0));
        mRecyclerView.setAdapter(mAdapter);
        // multiple choice mode
        mAdapter.setChoiseMode(2);
        mAdapter.setChoiceListener(new RecyclerBaseAdapter.OnItemClickListener<RefundLogisticsResult>() {
            @Override
            public void onItemClick(View view, int position, RefundLogisticsResult data) {
                // notifyDataSetChanged redraws every row. It also fires the observer registered
                // below, so mAdapter.length() runs after each choice toggle.
                mAdapter.notifyDataSetChanged();
            }
        });
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                mAdapter.length();
            }
        });
        // The fetched items replace the seed entry through showList, but only on success. On
        // failure the seed entry stays.
        getRefundOrder();
    }


    void showCompany() {
        final String[] result = {"顺丰快递","圆通快递","京东快递","申通快递","韵达快递","汇通快递","中通快递","宅急送","天天快递","E邮宝"};
        // The wheel adapter is set on both branches. The branches differ only in whether a new
        // picker instance is made.
        if (sizePop == null) {
            sizePop = new BasePickerView(RefundLogisticsActivity.this);
            sizePop.setAdapter(new ArrayWheelAdapter<>(this, result));
        }else {
            sizePop.setAdapter(new ArrayWheelAdapter<>(this, result));
        }
        // The listener is replaced on each call. index is used directly as a position in result,
        // so it must stay below result.length, which is 10.
        sizePop.setListener(new BasePickerView.PickerConfrimListener() {
            @Override
            public void selectItem(int index) {
                mEtLogisticsCompany.setText(result[index]);
            }
        });
        sizePop.show(getWindow().getDecorView());
    }


    void addExpress() {
        doShowLoadingDialog();
        JSONArray array = new JSONArray();
        // Only the ids of checked rows are sent. When addExpress is reached through the submit
        // button, prepare has already ensured that at least one row is checked.
        for(RefundLogisticsResult choice : mAdapter.getChoise()) {
            array.put(choice.id);
        }
        // Tracking number and carrier are sent as the raw text of the two fields. The loading
        // dialog is hidden in all three callbacks, but only success sets RESULT_OK and closes the
        // screen.
        APINewUtil.getUtil().addExpressRefund(array, bean.getOrderId(), mEtLogistics.getText().toString(),
                mEtLogisticsCompany.getText().toString(),
                new WDNewNetServiceCallback<ResponseData>(this) {

                    @Override
                    protected void onClientError(int errorCode, String errorMsg) {
                        doHideLoadingDialog();
                    }

                    @Override
                    protected void onSuccess(Call<ResponseData> call,Response<ResponseData> response, ResponseData result) {
                        doHideLoadingDialog();
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
                        doHideLoadingDialog();
                    }
                });
    }

    @OnClick({R.id.iv_logistics,R.id.lyt_company,R.id.tv_all,R.id.tv_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_logistics:
                //物流输入
                if(!checkCameraPermission()) return;
                Bundle bundle11=new Bundle();
                bundle11.putString("type", "logistics");
                ActivityUtils.startActivityForResult(RefundLogisticsActivity.this, CaptureActivity.class,bundle11,12);
                break;
            case R.id.lyt_company:
                //物流公司
                showCompany();
                break;
            case R.id.tv_all:
                // The header checkbox works as a toggle on the adapter's state. If every row is
                // already checked, all are cleared; otherwise all are checked. mCbAll is then set
                // to match, rather than keeping whatever state its own click gave it.
                if(mAdapter.isAllChecked()) {
                    mAdapter.cleanChecked();
                    mCbAll.setChecked(false);
                }else {
                    mAdapter.allChecked();
                    mCbAll.setChecked(true);
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_submit:
                //提交
                try {
                    // prepare throws on the first failed check, so addExpress runs only with a
                    // complete form. Otherwise the exception's message is shown as a toast.
                    prepare();
                    addExpress();
                }catch (RegexException e) {
                    ToastUtil.getInstance().showToast(RefundLogisticsActivity.this,e.getMessage());
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 12 fills the tracking field, using the "code"
        // extra as the scanned text.
        if(resultCode == RESULT_OK && requestCode == 12) {
            String code = data.getStringExtra("code");
            mEtLogistics.setText(code);
        }
    }

    void prepare() throws RegexException{
        // The checks run in this order: tracking number present, at most 30 characters (a
        // 31-character code is rejected), carrier chosen, at least one row checked. The first
        // check that fails supplies the message.
        if(StringUtil.isEmpty(mEtLogistics.getText().toString())) {
            throw new RegexException(getResources().getString(R.string.regex_refund_logistics));
        }
        if(mEtLogistics.getText().toString().length() > 30) {
            throw new RegexException(getResources().getString(R.string.regex_refund_logistics_length));
        }
        if(StringUtil.isEmpty(mEtLogisticsCompany.getText().toString())) {
            throw new RegexException(getResources().getString(R.string.regex_refund_company));
        }
        if(datas == null || mAdapter.getChoise().size() == 0) {
            throw new RegexException(getResources().getString(R.string.regex_refund_product));
        }
    }

    void getRefundOrder() {
        doShowLoadingDialog();
        // The query uses the order id. The refund's own id is used later, in showList, to pick the
        // default row.
        APINewUtil.getUtil().getRefundOrder(bean.getOrderId(),
                new WDNewNetServiceCallback<ResponseData<RefundLogisticsResult[]>>(this) {

                    @Override
                    protected void onClientError(int errorCode, String errorMsg) {
                        doHideLoadingDialog();
                    }

                    @Override
                    protected void onSuccess(Call<ResponseData<RefundLogisticsResult[]>> call,Response<ResponseData<RefundLogisticsResult[]>> response, ResponseData<RefundLogisticsResult[]> result) {
                        doHideLoadingDialog();
                        showList(result.data);
                    }

                    @Override
                    protected void onFailure(Call<ResponseData<RefundLogisticsResult[]>> call, NetworkFailure t) {
                        doHideLoadingDialog();
                    }
                });
    }

    /**
     * 展示退货订单数据
     */
    void showList(RefundLogisticsResult[] results) {
        // datas is cleared and refilled in place because mAdapter holds this same list. An empty
        // results array leaves the list empty.
        datas.clear();
        List<RefundLogisticsResult> data = new ArrayList<>();
        if(results.length > 0) {
            for(int index = 0; index < results.length; index++) {
                data.add(results[index]);
            }
        }
        datas.addAll(data);
        // All rows are checked first. Then the index of a row whose id equals the refund's id is
        // found, and if several match, the last one wins. With a match, setChecked is called on
        // that index; with none, the adapter is simply refreshed.
        mAdapter.allChecked();
        //默认选中
        int choiceIndex = -1;
        for(int index = 0; index < datas.size(); index++) {
            if(datas.get(index).id.equals(bean.getId())) {
                choiceIndex = index;
            }
        }
        if(choiceIndex >= 0) {
            mAdapter.setChecked(choiceIndex);
        }else {
            mAdapter.notifyDataSetChanged();
        }
    }

}
