/*
 * Screen that splits a suit into its single items and lets the user pick each item's size before
 * submitting. initParams builds the item list and one single-product model per item. Tapping a row
 * opens the chooser with that row's model and size under request code 12, and the result updates
 * the row. Submit checks login, validates, shows a loading dialog and hands copies of both lists
 * to the presenter, whose callbacks hide the dialog and finish the screen.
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
import com.bralevex.edu.module.market.model.manager.MarketAbsManager;
import com.bralevex.edu.module.market.model.manager.ProductFactory;
import com.bralevex.edu.module.market.model.marketmodel.MarketBaseModel;
import com.bralevex.edu.module.market.model.marketmodel.ProductBean;
import com.bralevex.edu.module.market.view.adapter.CustomAdapter;
import com.bralevex.edu.module.market.view.mvp.MarketChosenContract;
import com.bralevex.edu.module.market.view.mvp.MarketChosenPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 定制: a suit split into its single items, each with its own size and quantity. Submit adds each
 * chosen item to the trolley as a single product.
 */
public class MarketCustomActivity extends BaseActivity implements View.OnClickListener, MarketChosenContract.View {

    RecyclerView mRecyclerView;

    MarketChosenContract.Presenter mPresenter;
    MarketBaseModel model;
    List<MarketBaseModel> mModels;
    List<ProductBean> datas;
    CustomAdapter adapter;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_add_submit) {
            if (!isLogin()) {
                jumpLogin();
                return;
            }
            try {
                // Validation runs before the loading dialog, so a failed check only shows a toast
                // and leaves no dialog open.
                prepare();
                doShowLoadingDialog();
                // Fresh ArrayLists are passed, so list changes made by the presenter do not touch
                // these fields; the beans inside are shared.
                mPresenter.addTrolleys(new ArrayList<>(mModels), new ArrayList<>(datas));
            } catch (RegexException e) {
                ToastUtil.getInstance().showToast(this, e.getMessage());
            }
        }
    }

    /**
     * Passes when at least one item has a size and a positive count; the others are skipped.
     */
    void prepare() throws RegexException {
        // Example: rows with a count of 0, or with no size chosen, are not enough; one row with a
        // count of 2 and a current size passes.
        for (ProductBean bean : datas) {
            if (bean.getNum() > 0 && bean.getSku() != null && bean.getSku().getCurrent() != null) {
                return;
            }
        }
        throw new RegexException(getResources().getString(R.string.market_must_size_tip));
    }

    @Override
    public void overAddTrolley() {
        finish();
    }

    @Override
    public void complateLoaded() {
        doHideLoadingDialog();
    }

    @Override
    public void setPresenter(MarketChosenContract.Presenter presenter) {
        // mPresenter is assigned only here. initView builds the presenter without keeping it, so
        // onClick depends on this having been called.
        mPresenter = presenter;
    }

    @Override
    public Context getContextImpl() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 12 is the row's size choice. The count stays the row's own, since the chooser hides it.
        if (resultCode != Activity.RESULT_OK || requestCode != 12) {
            return;
        }
        // A missing index falls back to row 0.
        int index = data.getIntExtra("index", 0);
        // Only the row's size is replaced; then the whole list redraws.
        datas.get(index).setSku((MarketSkuModel) data.getSerializableExtra("result"));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initParams() {
        model = (MarketBaseModel) getIntent().getSerializableExtra("model");
        // Defaults to 1 when the caller passed no count.
        int num = getIntent().getIntExtra("num", 1);
        datas = ProductFactory.getCustomProductList(model);
        // A null list from the factory becomes an empty one, so the loop and adapter still work
        // with no rows.
        if (datas == null) {
            datas = new ArrayList<>();
        }
        // One single-product copy of the suit per item, paired with datas by index.
        mModels = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            try {
                // makeCustom(i) is applied to a clone of the suit model, not to the model itself.
                MarketBaseModel m = model.clone();
                MarketAbsManager.getInstance(m).makeCustom(i);
                MarketBaseModel single = MarketBaseModel.getInstance(m.getResult());
                // The single product keeps the suit's price-display setting.
                single.setDisplayPrice(model.isDisplayPrice());
                mModels.add(single);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            ProductBean bean = datas.get(i);
            // The count is the item's units per suit times the suits ordered, each taken as at
            // least 1: suit 2 and num 3 give 6, while suit 0 and num 0 give 1.
            bean.setNum(Math.max(bean.getSuit(), 1) * Math.max(num, 1));
        }
    }

    @Override
    public void initView() {
        initToolbar(R.string.shop_custom_title);
        new MarketChosenPresenter(this);
        adapter = new CustomAdapter(this, datas);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // This puts a 1dp gap between rows.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this, 1), 0));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<ProductBean>() {
            @Override
            public void onItemClick(View view, int position, ProductBean data) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("model", mModels.get(position));
                bundle.putSerializable("sku", data.getSku());
                bundle.putInt("index", position);
                // The row index is sent along, and onActivityResult reads an index from the result
                // to choose the row to update.
                bundle.putLong("flag", 2L);
                ActivityUtil.startActivityForResult(MarketCustomActivity.this, MarketChosenActivity.class, bundle, 12);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_market_custom;
    }
}
