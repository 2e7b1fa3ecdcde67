/*
 * Shows a shop's product grid for the BannerDetail passed as "banner", with paging, a cart summary
 * bar and links to the cart, order, detail and size screens. initParams reads banner and the
 * optional result, and initView picks a retail or pre-sale presenter by shop type and wires the
 * adapter, paging, add button and item clicks. initData asks for page `page` of 12 items.
 * showProducts records paging, fills mData with in-stock items first and rebuilds mMust. Each
 * onResume requests the cart list, and showTrolley replaces mTrolleyData and refreshes the totals.
 * The adapter and other screens receive mData, mMust and mTrolleyData by reference through setters
 * and bundles.
 */
package com.bralevex.edu.module.market.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lanvedex.client.kernel.exception.RegexException;
import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.IntentCenter;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.model.PageModel;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.base.view.widget.dialog.IOSDialog;
import com.bralevex.edu.module.base.view.widget.scroll.PullToRefreshEmptyRecyclerView;
import com.bralevex.edu.module.market.model.BannerDetail;
import com.bralevex.edu.module.market.model.SchoolResult;
import com.bralevex.edu.module.market.model.manager.TrolleyManager;
import com.bralevex.edu.module.market.model.marketmodel.MarketBaseModel;
import com.bralevex.edu.module.market.model.marketmodel.RetailV4Result;
import com.bralevex.edu.module.market.model.marketmodel.TrolleyBaseModel;
import com.bralevex.edu.module.market.model.marketmodel.TrolleyV4Result;
import com.bralevex.edu.module.market.view.adapter.ClothesAdapter;
import com.bralevex.edu.module.market.view.mvp.MarketWaresContract;
import com.bralevex.edu.module.market.view.mvp.MarketWaresPrePresenter;
import com.bralevex.edu.module.market.view.mvp.MarketWaresRetailPresenter;
import com.bralevex.edu.module.market.view.widget.TotalTextView;
import com.bralevex.edu.module.market.view.widget.dialog.ChimaDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 商品
 */
public class MarketWaresActivity extends BaseActivity implements MarketWaresContract.View,
        View.OnClickListener {

    /* 预售数据 */
    List<MarketBaseModel> mData;
    /**
     * Cart rows, cleared and refilled by every showTrolley call; the adapter gets this same list
     * through setTrolleys.
     */
    ArrayList<TrolleyBaseModel> mTrolleyData;
    /**
     * The loaded products whose flagMust() is true, rebuilt over all pages after each page load;
     * it is passed to prepareMust and to the cart and detail screens.
     */
    ArrayList<MarketBaseModel> mMust;

    /* P层 */
    MarketWaresContract.Presenter mPresenter;
    /* 提示 */
    IOSDialog tipDialog;

    BannerDetail banner;
    SchoolResult result;

    PullToRefreshEmptyRecyclerView mRecycler;
    View mEmptyView;
    ImageView mIvEmpty;
    TextView mTvEmpty;
    ViewGroup mVgTrolley;
    TotalTextView mTvTotal;
    TextView mTvCountIcon;

    ClothesAdapter mAdapter;

    /**
     * page is the 1-based page last requested or reported, and total is compared with it as the
     * last page number; for example, page 2 with total 3 still allows loading more.
     */
    int page = 1;
    int total = 1;


    @Override
    public void showTip() {
        // The dialog is created on first use and reused afterwards.
        if (tipDialog == null) {
            tipDialog = new ChimaDialog(this);
        }
        tipDialog.show();
    }

    @Override
    public void showSize(MarketBaseModel data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", data);
        bundle.putSerializable("trolley", mTrolleyData);
        bundle.putLong("flag", 8L);
        ActivityUtils.startActivityNoAnimation(this, MarketChosenActivity.class, bundle, 12);
    }


    public void showProducts(RetailV4Result[] results) {
        // Page 1 means a fresh load or refresh, so old items are dropped; later pages append to
        // mData.
        if (page == 1) mData.clear();
        List<MarketBaseModel> retails = new ArrayList<>();

        // Null results add nothing, which on page 1 leaves the list empty and lets the empty view
        // show.
        if (results != null) {
            for (int i = 0; i < results.length; i++) {
                MarketBaseModel m = MarketBaseModel.getInstance(results[i]);
                m.makeSku();
                m.setDisplayPrice(banner.isDisplayPrice());
                retails.add(m);
            }
        }

        /* 有库存的商品排在前面 */
        Collections.sort(retails, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                boolean c1 = ((MarketBaseModel) o1).getSkuStock() > 0;
                boolean c2 = ((MarketBaseModel) o2).getSkuStock() > 0;
                if (c1 && c2) {
                    return 0;
                } else if (c1) {
                    return -1;
                } else if (c2) {
                    return 1;
                }
                return 0;
            }
        });

        mData.addAll(retails);

        // mMust is rebuilt from the whole of mData, so it covers all pages loaded so far.
        mMust.clear();
        for (MarketBaseModel mm : mData) {
            if (mm.flagMust()) {
                mMust.add(mm);
            }
        }

        // The empty view is attached on the first result only, guarded by the recycler's
        // setEmptyView flag.
        if (!mRecycler.setEmptyView) mRecycler.setEmptyView(mEmptyView);
        mAdapter.notifyDataSetChanged();

        complateLoaded();

    }

    @Override
    public void showProducts(PageModel<RetailV4Result> results) {
        page = results.current_page;
        total = results.total;
        // The toast shows only on the last page of a multi-page list; for example, current_page 3
        // with total 3 shows it, while a single-page result (total 1) does not.
        if(results.total==results.current_page&&total>1) {
            ToastUtil.getInstance().showToast(MarketWaresActivity.this, R.string.no_more);
        }
        showProducts(results.data);
    }

    @Override
    public void showTrolley(TrolleyV4Result[] results, boolean... con) {
        // Each call replaces the whole cart rather than merging into it.
        mTrolleyData.clear();
        List<TrolleyBaseModel> temps = new ArrayList<>();
        if (results != null) {
            for (int i = 0; i < results.length; i++) {
                TrolleyBaseModel m = TrolleyBaseModel.getInstance(results[i]);
                m.setDisplayPrice(banner.isDisplayPrice());
                temps.add(m);
            }
        }
        mTrolleyData.addAll(temps);
        calcTotal();
        mAdapter.setTrolleys(mTrolleyData);

        // The animation runs only when the first flag is true, and it is posted so it runs after
        // pending layout; doAnim has no body here.
        if (con.length > 0 && con[0]) {
            mVgTrolley.post(new Runnable() {
                @Override
                public void run() {
                    doAnim();
                }
            });
        }

        // Loading is finished whenever any flag is passed, whatever its value; a call without
        // flags leaves the dialog and the refresh indicator untouched.
        if(con.length>0) complateLoaded();

    }

    /**
     * 加载完成商品数据，进入显示尺码之路
     *
     * @param must 必选商品
     */
    @Override
    public void loadProductData(ArrayList<MarketBaseModel> must) {
        // MarketMustActivity reads this list back from the "model" extra in its initParams.
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", must);
        ActivityUtils.startActivityNoAnimation(this, MarketMustActivity.class, bundle);
    }

    @Override
    public void complateLoaded() {
        doHideLoadingDialog();
        mRecycler.onRefreshComplete();
    }

    @Override
    public void doAnim() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_market_black, menu);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cart is requested on every resume, so the cart bar and badge refresh when the user
        // returns from another screen.
        mPresenter.getCartList(banner.getOrderId(), "");
    }

    void calcTotal() {
        // This local total shadows the paging field total and does not change it.
        float total = TrolleyManager.calcTotalPrice(mTrolleyData);
        int count = TrolleyManager.calcTotalCount(mTrolleyData);
        TrolleyManager.calcTotalSel(mTrolleyData);
        // The float is turned into text by concatenation, so 12.5f becomes "12.5".
        mTvTotal.setPrice("" + total, banner.isDisplayPrice());
        // The badge shows only for a positive count; INVISIBLE keeps its layout space when it is
        // hidden.
        if (count > 0) {
            mTvCountIcon.setText("" + count);
            mTvCountIcon.setVisibility(View.VISIBLE);
        } else {
            mTvCountIcon.setVisibility(View.INVISIBLE);
        }

        // The cart bar is revealed once the totals have been computed at least once.
        findViewById(R.id.lyt_trolley).setVisibility(View.VISIBLE);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fyt_trolley:
                Bundle bundle = new Bundle();
                bundle.putSerializable("banner", banner);
                bundle.putSerializable("trolley", mTrolleyData);
                bundle.putSerializable("must", mMust);
                ActivityUtils.startActivityNoAnimation(this, TrolleyActivity.class, bundle);
                break;
            case R.id.btn_pay:
                try {
                    // prepareMust blocks checkout by throwing RegexException; PreOrderActivity
                    // opens only when it returns normally, and an empty message fails silently.
                    mPresenter.prepareMust(mTrolleyData, mMust);
                    Bundle bundleBanner = new Bundle();
                    bundleBanner.putSerializable("banner", banner);
                    ActivityUtils.startActivity(this, PreOrderActivity.class, bundleBanner);
                } catch (RegexException e) {
                    if (StringUtil.isNotEmpty(e.getMessage())) {
                        ToastUtil.getInstance().showToast(this, e.getMessage());
                    }
                }
                break;
            case R.id.tv_customer:
                IntentCenter.toChat(this);
        }
    }

    @Override
    public Context getContextImpl() {
        return this;
    }

    @Override
    public void setPresenter(MarketWaresContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void initParams() {
        banner = (BannerDetail) getIntent().getSerializableExtra("banner");
        result = (SchoolResult) getIntent().getSerializableExtra("result");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_market_shop;
    }

    @Override
    public void initView() {
        // The shop name from result is used as the title when that optional extra was passed.
        if (result == null) {
            initToolbar(R.string.market_shop_title);
        } else {
            initToolbar(result.getShopName());
        }

        // Comparing from the literal side tolerates a null shop type, but banner itself must be
        // non-null here and throughout the class.
        if ("2".equals(banner.getShopType())) { //零售
            new MarketWaresRetailPresenter(this);
        } else {
            new MarketWaresPrePresenter(this);
        }

        mData = new ArrayList<>();
        mMust = new ArrayList<>();
        mTrolleyData = new ArrayList<>();
        mAdapter = new ClothesAdapter(this, mData);
        // The products are laid out as a two-column vertical staggered grid.
        mRecycler.getRefreshableView().setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecycler.getRefreshableView().addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this, 3),
                SystemUtil.dip2px(this, 3), true));
        mRecycler.setAdapter(mAdapter);

        mIvEmpty.setImageResource(R.mipmap.default_market_none);
        mTvEmpty.setText(R.string.market_none_create);

        mRecycler.setMode(PullToRefreshBase.Mode.BOTH);

        mRecycler.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Resetting page to 1 makes showProducts clear mData before it adds the new items.
                page = 1;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // page is advanced before the request; for example, page 2 with total 3 requests
                // page 3, while at the last page the refresh indicator is simply ended.
                if (total > page) {
                    page++;
                    initData();
                } else {
                    mRecycler.onRefreshComplete();
                }
            }
        });
        // The load-more listener follows the same rule as pull-up, so either gesture can advance
        // the page.
        mRecycler.setLoadMoreListener(new PullToRefreshEmptyRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (total > page) {
                    page++;
                    initData();
                } else {
                    mRecycler.onRefreshComplete();
                }
            }
        });
        mAdapter.setListener(new ClothesAdapter.AddOnClickListener() {
            @Override
            public void onAdd(View v, MarketBaseModel data) {
                // The loading dialog is shown before the size request.
                doShowLoadingDialog();
                mPresenter.getSize(data);
            }
        });
        mAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<MarketBaseModel>() {
            @Override
            public void onItemClick(View view, int position, MarketBaseModel data) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", data);
                bundle.putSerializable("banner", banner);
                bundle.putSerializable("must", mMust);
                ActivityUtils.startActivity(MarketWaresActivity.this, MarketWaresDetailsActivity.class
                        , bundle);
            }
        });
    }

    @Override
    public void initData() {
        doShowLoadingDialog();
        // Each request asks for 12 items of the current page.
        mPresenter.getPresell(banner.getOrderId(),page,12);
    }


}
