/*
 * Shows one shop's products in a two-column pull-to-refresh grid, keeps a cart summary bar in
 * sync, and opens the detail, size, cart and pre-order screens. initParams reads banner and result
 * from the intent. initView picks a presenter by shop type and wires the list and adapter
 * callbacks, and initData asks the presenter for a page of products. The presenter answers through
 * showProducts, showTrolley, showSize, showTip and complateLoaded. page and total drive paging,
 * while mData, mMust and mTrolleyData hold the loaded products, the flagged subset and the cart
 * lines.
 */
package com.bralevex.edu.module.market.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanvedex.client.kernel.exception.RegexException;
import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.bralevex.edu.R;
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

public class MarketWaresEasyActivity extends BaseActivity implements MarketWaresContract.View, View.OnClickListener{
    @BindView(R.id.recycler)
    PullToRefreshEmptyRecyclerView mRecycler;

    @BindView(R.id.id_empty_view)
    View mEmptyView;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    @BindView(R.id.fyt_trolley)
    ViewGroup mVgTrolley;
    @BindView(R.id.tv_total)
    TotalTextView mTvTotal;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_count_icon)
    TextView mTvCountIcon;

    /**
     * Set only in setPresenter, and dereferenced without checks by initData, onResume and the add
     * callback, so it must be set before any of them runs.
     */
    MarketWaresContract.Presenter mPresenter;

    ClothesAdapter mAdapter;

    /**
     * banner is required, since initView, initData, onResume and both show methods dereference it
     * directly. result may be null.
     */
    BannerDetail banner;
    SchoolResult result;
    List<MarketBaseModel> mData;
    /**
     * Rebuilt from every loaded product after each page arrives, and passed to the detail, cart
     * and must-check steps.
     */
    ArrayList<MarketBaseModel> mMust;
    ArrayList<TrolleyBaseModel> mTrolleyData;

    IOSDialog tipDialog;
    /**
     * page is the 1-based page last shown, and total is compared against it, so it is treated as
     * the page count.
     */
    int page = 1, total = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_market_easy_shop;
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
    public void initView() {
        // Without a school result the toolbar falls back to a fixed title.
        if (result == null) {
            initToolbar(R.string.market_shop_title);
        } else {
            initToolbar(result.getShopName());
        }

        // Shop type "2" selects the retail presenter; any other value, including null, selects the
        // pre-sell presenter.
        if("2".equals(banner.getShopType())) {
            new MarketWaresRetailPresenter(this);
        } else {
            new MarketWaresPrePresenter(this);
        }

        mData = new ArrayList<>();
        mMust = new ArrayList<>();
        mTrolleyData = new ArrayList<>();

        // The adapter receives mData itself, so later changes to mData appear after
        // notifyDataSetChanged.
        mAdapter = new ClothesAdapter(this, mData);

        mRecycler.getRefreshableView().setLayoutManager(new GridLayoutManager(this, 2));
        mRecycler.getRefreshableView().addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this, 3), SystemUtil.dip2px(this, 3), true));
        mRecycler.setAdapter(mAdapter);
        mIvEmpty.setImageResource(R.mipmap.default_market_none);
        mTvEmpty.setText(R.string.market_none_create);

        // BOTH enables both pull-down refresh and pull-up paging.
        mRecycler.setMode(PullToRefreshBase.Mode.BOTH);
        mRecycler.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Resetting to page 1 makes showProducts clear mData before it adds the new
                // results.
                page = 1;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // For example, at page 2 of 3 this requests page 3; at page 3 of 3 it only stops
                // the refresh spinner.
                if (total > page) {
                    page++;
                    initData();
                } else {
                    mRecycler.onRefreshComplete();
                }
            }
        });

        // Reaching the end of the list pages with the same rule as pulling up.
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
                // The loading dialog is shown before the size request and is hidden by
                // complateLoaded.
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
                // The details screen receives the must list as it stands at the time of the tap.
                bundle.putSerializable("must", mMust);
                ActivityUtils.startActivity(MarketWaresEasyActivity.this, MarketWaresEasyDetailsActivity.class, bundle);
            }
        });

    }

    @Override
    public void initData() {
        doShowLoadingDialog();

        // Requests 12 products per page for the banner's order id.
        mPresenter.getPresell(banner.getOrderId(), page, 12);
    }

    @Override
    public void showProducts(PageModel<RetailV4Result> pages) {
        // The server's page numbers overwrite the local ones, so the next pull-up continues from
        // what was actually returned.
        page = pages.current_page;
        total = pages.total;

        // For example, current 3 of total 3 shows the no-more toast, but a single page (total 1)
        // does not.
        if (pages.total == pages.current_page && total > 1) {
            ToastUtil.getInstance().showToast(this, R.string.no_more);
        }
        showProducts(pages.data);
    }

    @Override
    public void showTip() {
        // The dialog is created on first use and then reused.
        if (tipDialog == null) {
            tipDialog = new ChimaDialog(this);
        }
        tipDialog.show();
    }

    /**
     * 带规格的购物车
     * **/
    @Override
    public void showSize(MarketBaseModel data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", data);
        bundle.putSerializable("trolley", mTrolleyData);
        // Flag 8 and request code 0x0C are passed unchanged to the size selection screen.
        bundle.putLong("flag", 8L);
        ActivityUtils.startActivityNoAnimation(this, MarketChosenActivity.class, bundle, 0X0C);
    }

    public void showProducts(RetailV4Result[] array) {
        // Page 1 replaces the list, and later pages append to it.
        if (page == 1) mData.clear();

        List<MarketBaseModel> list = new ArrayList<>();
        // A null array is treated as an empty page.
        if(null != array) {
            for (int i = 0; i < array.length; i++) {
                MarketBaseModel t = MarketBaseModel.getInstance(array[i]);
                t.makeSku();
                t.setDisplayPrice(banner.isDisplayPrice());
                list.add(t);
            }
        }

        // products with stock are ordered first
        Collections.sort(list, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                // Only whether stock is positive counts, so stocks [0,5,0,2] become [5,2,0,0]
                // while keeping their relative order, because Collections.sort is stable. Sorting
                // covers this page only, not earlier pages in mData.
                MarketBaseModel t1 = (MarketBaseModel) o1;
                boolean r1 = t1.getSkuStock() > 0;

                MarketBaseModel t2 = (MarketBaseModel) o2;
                boolean r2 = t2.getSkuStock() > 0;

                if (r1 == r2) return 0;
                return r1 ? -1 : 1;
            }
        });

        mData.addAll(list);
        // The must list is recomputed over all loaded products, not just the new page.
        mMust.clear();
        for(MarketBaseModel m : mData){
            if(m.flagMust()){
                mMust.add(m);
            }
        }
        mAdapter.setShowBottom(true);
        // The empty view is attached once, after the first result, so an empty grid does not show
        // it before any data arrives.
        if (!mRecycler.setEmptyView) {
            mRecycler.setEmptyView(mEmptyView);
        }
        mAdapter.notifyDataSetChanged();
        complateLoaded();
    }

    @Override
    public void showTrolley(TrolleyV4Result[] array, boolean... isUpdateAnim) {
        // The cart is replaced as a whole on each call.
        mTrolleyData.clear();

        List<TrolleyBaseModel> list = new ArrayList<>();
        if(null != array) {
            for (int i = 0; i < array.length; i++) {
                TrolleyBaseModel t = TrolleyBaseModel.getInstance(array[i]);
                t.setDisplayPrice(banner.isDisplayPrice());
                list.add(t);
            }
        }

        mTrolleyData.addAll(list);
        // calcTotal reads mTrolleyData, so it must run after addAll.
        calcTotal();
        mAdapter.setTrolleys(mTrolleyData);

        // With no flag nothing extra happens. With true the animation is queued and loading
        // completes. With false only loading completes.
        if (isUpdateAnim.length > 0 && isUpdateAnim[0]) {
            // Posting defers the animation to the UI queue, after pending layout of the trolley
            // bar.
            mVgTrolley.post(new Runnable() {
                @Override
                public void run() {
                    doAnim();
                }
            });
        }
        if (isUpdateAnim.length > 0) complateLoaded();
    }

    @Override
    public void loadProductData(ArrayList<MarketBaseModel> must) {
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
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_market_black, menu);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cart is reloaded on every resume, so changes made on the cart or detail screens show
        // here.
        mPresenter.getCartList(banner.getOrderId(), "");
    }

    @Override
    public void doAnim() {

    }

    void calcTotal() {
        // This local total shadows the page-count field.
        float total = TrolleyManager.calcTotalPrice(mTrolleyData);
        int count = TrolleyManager.calcTotalCount(mTrolleyData);
        int type = TrolleyManager.calcTotalSel(mTrolleyData);

        // The count of selected types fills the format placeholder.
        mTvCount.setText(String.format(getResources().getString(R.string.market_trolley_total_count), "" + type));
        mTvTotal.setPrice(total);

        // INVISIBLE hides the badge but keeps its layout space.
        if (count > 0) {
            mTvCountIcon.setText("" + count);
            mTvCountIcon.setVisibility(View.VISIBLE);
        } else {
            mTvCountIcon.setVisibility(View.INVISIBLE);
        }

        // The cart bar is revealed once cart data has been computed.
        findViewById(R.id.lyt_trolley).setVisibility(View.VISIBLE);
    }

    @Override
    public Context getContextImpl() {
        return this;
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

            case R.id.tv_define:
                try{
                    // prepareMust may throw RegexException to block ordering. In that case the
                    // pre-order screen is not opened and a non-empty message is shown as a toast.
                    mPresenter.prepareMust(mTrolleyData, mMust);
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("banner", banner);
                    ActivityUtils.startActivity(this, PreOrderActivity.class, bundle1);
                }catch(RegexException e) {
                    if (StringUtil.isNotEmpty(e.getMessage())) ToastUtil.getInstance().showToast(this, e.getMessage());
                }
                break;
        }
    }

}
