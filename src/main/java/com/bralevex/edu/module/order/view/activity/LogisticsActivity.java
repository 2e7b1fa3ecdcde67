/*
 * Shows the shipment tracking for an order. The product image, school name and delivery address
 * come from the order passed in the intent. The tracking steps are fetched from the network using
 * the shipped item's express number. initParams reads the order and the shipped item; initView
 * builds the list and the header from both; initData loads the tracking records, fills the bill
 * line and refreshes the adapter. The adapter's change callback updates the status text, and the
 * copy button puts the bill line on the clipboard.
 */
package com.bralevex.edu.module.order.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedex.client.kernel.gson.GsonHelper;
import com.lanvedex.client.kernel.utils.DateUtil;
import com.lanvedex.client.kernel.utils.StringUtils;
import com.google.gson.Gson;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.service.NetworkFailure;
import com.bralevex.edu.core.utils.GlideApp;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.widget.scroll.EmptyRecyclerView;
import com.bralevex.edu.module.order.model.LogisticsModel;
import com.bralevex.edu.module.order.model.OrderDetailModel;
import com.bralevex.edu.module.order.model.OrderItemModel;
import com.bralevex.edu.module.order.view.adapter.LogisticsAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import butterknife.BindView;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Response;

/**
 * 类的用途: 物流
 */

public class LogisticsActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.iv_product)
    ImageView mIvProduct;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_copy)
    TextView mTvOrderSnCopy;
    @BindView(R.id.tv_bill)
    TextView mTvBill;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.recycler)
    EmptyRecyclerView mRecyclerView;
    @BindView(R.id.id_empty_view)
    View mEmptyView;
    @BindView(R.id.tv_empty)
    TextView mTvEmptyView;
    OrderDetailModel result;
    OrderItemModel fahuo;
    LogisticsAdapter mAdapter;
    List<LogisticsModel> mDatas;

    @Override
    public void initParams() {
        // initView and initData dereference both extras without null checks.
        result = (OrderDetailModel) getIntent().getSerializableExtra("bean");
        fahuo = (OrderItemModel) getIntent().getSerializableExtra("fahuo");
    }

    @Override
    public void initView() {
        initToolbar(R.string.logistics_title);
        mDatas = new ArrayList<>();
        mAdapter = new LogisticsAdapter(this, mDatas);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        // The empty-list message depends on when the item shipped. One message is shown if its
        // express date falls after a date that DateUtil.getCurrentDateByOffset derives from today,
        // and the other message otherwise.
        Date date = DateUtil.getDateByFormat(fahuo.getExpressTime(), DateUtil.dateFormatYMD);
        Date date2 = DateUtil.getDateByFormat(DateUtil.getCurrentDateByOffset(DateUtil.dateFormatYMD, 2, 6), DateUtil.dateFormatYMD);
        if(date.after(date2)){
            mTvEmptyView.setText(R.string.mine_none_msg_logistics);
        }else {
            mTvEmptyView.setText(R.string.mine_none_logistics);
        }
        mRecyclerView.setEmptyView(mEmptyView);
        // Each notifyDataSetChanged, including the one after loading, refreshes the status line
        // from the adapter.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                mTvStatus.setText(mAdapter.getStatus());
            }
        });
        mTvName.setText(result.getSchool().getSchoolName());
        if(result.getAddress() != null){
            mTvAddress.setText(String.format(getResources().getString(R.string.logistics_address), result.getAddress().toString()));
        }
        GlideApp.with(HflApplication.getAppCtx()).load(StringUtil.makePic(getImg())).placeholder(R.mipmap.default_nor).into(mIvProduct);
        mTvNum.setVisibility(View.GONE);
    }

    public String getImg(){
        // Returns the first order item's image, or "" when there is no order or it has no items.
        if(result != null){
            for(OrderItemModel model : result.getDatas()){
                return model.getImg();
            }

        }
        return "";
    }

    public int getSize(){
        int count = 0;
        // Counts the order's items by iterating over them; the result is 0 when there is no order.
        if(result != null){
            for(OrderItemModel model : result.getDatas()){
                count++;
            }
        }
        return count;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_logistics;
    }
    @Override
    public void initData() {
        doShowLoadingDialog();
        APINewUtil.getUtil().getWulius(fahuo.getExpressNo(), new WDNewNetServiceCallback<ResponseData>(this) {
            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                doHideLoadingDialog();
                List datasPools = (List)result.data;
                try {
                    // The untyped payload is serialized back to JSON and parsed again as a
                    // LogisticsModel array, so each element becomes a typed model.
                    JSONArray jsonArray = new JSONArray(GsonHelper.listToJson(datasPools));
                    Gson gson = GsonHelper.getDeserializer();
                    LogisticsModel[] datas = gson.fromJson(jsonArray.toString(), LogisticsModel[].class);
                    List<LogisticsModel> models = new ArrayList<>();
                    for (LogisticsModel data : datas) {
                        models.add(data);
                    }
                    // The bill line uses the first record's bill code and falls back to the
                    // shipment's own express number when no records come back.
                    if(models.size()>0){
                        mTvBill.setText(String.format(getResources().getString(R.string.logistics_zto), models.get(0).getBillCode()));
                    }else {
                        mTvBill.setText(String.format(getResources().getString(R.string.logistics_zto), fahuo.getExpressNo()));
                    }

                    // The copy button shows only when the formatted bill text is non-empty.
                    mTvOrderSnCopy.setVisibility(StringUtils.isNotEmpty(mTvBill.getText().toString()) ? View.VISIBLE : View.GONE);
                    // Records are sorted by LogisticsModel's natural order, and the list is
                    // cleared first so a reload does not duplicate entries.
                    Collections.sort(models);
                    mDatas.clear();
                    mDatas.addAll(models);
                    mAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure error) {
                // On failure the loading dialog is hidden and the list keeps whatever it already
                // held.
                doHideLoadingDialog();
            }

            @Override
            protected void onClientError(int code, String msg) {

            }
        });
    }

    @OnClick({
            R.id.tv_copy,
    })
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_copy:
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the bill line exactly as shown, including any text added by the format
                // string, not only the number.
                cmb.setPrimaryClip(ClipData.newPlainText("text", mTvBill.getText().toString()));
                ToastUtil.getInstance().showToast(this, getResources().getString(R.string.regex_copy));
                break;
        }
    }
}
