/*
 * Lets the user pick items from an order, either to send back to the calling screen or, when a
 * refund type is given, to pass on to RefundSubmitActivity. initParams reads the type, order bean,
 * item list and a string set from the intent extras, and initView relies on type and mDatas from
 * that step. initView builds a RefundCreateAdapter over mDatas and keeps the total label in step
 * through a data observer. For the HUANHUO type only, initData fetches stock for every product and
 * sorts items that have stock first. Confirming with tv_define first checks that the selection is
 * not empty.
 */
package com.bralevex.edu.module.order.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedex.client.kernel.exception.RegexException;
import com.lanvedex.client.kernel.gson.GsonHelper;
import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.service.NetworkFailure;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.order.model.OrderDetailModel;
import com.bralevex.edu.module.order.model.OrderItemModel;
import com.bralevex.edu.module.order.model.REFUND_TYPE;
import com.bralevex.edu.module.order.view.adapter.RefundCreateAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 设计说明:退货选择物品
 */
public class MyOrderChooseActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Assigned by the view binder, and set back to null by its unbind.
     */
    RecyclerView mRecyclerView;
    TextView mTvTotal;
    RefundCreateAdapter mAdapter;
    ArrayList<OrderItemModel> mDatas;
    /**
     * Null selects the pick-and-return path and the size title. Any other value selects the submit
     * path and is also passed to the adapter.
     */
    REFUND_TYPE type;
    TextView mTvTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_refund_edit_list;
    }

    @Override
    protected boolean isPortrait() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lyt_body:
                onBackPressed();
                break;

            // prepare throws when nothing is chosen, so the toast shows its message and the screen
            // stays open.
            case R.id.tv_define:
                try {
                    prepare();
                    // With no type, the chosen items go back to the calling activity as the "data"
                    // result extra.
                    if (type == null) {
                        Intent intent = new Intent();
                        intent.putExtra("data", mAdapter.getChoise());
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else
                    {
                        // Otherwise the chosen items, the type, the order bean and the set
                        // received in initParams are forwarded to RefundSubmitActivity, and this
                        // screen closes.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", mAdapter.getChoise());
                        bundle.putSerializable("type", type);
                        bundle.putSerializable("bean", bean);
                        bundle.putSerializable("set", set);
                        ActivityUtils.startActivity(this,RefundSubmitActivity.class,bundle);
                        finish();
                    }
                } catch (RegexException e) {
                    ToastUtil.getInstance().showToast(this, e.getMessage());
                }
                break;
        }

    }

    /**
     * Rejects confirmation when the adapter's length() is zero. RegexException is used only to
     * carry the localized tip text back to onClick.
     */
    void prepare() throws RegexException {
        if (mAdapter.length() == 0)
            throw new RegexException(getResources().getString(R.string.order_refund_choose_tip));
    }

    /**
     * Select-all checkbox. Checking marks every item and refreshes the list, which also updates
     * the total label through the observer. Unchecking clears the marks through cleanChecked.
     */
    public void onCheck(CompoundButton buttonView, boolean isChecked) {

        if (isChecked) {
            mAdapter.allChecked();
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter.cleanChecked();
        }
    }

    @Override
    public void initParams() {
        // Only mDatas gets an empty-list fallback. type, bean and set stay null when their extras
        // are missing.
        type = (REFUND_TYPE) getIntent().getSerializableExtra("type");
        bean = (OrderDetailModel) getIntent().getSerializableExtra("bean");
        mDatas = (ArrayList<OrderItemModel>) getIntent().getSerializableExtra("data");
        set = (HashSet<String>) getIntent().getSerializableExtra("set");
        if (mDatas == null)
            mDatas = new ArrayList<>();
    }

    @Override
    public void initView() {
        if (type == null)
            mTvTitle.setText(R.string.order_refund_choose_size_title);
        else mTvTitle.setText(R.string.order_refund_choose_title);
        if (mDatas == null)
            mDatas = new ArrayList<>();
        // The adapter shares mDatas, so the later sort in batchChangeSize changes the order the
        // adapter shows.
        mAdapter = new RefundCreateAdapter(this, mDatas, type);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this, 6), 0));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setChoiseMode(2);
        // Every item click redraws the whole list, which fires the observer below and refreshes
        // the total.
        mAdapter.setChoiceListener(new RecyclerBaseAdapter.OnItemClickListener<OrderItemModel>() {
            @Override
            public void onItemClick(View view, int position, OrderItemModel data) {
                mAdapter.notifyDataSetChanged();
            }
        });
        // Only onChanged is overridden, so the total updates on notifyDataSetChanged calls and not
        // on range-specific notifications.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                mAdapter.length();
                // With nothing chosen, the label is hidden with INVISIBLE rather than GONE. With 3
                // items chosen, it is shown and the tip is formatted with "3".
                mTvTotal.setVisibility(mAdapter.getChoise().size() > 0 ? View.VISIBLE : View.INVISIBLE);
                mTvTotal.setText(String.format(getResources().getString(R.string.refund_total_tip), (mAdapter.getChoise().size() + "")));
            }
        });
    }

    HashSet<String> set;
    OrderDetailModel bean;

    @Override
    public void onBackPressed() {
        // Closes with the bottom slide animation; lyt_body clicks take this same path.
        finish();
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }

    @Override
    public void initData() {
        // Joins the product ids with commas, so ids 5, 8 and 9 become "5,8,9". It then requests
        // stock for them under the order's school id, which reads bean.
        if (type == REFUND_TYPE.HUANHUO) {
            StringBuffer buffer = new StringBuffer();
            for (OrderItemModel model : mDatas) {
                if (buffer.length() != 0)
                    buffer.append(',');
                buffer.append(model.getProductId());
            }
            batchChangeSize(buffer.toString(), bean.getSchool().getId());
        }
    }

    /**
     * Shows the loading dialog. The success path and the network-failure path both hide it.
     */
    void batchChangeSize(String ids, String id) {
        doShowLoadingDialog();
        APINewUtil.getUtil().batchChangeSize(ids, id, new WDNewNetServiceCallback<ResponseData>(this) {
            @Override
            protected void onClientError(int errcode, String msg) {

            }

            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData responseData) {
                try {
                    // The response data is turned back into JSON so each entry's id and stock can
                    // be read.
                    List list = (List) responseData.data;
                    JSONArray array = new JSONArray(GsonHelper.listToJson(list));
                    // Each item is checked against every entry by comparing its product id string
                    // with the entry's long id as text. Items with no match keep their stock, and
                    // an entry without stock gives 0 through optInt. An entry without an id throws
                    // JSONException, which ends the loop.
                    for (OrderItemModel model : mDatas)
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.optJSONObject(i);
                            if (model.getProductId().equals((object.getLong("id")) + ""))
                                model.setStock(object.optInt("stock"));
                        }

                    // Puts items with stock before items without. Collections.sort is stable, so
                    // each group keeps its earlier order.
                    Collections.sort(mDatas, new Comparator<OrderItemModel>() {
                        @Override
                        public int compare(OrderItemModel o1, OrderItemModel o2) {
                            return Boolean.compare(o2.hasStock(), o1.hasStock());
                        }
                    });
                    mAdapter.notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                doHideLoadingDialog();
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure failure) {
                doHideLoadingDialog();
            }
        });
    }
}
