/*
 * Runs the shopping trolley screen, which has three lists: enabled goods, out-of-stock goods and
 * invalid goods. A footer shows the total and a settle button, plus a select-all box for shop type
 * "2". initParams reads the starting cart, banner and required items from the intent, and initView
 * splits the cart by type and wires the three adapters, the confirm dialog and pull-to-refresh.
 * User actions go to the TrolleyContract presenter, and the view callbacks showTrolley, editView,
 * selectView and delView rebuild or update the lists. Deleting goes through tipDialog, which sends
 * the ids held in the shared ids field.
 */
package com.bralevex.edu.module.market.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanvedex.client.kernel.exception.RegexException;
import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.flyco.dialog.listener.OnBtnClickL;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.base.view.widget.dialog.IOSDialog;
import com.bralevex.edu.module.base.view.widget.scroll.PullToRefreshEmptyScrollView;
import com.bralevex.edu.module.market.model.BannerDetail;
import com.bralevex.edu.module.market.model.manager.ProductFactory;
import com.bralevex.edu.module.market.model.manager.TrolleyFilter;
import com.bralevex.edu.module.market.model.manager.TrolleyManager;
import com.bralevex.edu.module.market.model.marketmodel.MarketBaseModel;
import com.bralevex.edu.module.market.model.marketmodel.ProductBean;
import com.bralevex.edu.module.market.model.marketmodel.TrolleyBaseModel;
import com.bralevex.edu.module.market.model.marketmodel.TrolleyV4Result;
import com.bralevex.edu.module.market.view.adapter.TrolleyAdapter;
import com.bralevex.edu.module.market.view.adapter.TrolleyValidAdapter;
import com.bralevex.edu.module.market.view.mvp.TrolleyContract;
import com.bralevex.edu.module.market.view.mvp.TrolleyPresenter;
import com.bralevex.edu.module.market.view.widget.TotalTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TrolleyActivity extends BaseActivity implements View.OnClickListener, TrolleyContract.View {

    @BindView(R.id.lyt_body)
    PullToRefreshEmptyScrollView mScrollView;

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.recycler_invalid)
    RecyclerView mInvalidRecyclerView;//已失效商品

    @BindView(R.id.recycler_no_stock)
    RecyclerView mNoStockRecyclerView;

    @BindView(R.id.id_empty_view)
    View      mEmptyView;

    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;

    @BindView(R.id.tv_empty)
    TextView  mTvEmpty;

    @BindView(R.id.tv_label)
    TextView mTvLabel;

    TrolleyAdapter mAdapter;

    TrolleyValidAdapter mDisableAdapter;//已失效商品

    TrolleyValidAdapter mNoStockAdapter;//无库存商品

    IOSDialog tipDialog;

    //选择
    @BindView(R.id.tv_all)
    CheckBox      mCbAll;

    @BindView(R.id.tv_total)
    TotalTextView mTvTotal;

    //结算
    @BindView(R.id.tv_define)
    TextView      mTvDefine;

    /**
     * Full cart as received; mDataEnabled, mDataNoStock and mDataDisable are filtered from it and
     * are the very lists the three adapters were built with, so they are cleared and refilled in
     * place, never reassigned after initView.
     */
    List<TrolleyBaseModel> mData;

    List<ProductBean> mDataDisable;

    List<ProductBean> mDataNoStock;

    List<TrolleyBaseModel> mDataEnabled;

    /**
     * Shop context from the intent; its shop type picks the footer mode and is sent with every
     * cart reload, so it must be non-null before initView.
     */
    BannerDetail banner;

    /**
     * Items from the intent, handed to the presenter together with the enabled groups when
     * settling.
     */
    ArrayList<MarketBaseModel> mMust;

    /**
     * Cart ids waiting for confirmation in tipDialog; set by the delete button, a row's delete or
     * a clear-all header just before the dialog is shown, and read by its confirm button.
     */
    String[] ids;

    @Override
    public void showTrolley(TrolleyV4Result[] data) {
        // mData is cleared first, so a null data array leaves all three lists empty.
        mData.clear();
        List<TrolleyBaseModel> temp = new ArrayList<>();
        //转换购物车数据
        if (data != null) {
            for (int i = 0; i < data.length; i++) {
                TrolleyBaseModel m = TrolleyBaseModel.getInstance(data[i]);
                // Each converted group takes the banner's price-display flag so its rows follow
                // the shop's setting.
                m.setDisplayPrice(banner.isDisplayPrice());
                temp.add(m);
            }
        }

        mData.addAll(temp);

        //添加数据
        mDataEnabled.clear();
        // Refilled in place because the adapters hold these exact list objects; assigning new
        // lists here would leave the adapters showing stale data.
        mDataEnabled.addAll(TrolleyFilter.filterForType(mData, "1"));
        //无库存及已失效商品
        mDataNoStock.clear();
        mDataNoStock.addAll(TrolleyFilter.filterProductForType(mData, "2"));
        mDataDisable.clear();
        mDataDisable.addAll(TrolleyFilter.filterProductForType(mData, "3"));

        //重新加载数据
        mAdapter.resetData();
        //刷新数据
        mAdapter.initChecked();
        // notifyDataSetChanged on mAdapter also fires its registered observer, which toggles
        // lyt_trolley and recomputes the footer total.
        mAdapter.notifyDataSetChanged();
        mDisableAdapter.notifyDataSetChanged();
        mNoStockAdapter.notifyDataSetChanged();

        // Hides the loading dialog and ends any pull-to-refresh, whichever of the two started this
        // load.
        complateLoaded();
    }

    /**
     * Applies confirmed quantities: every id, paired with the quantity at the same index, is
     * offered to every enabled group, and TrolleyManager.setNum does the matching. num must be at
     * least as long as ids.
     */
    @Override
    public void editView(String[] ids,Integer[] num) {
        for (TrolleyBaseModel m : mDataEnabled) {
            for (int i = 0; i < ids.length; i++) {
                TrolleyManager.setNum(m, ids[i], num[i]);
            }
        }

        mAdapter.resetData();
        mAdapter.notifyDataSetChanged();

        calcTotal();
        complateLoaded();
    }

    /**
     * Rereads the checked state into the adapter; its notify runs the observer, which recomputes
     * the total and syncs the select-all box through calcTotal.
     */
    @Override
    public void selectView() {
        mAdapter.initChecked();
        mAdapter.notifyDataSetChanged();

        complateLoaded();
    }

    /**
     * After a delete the cart is fetched again from the presenter instead of rows being removed
     * locally.
     */
    @Override
    public void delView() {
        mPresenter.getCartList(banner.getShopType(),banner.getOrderId());
    }

    @Override
    public void complateLoaded() {
        doHideLoadingDialog();

        mScrollView.onRefreshComplete();
    }

    TrolleyContract.Presenter mPresenter;

    @Override
    public void setPresenter(TrolleyContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The box is set to the inverse of the adapter's current all-checked state, and the
            // same flag is sent to the presenter with the enabled groups.
            case R.id.tv_all:
                boolean isAll = mAdapter.isAllChecked();
                mCbAll.setChecked(!isAll);


                mPresenter.allSelected(mDataEnabled, !isAll);
                break;
            case R.id.tv_define:
                // prepare throws RegexException carrying a user-facing message when the cart
                // cannot be settled; the message becomes a toast and no navigation happens.
                try {
                    prepare();

                    mPresenter.prepare(mDataEnabled, mMust);
                    Bundle b = new Bundle();
                    b.putSerializable("banner", banner);
                    // Request code 12 lets onActivityResult close the trolley once the pre-order
                    // screen returns RESULT_OK.
                    ActivityUtils.startActivityForResult(this, PreOrderActivity.class, b, 12);
                } catch (RegexException e) {
                    ToastUtil.getInstance().showToast(this, e.getMessage());
                }
                break;
            case R.id.tv_del:
                // Queues every id from the adapter's getAllIds and asks for confirmation before
                // anything is deleted.
                ids = mAdapter.getAllIds();
                tipDialog.content(R.string.trolley_del_all_tip);
                tipDialog.show();
                break;
        }
    }

    /**
     * Stock shortfall reported by mAdapter.check fails first; only shop type "2" also requires at
     * least one selected id, so other types settle without a selection check.
     */
    void prepare() throws RegexException {
        if (!mAdapter.check()) {
            //库存不足
            throw new RegexException(getResources().getString(R.string.market_stock_tip));
        }

        if ("2".equals(banner.getShopType())) {
            if (mAdapter.getIds().length <= 0) {
                throw new RegexException(getResources().getString(R.string.market_choice_tip));
            }
        }
    }

    /**
     * Opens the required-items screen with request code 13; any return from it reloads the cart in
     * onActivityResult.
     */
    @Override
    public void loadProductData(ArrayList<MarketBaseModel> data) {
        Bundle b = new Bundle();
        b.putSerializable("model", data);
        ActivityUtils.startActivityNoAnimation(this, MarketMustActivity.class, b, 13);
    }

    /**
     * Sums the enabled groups and passes the total as a string, e.g. 12.5f + "" gives "12.5". Shop
     * type "2" shows the retail label, a visible select-all box synced to the adapter and the
     * retail settle text; every other type shows the banner name and hides the box.
     */
    void calcTotal() {
        float total = TrolleyManager.calcTotalPrice(mDataEnabled);
        mTvTotal.setPrice(total + "", banner.isDisplayPrice());

        //按商城类型设置底栏
        if ("2".equals(banner.getShopType())) {
            mTvLabel.setText(R.string.trolley_retail_title);
            mCbAll.setVisibility(View.VISIBLE);
            mCbAll.setChecked(mAdapter.isAllChecked());

            mTvDefine.setText(R.string.trolley_calc_retail);
        } else {
            mTvLabel.setText(banner.getName());
            mCbAll.setVisibility(View.GONE);
            mTvDefine.setText(R.string.trolley_calc_presell);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful pre-order ends the trolley; a return from code 13 reloads the cart with the
        // loading dialog whatever its result code.
        if (requestCode == 12 && resultCode == RESULT_OK) {
            finish();
        }

        //返回刷新列表
        if(requestCode == 13){
            getCartList();
        }
    }

    @Override
    public void initParams() {
        // A missing "trolley" extra leaves mData null, which initView replaces with an empty list.
        mData = (ArrayList<TrolleyBaseModel>) getIntent().getSerializableExtra("trolley");
        banner = (BannerDetail) getIntent().getSerializableExtra("banner");
        mMust = (ArrayList<MarketBaseModel>) getIntent().getSerializableExtra("must");
    }

    @Override
    protected boolean isPortrait() {
        return false;
    }

    @Override
    public void initView() {
        initToolbar(R.string.trolley_title);

        // The constructed presenter is not kept here; mPresenter is only assigned through
        // setPresenter.
        new TrolleyPresenter(this);
        if (mData == null) {
            mData = new ArrayList<>();
        }

        //取有效商品，按购物车类型划分
        mDataEnabled = TrolleyFilter.filterForType(mData, "1");
        //无库存及已失效商品
        mDataNoStock = TrolleyFilter.filterProductForType(mData, "2");
        mDataDisable = TrolleyFilter.filterProductForType(mData, "3");

        mNoStockAdapter = new TrolleyValidAdapter(this, mDataNoStock, "2");
        mDisableAdapter = new TrolleyValidAdapter(this, mDataDisable, "3");

        mAdapter = new TrolleyAdapter(this, mDataEnabled,banner.getShopType());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL,
                                                               false));
        // 6dp converted to pixels for screen density and passed as both values for the enabled
        // list; the other two lists pass 0 as the second value.
        int h = SystemUtil.dip2px(this, 6);
        int w = SystemUtil.dip2px(this, 6);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(h, w));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.initChecked();
        mAdapter.setListener(new TrolleyAdapter.OptionListener() {
            @Override
            public void onChange(TrolleyBaseModel m, ProductBean bean, int num) {
                TrolleyActivity.this.doShowLoadingDialog();
                mPresenter.doEditCart(TrolleyManager.getCartIds(m, bean), TrolleyManager
                        .getCartNums(m, num),"");
            }

            @Override
            public void onDel(TrolleyBaseModel var) {
                // Each product's getCartId result is spread into one flat list, so a group delete
                // covers every cart entry of every product in it.
                List<ProductBean> list = ProductFactory.getTrolleyProductList(var);

                List<String> distinct = new ArrayList<>();
                for (ProductBean b : list) {
                    distinct.addAll(Arrays.asList(b.getCartId()));
                }
                ids = distinct.toArray(new String[distinct.size()]);
                tipDialog.content(R.string.trolley_del_tip);
                tipDialog.show();
            }
        });
        mAdapter.setChoiceListener(new RecyclerBaseAdapter.OnItemClickListener<TrolleyBaseModel>() {
            @Override
            public void onItemClick(View view, int position, TrolleyBaseModel data) {
                //选中购物车组
                if("2".equals(banner.getShopType())){
                    mPresenter.selectedCart(data, mAdapter.getIds());
                }
            }
        });
        // Runs on each notifyDataSetChanged of the enabled adapter: lyt_trolley is hidden when no
        // groups remain, and the footer is recomputed either way.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (mAdapter.getItemCount() == 0) {
                    findViewById(R.id.lyt_trolley).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.lyt_trolley).setVisibility(View.VISIBLE);
                }
                calcTotal();
            }
        });

        //无库存商品
        mNoStockRecyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL,false));
        mNoStockRecyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this, 6), 0));
        mNoStockRecyclerView.setAdapter(mNoStockAdapter);
        // With a header added, visibility below is decided by getInnerItemCount rather than
        // getItemCount.
        mNoStockAdapter.addHeader(0);
        mNoStockAdapter.setmListener(new TrolleyValidAdapter.ClearListener() {
            @Override
            public void onClear() {
                // The header's clear action queues every out-of-stock id for the shared confirm
                // dialog.
                ids = mNoStockAdapter.getAllIds();
                tipDialog.content(R.string.trolley_del_all_tip);
                tipDialog.show();
            }
        });
        mNoStockAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (mNoStockAdapter.getInnerItemCount() == 0) {
                    mNoStockRecyclerView.setVisibility(View.GONE);
                } else {
                    mNoStockRecyclerView.setVisibility(View.VISIBLE);
                }
            }
        });

        //无效商品
        mInvalidRecyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL,false));
        mInvalidRecyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this, 6), 0));
        mInvalidRecyclerView.setAdapter(mDisableAdapter);
        mDisableAdapter.addHeader(0);
        mDisableAdapter.setmListener(new TrolleyValidAdapter.ClearListener() {
            @Override
            public void onClear() {
                ids = mDisableAdapter.getAllIds();
                tipDialog.content(R.string.trolley_del_all_tip);
                tipDialog.show();
            }
        });
        mDisableAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (mDisableAdapter.getInnerItemCount() == 0) {
                    mInvalidRecyclerView.setVisibility(View.GONE);
                } else {
                    mInvalidRecyclerView.setVisibility(View.VISIBLE);
                }
            }
        });


        // Called once here so the footer matches the initial data before any adapter notify.
        calcTotal();

        // Must run before any delete path calls tipDialog.content on it.
        makeTipDialog();

        mScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-to-refresh reloads without the loading dialog; complateLoaded ends the pull
                // indicator.
                TrolleyActivity.this.initData();
            }
        });

        // The scroll view gets all three adapters and the empty view; the image and text set below
        // fill that empty view.
        mScrollView.addAdapter(mAdapter);
        mScrollView.addAdapter(mNoStockAdapter);
        mScrollView.addAdapter(mDisableAdapter);
        mScrollView.setEmptyView(mEmptyView);
        mIvEmpty.setImageResource(R.mipmap.default_market_none);
        mTvEmpty.setText(R.string.trolley_all_empty);
    }

    /**
     * Builds the shared confirm dialog once and reuses it; callers only swap its message before
     * show. Cancel just dismisses; confirm sends the current ids for deletion and shows the
     * loading dialog.
     */
    void makeTipDialog() {
        if (tipDialog == null) {
            tipDialog = new IOSDialog(this);
        }

        tipDialog.isTitleShow(false)
                 .content(R.string.trolley_del_tip)
                 .btnNum(2)
                 .btnText(new int[]{R.string.normal_cancel, R.string.normal_define})
                 .setOnBtnClickL(new OnBtnClickL() {
                                     @Override
                                     public void onBtnClick() {
                                         tipDialog.dismiss();
                                     }
                                 }, new OnBtnClickL() {
                                     @Override
                                     public void onBtnClick() {
                                         // A null or empty ids dismisses the dialog without
                                         // sending a request.
                                         if (ids != null && ids.length > 0) {
                                             TrolleyActivity.this.doShowLoadingDialog();

                                             mPresenter.doDelCart(ids);
                                         }
                                         tipDialog.dismiss();
                                     }
                                 }
                );

        // Only the first back key event dismisses and is consumed; repeats and other keys return
        // false and fall through.
        tipDialog.setOnKeyListener((dialogInterface, i, keyEvent) -> {
            //在此处终止该方法的运行
            if (i == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
                tipDialog.dismiss();
                return true;
            }
            return false;
        });
    }

    /**
     * Same reload as initData but with the loading dialog shown; initData is the path
     * pull-to-refresh uses.
     */
    void getCartList() {
        doShowLoadingDialog();
        mPresenter.getCartList(banner.getShopType(),banner.getOrderId());
    }

    @Override
    public void initData() {
        mPresenter.getCartList(banner.getShopType(),banner.getOrderId());
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public Context getContextImpl() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_trolley;
    }
}
