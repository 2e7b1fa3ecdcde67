/*
 * Shows the must-have product rows for the market models passed in the "model" extra, lets the
 * user choose a size for each row, and submits the rows to the presenter as a cart addition.
 * initParams reads mData, and initView expands each model into rows through ProductFactory. It
 * keeps rowModels parallel to datas, so index i in both lists refers to the same row and the model
 * it came from. An item click opens MarketChosenActivity with request code 12, and
 * onActivityResult writes the returned sku and count back into datas at the returned index.
 * Submitting validates with prepare, shows the loading dialog and calls addTrolleys.
 */
package com.bralevex.edu.module.market.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedex.client.kernel.exception.RegexException;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.ActivityUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.market.model.MarketSkuModel;
import com.bralevex.edu.module.market.model.manager.ProductFactory;
import com.bralevex.edu.module.market.model.marketmodel.MarketBaseModel;
import com.bralevex.edu.module.market.model.marketmodel.ProductBean;
import com.bralevex.edu.module.market.view.adapter.MustAdapter;
import com.bralevex.edu.module.market.view.mvp.MarketChosenContract;
import com.bralevex.edu.module.market.view.mvp.MarketChosenPresenter;

import java.util.ArrayList;
import java.util.List;

public class MarketMustActivity extends BaseActivity implements View.OnClickListener, MarketChosenContract.View {

    /**
     * P层
     */
    MarketChosenContract.Presenter mPresenter;

    /**
     * Filled by the view binder with the R.id.recycler view; it is nulled again on unbind.
     */
    RecyclerView mRecyclerView;

    /**
     * The adapter is built over datas itself, so adapter positions equal indexes into datas and
     * rowModels.
     */
    MustAdapter adapter;
    List<MarketBaseModel> mData;
    List<ProductBean> datas;
    List<MarketBaseModel> rowModels;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // prepare runs before the loading dialog is shown, so a failed check only shows a
            // toast and leaves no dialog to hide.
            case R.id.tv_add_submit:
                try {
                    prepare();
                    /* 请求服务器 */
                    doShowLoadingDialog();
                    // mPresenter is assigned only in setPresenter; nothing else in this class sets
                    // it, so that call must have happened before a submit.
                    mPresenter.addTrolleys(rowModels, datas);
                } catch (RegexException e) {
                    ToastUtil.getInstance().showToast(this, e.getMessage());
                }
                break;
            case R.id.iv_close:
            // A tap on the body area closes the screen the same way the close icon does.
            case R.id.lyt_body:
                onBackPressed();
                break;
        }
    }


    @Override
    public void overAddTrolley() {
        // The close is posted on the recycler with a 200 ms delay rather than run at once.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                onBackPressed();
            }
        }, 200);
    }

    @Override
    public void complateLoaded() {
        doHideLoadingDialog();
    }

    /**
     * 检测数据正确性
     *
     * @throws RegexException
     */
    void prepare() throws RegexException {
        // The check passes as soon as one row has a positive count and a sku with a current
        // selection; other rows may stay unset. For example, rows (num 0), (num 2, current null)
        // and (num 1, current set) pass at the third row, while an empty datas list always fails.
        boolean valid = false;
        for (ProductBean bean : datas) {
            if (bean.getNum() > 0 && bean.getSku() != null && bean.getSku().getCurrent() != null) {
                valid = true;
                break;
            }
        }

        if (!valid) {
            throw new RegexException(getResources().getString(R.string.market_must_size_tip));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results for request code 12 that come back RESULT_OK are applied; a cancelled
        // choice leaves the row unchanged.
        if (resultCode != Activity.RESULT_OK || requestCode != 12) {
            return;
        }

        MarketSkuModel sku = (MarketSkuModel) data.getSerializableExtra("result");
        // index defaults to 0 when the extra is missing, which would update the first row; it must
        // be the position sent in onItemClick.
        int index = data.getIntExtra("index", 0);
        int num = data.getIntExtra("num", 0);
        datas.get(index).setSku(sku);
        datas.get(index).setNum(num);

        adapter.notifyDataSetChanged();

    }


    @Override
    public void setPresenter(MarketChosenContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void initParams() {
        // The caller must supply "model"; initView iterates mData without a null check.
        mData = (List<MarketBaseModel>) getIntent().getSerializableExtra("model");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_market_must;
    }

    @Override
    public void initView() {
        initToolbar(R.string.market_choose_custom_label);

        // datas and rowModels are created after this presenter is constructed, so nothing in the
        // constructor path can use them.
        new MarketChosenPresenter(this);
        datas = new ArrayList<>();
        rowModels = new ArrayList<>();
        for (MarketBaseModel m : mData) {
            datas.addAll(ProductFactory.getMustProductList(m));
            // rowModels is padded with m until it matches datas. For example, a first model giving
            // 3 products makes both lists size 3, and a second giving 2 adds that model twice; a
            // model that gives no products adds nothing.
            while (rowModels.size() < datas.size()) {
                rowModels.add(m);
            }
        }

        adapter = new MustAdapter(this, datas);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this, 1), 0));
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<ProductBean>() {
            @Override
            public void onItemClick(View view, int position, ProductBean data) {
                Bundle bundle = new Bundle();
                // rowModels.get(position) passes the source model of the tapped row, and the index
                // comes back in the result so onActivityResult can find the row.
                bundle.putSerializable("model", rowModels.get(position));
                bundle.putInt("index", position);
                bundle.putLong("flag", 4L);
                ActivityUtil.startActivityForResult(MarketMustActivity.this, MarketChosenActivity.class, bundle, 12);
            }
        });

    }

    @Override
    public void initData() {

    }

    @Override
    protected boolean isPortrait() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // finish is paired with the bottom push animations; closing, back and the post-add close
        // all end here.
        finish();
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }

    @Override
    public Context getContextImpl() {
        return this;
    }

}
