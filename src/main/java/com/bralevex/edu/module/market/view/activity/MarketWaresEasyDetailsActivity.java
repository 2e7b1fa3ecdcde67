/*
 * Shows one market product: name, price, flag, main picture, an image pager, optional thumbnails,
 * detail images and a trolley summary bar. The intent supplies the product, banner and "must"
 * list. initData picks a presenter by shop type, shows the intent's product at once, then replaces
 * it with the fetched detail and shows it again. onResume asks the presenter for the cart, and
 * showTrolley rebuilds the shared trolley list and totals. Click handling opens the report
 * gallery, trolley, pre-order or size-choice screens, passing the banner and trolley list through
 * bundles. initShow needs the adapters that initView creates.
 */
package com.bralevex.edu.module.market.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.service.NetworkFailure;
import com.bralevex.edu.core.utils.GlideApp;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.model.PicBean;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.activity.ShowBigImagActivity;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.widget.banner.DetailsImageViewPagerAdapter;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.base.view.widget.scroll.EmptyRecyclerView;
import com.bralevex.edu.module.market.model.BannerDetail;
import com.bralevex.edu.module.market.model.manager.TrolleyManager;
import com.bralevex.edu.module.market.model.marketmodel.MarketBaseModel;
import com.bralevex.edu.module.market.model.marketmodel.RetailV4Result;
import com.bralevex.edu.module.market.model.marketmodel.TrolleyBaseModel;
import com.bralevex.edu.module.market.model.marketmodel.TrolleyV4Result;
import com.bralevex.edu.module.market.view.adapter.ProductDetailsAdapter;
import com.bralevex.edu.module.market.view.adapter.ProductDetailsTopAdapter;
import com.bralevex.edu.module.market.view.mvp.MarketDetailsContract;
import com.bralevex.edu.module.market.view.mvp.MarketDetailsPrePresenter;
import com.bralevex.edu.module.market.view.mvp.MarketDetailsRetailPresenter;
import com.bralevex.edu.module.market.view.widget.BannerViewPager;
import com.bralevex.edu.module.market.view.widget.MarketFlagTextView;
import com.bralevex.edu.module.market.view.widget.TotalTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MarketWaresEasyDetailsActivity extends BaseActivity implements MarketDetailsContract.View, View.OnClickListener {
    /**
     * These view fields are filled by the view binder and set back to null by its unbinder.
     */
    ScrollView mSvBody;
    TextView mTvName;
    MarketFlagTextView mWgtFlag;
    TotalTextView mTvPrice;
    ImageView mIvPro;
    TextView mTvImgName;
    View mLytReport;
    View mEmptyView;
    ImageView mIvEmpty;
    EmptyRecyclerView mRecycler;
    RecyclerView mRecyclerPro;

    FrameLayout mPagerContainer;

    ViewGroup mVgTrolley;
    TotalTextView mTvTotal;
    TextView mTvCount;
    TextView mTvCountIcon;

    MarketDetailsContract.Presenter mPresenter;
    /**
     * Starts as the product from the intent and is replaced by the fetched detail in initData's
     * success callback.
     */
    MarketBaseModel model;
    BannerDetail banner;
    /**
     * Created in initData and then only cleared and refilled in place; this same list object is
     * what the trolley and size screens receive.
     */
    ArrayList<TrolleyBaseModel> mTrolleyData;
    ArrayList<MarketBaseModel> mMust;
    /**
     * Rebuilt on every load call; the previous pager is stopped and removed first.
     */
    BannerViewPager mViewPager;
    List<String> mDatas;
    ProductDetailsAdapter mAdapter;
    List<String> mDatasTop;
    ProductDetailsTopAdapter mAdapterTop;
    /**
     * Position picked in the thumbnail list; load uses it to choose which image set the pager
     * shows, starting at 0.
     */
    int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for a 32-bit RGBA window surface.
        this.getWindow().setFormat(PixelFormat.RGBA_8888);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_market_black, menu);
        return true;
    }

    /**
     * Recomputes the trolley bar from mTrolleyData; for example, 3 selected items out of 5 in the
     * cart show 3 in the count text and 5 on the badge.
     */
    void calcTotal() {
        float total = TrolleyManager.calcTotalPrice(mTrolleyData);
        int totalCount = TrolleyManager.calcTotalCount(mTrolleyData);
        int totalSel = TrolleyManager.calcTotalSel(mTrolleyData);
        mTvTotal.setPrice(total);
        mTvCount.setText(String.format(getResources().getString(R.string.market_trolley_total_count), "" + totalSel));
        if (totalCount > 0) {
            mTvCountIcon.setText(totalCount + "");
            mTvCountIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so the bar layout does not shift
            // when the cart empties.
            mTvCountIcon.setVisibility(View.INVISIBLE);
        }
        // The bar is made visible whenever totals are computed, even if initView hid it for a
        // logged-out user.
        findViewById(R.id.lyt_trolley).setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Paying requires login; otherwise the login screen opens and nothing is requested.
            case R.id.btn_pay:
                if (!isLogin()) {
                    jumpLogin();
                    return;
                }
                doShowLoadingDialog();
                // The loading dialog stays up until the presenter replies; showSize then opens the
                // size chooser.
                mPresenter.getSize(model);
                break;
            case R.id.fyt_trolley:
                Bundle bundle = new Bundle();
                bundle.putSerializable("banner", banner);
                bundle.putSerializable("trolley", mTrolleyData);
                bundle.putSerializable("must", mMust);
                ActivityUtils.startActivityNoAnimation(this, TrolleyActivity.class, bundle);
                break;
            // Each report image URL is wrapped as the big_url of a PicBean so the gallery screen
            // receives its expected list type.
            case R.id.lyt_report:
                Intent intent = new Intent(MarketWaresEasyDetailsActivity.this, ShowBigImagActivity.class);
                Bundle bundle1 = new Bundle();
                List<PicBean> imgs = new ArrayList<>();
                for (String s : model.getReportImgs()) {
                    PicBean picBean = new PicBean();
                    picBean.big_url = s;
                    imgs.add(picBean);
                }
                bundle1.putSerializable("bigUrl", (Serializable) imgs);
                intent.putExtras(bundle1);
                startActivity(intent);
                break;
            // The banner is passed on so the pre-order screen can tell pre-sale from retail.
            case R.id.tv_define:
                Bundle b = new Bundle();
                b.putSerializable("banner", banner);//区分预售和零售
                ActivityUtils.startActivity(this, PreOrderActivity.class, b);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showDetails(MarketBaseModel model) {
    }

    @Override
    public void showTrolley(TrolleyV4Result[] models, boolean... cons) {
        // Clears and refills the list object itself rather than assigning a new one, keeping the
        // shared instance; null models leave it empty, so totals drop to zero.
        mTrolleyData.clear();
        List<TrolleyBaseModel> list = new ArrayList<>();
        if (models != null) {
            for (int i = 0; i < models.length; i++) {
                TrolleyBaseModel model = TrolleyBaseModel.getInstance(models[i]);
                // Each cart item takes the banner's price-display setting, so prices appear only
                // when the banner allows it.
                model.setDisplayPrice(banner.isDisplayPrice());
                list.add(model);
            }
        }
        mTrolleyData.addAll(list);
        calcTotal();

        // Any trailing flag marks this call as the end of a loading request, and the dialog is
        // then closed.
        if (cons.length > 0) {
            complateLoaded();
        }
    }

    @Override
    public void showSize(MarketBaseModel model) {
        // Request code 12 lets a result come back to onActivityResult, which here only defers to
        // the superclass.
        Bundle d = new Bundle();
        d.putSerializable("model", model);
        d.putSerializable("trolley", mTrolleyData);
        ActivityUtils.startActivityNoAnimation(this,
                MarketChosenActivity.class, d, 12);
    }

    @Override
    public void complateLoaded() {
        doHideLoadingDialog();
    }

    @Override
    public void setPresenter(MarketDetailsContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void initParams() {
        // None of the three values is checked; initData and initShow dereference banner and model
        // directly.
        model = (MarketBaseModel) getIntent().getSerializableExtra("data");
        banner = (BannerDetail) getIntent().getSerializableExtra("banner");
        mMust = (ArrayList<MarketBaseModel>) getIntent().getSerializableExtra("must");
    }

    @Override
    public void initView() {
        initToolbar(R.string.market_details_title);
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        // mDatas is kept if already present, so the adapter is always bound to the list that
        // initShow clears and refills.
        mAdapter = new ProductDetailsAdapter(this, mDatas);
        mRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecycler.setAdapter(mAdapter);
        ((TextView) mEmptyView.findViewById(R.id.tv_empty)).setText(R.string.market_product_details_empty);
        ((ImageView) mEmptyView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.default_detail_none);
        // The recycler shows mEmptyView, set up above with the "no details" text and image, while
        // mDatas is empty.
        mRecycler.setEmptyView(mEmptyView);

        mDatasTop = new ArrayList<>();
        mAdapterTop = new ProductDetailsTopAdapter(this, mDatasTop);
        // The thumbnail row scrolls horizontally with 2dp spacing, converted to pixels for this
        // device.
        mRecyclerPro.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerPro.addItemDecoration(new SpaceItemDecoration(SystemUtil
                .dip2px(this, 2), SystemUtil.dip2px(this, 2)));
        mRecyclerPro.setAdapter(mAdapterTop);

        mAdapterTop.setChoiceListener(new RecyclerBaseAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, int postion, String data) {
                // Choosing a thumbnail stores its position and rebuilds the pager for that image
                // set.
                index = postion;
                load();

            }
        });

        // The trolley bar starts hidden for logged-out users; calcTotal shows it again once cart
        // data arrives.
        if (!isLogin()) {
            findViewById(R.id.lyt_trolley).setVisibility(View.GONE);
        } else {
            findViewById(R.id.lyt_trolley).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        // The list must exist before the presenter can deliver cart data through showTrolley.
        mTrolleyData = new ArrayList<>();
        // the presenter attaches itself through setPresenter
        if ("2".equals(banner.getShopType())) {//请求零售的详情
            new MarketDetailsRetailPresenter(this);
        } else {
            new MarketDetailsPrePresenter(this);
        }

        // Errors and failures are ignored, leaving the intent's product on screen.
        APINewUtil.getUtil().getDetail(model.getId(), model.flagType(), new WDNewNetServiceCallback<ResponseData<RetailV4Result>>(this) {
            @Override
            protected void onSuccess(Call<ResponseData<RetailV4Result>> call,
                                     Response<ResponseData<RetailV4Result>> response, ResponseData<RetailV4Result> m) {
                model = MarketBaseModel.getInstance(m.data);
                model.setDisplayPrice(banner.isDisplayPrice());
                initShow();
            }

            @Override
            protected void onClientError(int code, String message) {

            }

            @Override
            protected void onFailure(Call<ResponseData<RetailV4Result>> call, NetworkFailure failure) {

            }
        });

        // The intent's product is shown right away; if the request succeeds, initShow runs again
        // with the fetched detail.
        initShow();
    }

    void initShow() {
        mTvPrice.setPrice(model.getPrice(), model.isDisplayPrice());
        mTvName.setText(model.getName());
        mWgtFlag.setFlag(model);

        GlideApp.with(HflApplication.getAppCtx())
                .load(StringUtil.makePicOriginal(model.getImg()))
                .placeholder(R.mipmap.default_nor)
                .into(mIvPro);
        // Thumbnails appear only for product type "2" with an image array; the array is copied
        // into mDatasTop in place so the adapter sees it.
        if ("2".equals(model.productType()) && model.getImgs() != null) {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < model.getImgs().length; i++) {
                list.add(model.getImgs()[i]);
            }
            mDatasTop.clear();
            mDatasTop.addAll(list);
            mAdapterTop.notifyDataSetChanged();
            mRecyclerPro.setVisibility(View.VISIBLE);
        } else {
            mRecyclerPro.setVisibility(View.GONE);
        }
        // INVISIBLE keeps the report entry's space when there are no report images.
        if (model.getReportImgs() == null || model.getReportImgs().length == 0) {
            mLytReport.setVisibility(View.INVISIBLE);
        } else {
            mLytReport.setVisibility(View.VISIBLE);
        }
        // The detail image list is cleared and refilled in place so it stays the list the adapter
        // was built with; a null detail array leaves it empty.
        mDatas.clear();
        if (model != null && model.getDetailImg() != null) {
            mDatas.addAll(Arrays.asList(model.getDetailImg()));
        }
        mAdapter.notifyDataSetChanged();
        load();

        // The scroll reset waits one second so the content set above has time to lay out before
        // the body returns to the top.
        mSvBody.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSvBody.scrollTo(0, 0);
            }
        }, 1000L);
    }

    @Override
    public void onResume() {
        super.onResume();
        doShowLoadingDialog();
        // Refreshes the cart on each resume; the true argument is passed so the reply can close
        // the loading dialog shown just before.
        mPresenter.getCartList(banner.getOrderId(), "", true);
    }

    void load() {
        // A non-null image set for index replaces any old pager with a new full-size one. With no
        // image set, the pager is hidden and the main picture is shown.
        if (model.getImgs(index) != null) {
            if (mViewPager != null) {
                mViewPager.stopAnimation();
                mPagerContainer.removeView(mViewPager);
            }
            mViewPager = new BannerViewPager(this);
            mPagerContainer.addView(mViewPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // The pager adapter is built from the image set for the current index, read again
            // here.
            DetailsImageViewPagerAdapter mImgAdapter = new DetailsImageViewPagerAdapter(this, model.getImgs(index), String.class);
            mViewPager.setShowTx(true);

            mViewPager.setAdapter(mImgAdapter);

            mViewPager.startAnimation();
        } else {
            if (mViewPager != null) {
                mViewPager.setVisibility(View.GONE);
            }
            mIvPro.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Context getContextImpl() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_market_easy_details;
    }
}
