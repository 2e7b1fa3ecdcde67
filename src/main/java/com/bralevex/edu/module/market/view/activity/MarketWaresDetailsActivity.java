/*
 * Shows one market product: its name, price, flags, image banner or fallback picture, suit
 * sub-products, report link, detail images and SKU/quantity controls, plus a cart badge. The
 * product, banner and required-items list arrive as intent extras in initParams; initView builds
 * adapters over those lists and initData picks a presenter by shop type and asks it for details.
 * The presenter calls back into showDetails, showTrolley, showSize and complateLoaded; showTrolley
 * refills the shared cart list, which showSkuData then uses to derive the quantity range. Choosing
 * a SKU in the chooser screen returns through onActivityResult, which replaces skuModel and
 * recomputes the quantity display.
 */
package com.bralevex.edu.module.market.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.GlideApp;
import com.bralevex.edu.core.utils.IntentCenter;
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
import com.bralevex.edu.module.market.model.MarketSkuModel;
import com.bralevex.edu.module.market.model.SkuObj;
import com.bralevex.edu.module.market.model.manager.MarketAbsManager;
import com.bralevex.edu.module.market.model.manager.ProductFactory;
import com.bralevex.edu.module.market.model.manager.TrolleyManager;
import com.bralevex.edu.module.market.model.marketmodel.MarketBaseModel;
import com.bralevex.edu.module.market.model.marketmodel.ProductBean;
import com.bralevex.edu.module.market.model.marketmodel.TrolleyBaseModel;
import com.bralevex.edu.module.market.model.marketmodel.TrolleyV4Result;
import com.bralevex.edu.module.market.view.adapter.MarketChosenSubAdapter;
import com.bralevex.edu.module.market.view.adapter.ProductDetailsAdapter;
import com.bralevex.edu.module.market.view.adapter.SkuChosenAdapter;
import com.bralevex.edu.module.market.view.mvp.MarketDetailsContract;
import com.bralevex.edu.module.market.view.mvp.MarketDetailsPrePresenter;
import com.bralevex.edu.module.market.view.mvp.MarketDetailsRetailPresenter;
import com.bralevex.edu.module.market.view.widget.BannerViewPager;
import com.bralevex.edu.module.market.view.widget.FlagTextView;
import com.bralevex.edu.module.market.view.widget.MarketFlagTextView;
import com.bralevex.edu.module.market.view.widget.NumOptionView;
import com.bralevex.edu.module.market.view.widget.TotalTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 商品详情页
 */
public class MarketWaresDetailsActivity extends BaseActivity implements MarketDetailsContract.View, View.OnClickListener {

    @BindView(R.id.sv_body) // 滚动视图
    ScrollView mSvBody;
    @BindView(R.id.w_tv_name)  // 商品名
    FlagTextView mTvName;
    @BindView(R.id.lyt_flag_xg) // 限购标签
    MarketFlagTextView mWgtFlag;
    @BindView(R.id.tv_price)    // 商品价格
    TotalTextView mTvPrice;
    @BindView(R.id.iv_pic)
    ImageView mIvPro;
    @BindView(R.id.tv_img_name) // 图片分类名
    TextView mTvImgName;
    @BindView(R.id.lyt_report) // 检验报告
    View mLytReport;
    @BindView(R.id.id_empty_view)
    View mEmptyView;
    @BindView(R.id.recycler)    // 详情图片列表
    EmptyRecyclerView mRecycler;
    @BindView(R.id.recycler_product)    // 套装商品列表
    RecyclerView mRecyclerPro;
    @BindView(R.id.tv_total_sub)    // 套装商品金额总价
    TextView mTvTotalSub;
    @BindView(R.id.pagerContainer)  // banner
    FrameLayout mPagerContainer;
    @BindView(R.id.fyt_trolley) // 购物车入口
    ViewGroup mVgTrolley;
    @BindView(R.id.tv_count_icon)   // 购物车数量
    TextView mTvCountIcon;
    @BindView(R.id.recycler_sku)    // SKU列表
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_size) // 选中sku
    TextView mTvSize;
    @BindView(R.id.tv_tip)  // 提示信息
    TextView mTvTip;
    @BindView(R.id.tv_trolley)  // 该商品数量
    TextView mTvTrolley;
    @BindView(R.id.wgt_nov) // 数量选择
    NumOptionView mWgtNov;
    @BindView(R.id.tv_remark)   // 发货备注
    TextView mTvRemark;
    @BindView(R.id.lyt_remark)  // 发货备注
    View mLytRemark;
    @BindView(R.id.tv_reserve)  // 库存
    TextView mTvReserve;

    /**
     * Adapter over mDetailsDatas; showWares refills that list in place and notifies, so the list
     * object must not be replaced.
     */
    ProductDetailsAdapter mDetailsAdapter;
    List<String> mDetailsDatas;

    /**
     * Sub-products of a suit; refilled in place by showWares and shown horizontally through
     * mSubAdapter.
     */
    List<ProductBean> mSubDatas;
    MarketChosenSubAdapter mSubAdapter;

    SkuChosenAdapter mSkuAdapter;
    /**
     * Holds the SKU list and the current selection; replaced wholesale when the chooser screen
     * returns a result.
     */
    MarketSkuModel skuModel;

    /**
     * Derived from the product in initParams; showSkuData asks it for min, max and in-cart
     * quantity against mTrolleyData.
     */
    MarketAbsManager manager;

    /**
     * Filled only through setPresenter; initData and onResume both call it, so it must be set
     * before they run.
     */
    MarketDetailsContract.Presenter mPresenter;

    MarketBaseModel model;
    BannerViewPager mViewPager;

    BannerDetail banner;    // 状态 + 回显购物车useid
    ArrayList<MarketBaseModel> mMust; // 必买
    /**
     * Rebuilt by every showTrolley call and passed on to the cart and chooser screens.
     */
    ArrayList<TrolleyBaseModel> mTrolleyData;   // 购物车数据


    @Override
    public Context getContextImpl() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_market_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests a 32-bit RGBA window surface, 8 bits per channel.
        getWindow().setFormat(PixelFormat.RGBA_8888);
    }

    @Override
    public void setPresenter(MarketDetailsContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @OnClick({R.id.btn_pay, R.id.lyt_report, R.id.fyt_trolley, R.id.tv_customer})
    @Override
    public void onClick(View view) {
        // Dispatches the four views wired by the binder; any other id is ignored.
        switch (view.getId()) {
            case R.id.lyt_report:
                // Wraps each report image URL in a PicBean with big_url set, and hands the list to
                // the big-image viewer under the "bigUrl" extra.
                Intent intent = new Intent(this, ShowBigImagActivity.class);
                Bundle bundle = new Bundle();
                List<PicBean> list = new ArrayList<>();
                for(String item : model.getReportImgs()){
                    PicBean bean = new PicBean();
                    bean.big_url = item;
                    list.add(bean);
                }
                bundle.putSerializable("bigUrl", (Serializable) list);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.btn_pay:
                // Returns before showing the loading dialog, so an unlogged user is only sent to
                // login.
                if (!isLogin()) {
                    jumpLogin();
                    return;
                }
                // The dialog stays up until the presenter's reply, which for getSize is expected
                // to arrive at showSize.
                doShowLoadingDialog();
                mPresenter.getSize(model);
                break;
            case R.id.fyt_trolley:
                // Reuses the bundle variable declared in the report case; the cart screen gets the
                // banner, the current cart list and the required-items list.
                bundle = new Bundle();
                bundle.putSerializable("banner", banner);
                bundle.putSerializable("trolley", mTrolleyData);
                bundle.putSerializable("must", mMust);
                ActivityUtils.startActivityNoAnimation(this, TrolleyActivity.class, bundle);
                break;
            case R.id.tv_customer:
                IntentCenter.toChat(this);
                break;
            default:
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the cart every time the screen returns to the foreground, so the badge and
        // quantity limits reflect changes made elsewhere; the trailing true is passed on to the
        // presenter.
        doShowLoadingDialog();
        mPresenter.getCartList(banner.getOrderId(), "", true);
    }

    @Override
    public void initParams() {
        // All three extras are read without defaults; the rest of the activity dereferences model
        // and banner directly.
        model = (MarketBaseModel) getIntent().getSerializableExtra("data");
        banner = (BannerDetail) getIntent().getSerializableExtra("banner");
        mMust = (ArrayList<MarketBaseModel>) getIntent().getSerializableExtra("must");

        // Must follow the model read, since the manager is chosen from it.
        manager = MarketAbsManager.getInstance(model);

        mTrolleyData = new ArrayList<>();
        mDetailsDatas = new ArrayList<>();
        mSubDatas = new ArrayList<>();
        // Builds the SKU state from the product; initView passes its list to the SKU adapter, so
        // initParams has to run before initView.
        skuModel = model.makeSku();
    }

    @Override
    public void initView() {
        initToolbar(R.string.market_details_title);

        mDetailsAdapter = new ProductDetailsAdapter(this, mDetailsDatas);
        mRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecycler.setAdapter(mDetailsAdapter);
        ((TextView) mEmptyView.findViewById(R.id.tv_empty)).setText(R.string.market_product_details_empty);
        ((ImageView) mEmptyView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.default_detail_none);
        mRecycler.setEmptyView(mEmptyView);

        mSubAdapter = new MarketChosenSubAdapter(this, mSubDatas);
        mRecyclerPro.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // Adds 2 dp spacing between the horizontal sub-product items.
        mRecyclerPro.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this, 2.0F), SystemUtil.dip2px(this, 2.0F)));
        mRecyclerPro.setAdapter(mSubAdapter);

        mSkuAdapter = new SkuChosenAdapter(this, skuModel.getList(), skuModel, model.flagType());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this, 6.0F), SystemUtil.dip2px(this, 6.0F)));
        mRecyclerView.setAdapter(mSkuAdapter);
        // Any SKU tap in the list recomputes the size label, stock text and quantity range.
        mSkuAdapter.setChosenListener(new SkuChosenAdapter.ChosenListener() {
            @Override
            public void chosen() {
                showSkuData();
            }
        });

        mSubAdapter.setChoiceListener(new RecyclerBaseAdapter.OnItemClickListener<ProductBean>() {
            @Override
            public void onItemClick(View view, int position, ProductBean data) {
                // Tapping a sub-product swaps the banner to that item's images, using its position
                // as the image index.
                showProductImg(model, position);
            }
        });
    }

    @Override
    public void initData() {
        // A shop type of "2" selects the retail presenter; every other value, including null,
        // selects the other one.
        if ("2".equals(banner.getShopType())) {
            // The new presenter is not stored here; mPresenter is only filled through
            // setPresenter, which the getDetails call below depends on.
            new MarketDetailsRetailPresenter(this);
        } else {
            new MarketDetailsPrePresenter(this);
        }

        // Fills the screen from the intent's model at once, before the details request returns.
        showWares(model);
        showProductImg(model, 0);
        mPresenter.getDetails(model);
    }

    @Override
    public void showDetails(MarketBaseModel model) {
        this.model = model;
        // The refreshed model does not carry the banner's display-price setting, so it is copied
        // over before the price is rendered.
        model.setDisplayPrice(banner.isDisplayPrice());
        showWares(this.model);
        showProductImg(this.model, 0);
    }

    /**
     * 显示购物车数据
     */
    @Override
    public void showTrolley(TrolleyV4Result[] cloudCartVoArray, boolean... con) {
        // Clears in place because the same list object is shared with showSkuData and the bundles
        // built for other screens; a null array leaves it empty.
        mTrolleyData.clear();
        List<TrolleyBaseModel> list = new ArrayList<>();
        if (cloudCartVoArray != null) {
            TrolleyBaseModel model;
            for (int i = 0; i < cloudCartVoArray.length; i++) {
                model = TrolleyBaseModel.getInstance(cloudCartVoArray[i]);
                model.setDisplayPrice(banner.isDisplayPrice());
                list.add(model);
            }
        }

        mTrolleyData.addAll(list);
        // A total of 0 hides the badge with INVISIBLE, keeping its layout space; a total of 3
        // shows "3".
        int temp = TrolleyManager.calcTotalCount(mTrolleyData);
        if (temp > 0) {
            mTvCountIcon.setText(temp + "");
            mTvCountIcon.setVisibility(View.VISIBLE);
        } else {
            mTvCountIcon.setVisibility(View.INVISIBLE);
        }

        showSkuData();
        // Passing any extra argument marks the end of a load and hides the loading dialog; calls
        // without one leave it showing.
        if (con.length > 0) {   // 加载结束
            complateLoaded();
        }
    }

    @Override
    public void showSize(MarketBaseModel model) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", model);
        bundle.putSerializable("trolley", mTrolleyData);
        bundle.putSerializable("sku", skuModel);
        // The current quantity travels with the SKU state so the chooser can start from it.
        bundle.putInt("num", mWgtNov.getNum());    // 传递数量
        bundle.putLong("flag", 8L);
        // Request code 12 is the one onActivityResult checks before reading the chosen SKU.
        ActivityUtils.startActivityNoAnimation(this, MarketChosenActivity.class, bundle, 12);
    }

    @Override
    public void complateLoaded() {
        doHideLoadingDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 12 is handled; canceling leaves the current SKU and
        // quantity unchanged.
        if (resultCode == RESULT_OK && requestCode == 12) {
            skuModel = (MarketSkuModel) data.getSerializableExtra("result");
            // Defaults to 1 when the result carries no quantity; showSkuData then clamps it to the
            // allowed range.
            int num = data.getIntExtra("num", 1);
            mWgtNov.setNum(num);
            showSkuData();
            // The adapter is given the new model after showSkuData, so both the labels and the
            // list reflect the returned selection.
            mSkuAdapter.setSkuModel(skuModel.getList(), skuModel);
        }
    }

    /**
     * A non-null image list at the given index gets a fresh banner; otherwise the single picture
     * view is used instead.
     */
    void showProductImg(MarketBaseModel model, int position) {
        if (model.getImgs(position) != null) {  // 说明不是定制款
            BannerViewPager viewPager = new BannerViewPager(this);
            // The old pager's animation is stopped and the pager removed before the new one is
            // added, so only one pager sits in the container.
            if (mViewPager != null) {
                mViewPager.stopAnimation();
                mPagerContainer.removeView(mViewPager);
            }
            mPagerContainer.addView(viewPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            DetailsImageViewPagerAdapter adapter = new DetailsImageViewPagerAdapter(this, model.getImgs(position), String.class);
            viewPager.setShowTx(false);
            viewPager.setAdapter(adapter);
            mViewPager = viewPager;
            mViewPager.startAnimation(); // 打开动画
            mIvPro.setVisibility(View.INVISIBLE);

        } else {
            // The default image resource is set as placeholder on mIvPro for items without an
            // image list.
            GlideApp.with(HflApplication.getAppCtx())
                    .load("")
                    .placeholder(R.mipmap.default_market_tao)
                    .into(mIvPro);
            mTvImgName.setText(model.getImgName());
            // The pager is hidden rather than removed, so a later call with images can still stop
            // and remove it.
            if (mViewPager != null) {    // 这里只需要隐藏，不需要移除
                mViewPager.setVisibility(View.GONE);
            }
            mIvPro.setVisibility(View.VISIBLE);
        }
    }

    void showWares(final MarketBaseModel model) {
        mTvPrice.setPrice(model.getPrice(), model.isDisplayPrice());
        mTvName.setText(model.getName());
        mTvName.setFlag(model.flagType());
        mWgtFlag.setFlag(model);

        // A non-empty delivery remark is shown formatted into the tip string; an empty or missing
        // one hides the whole remark row.
        String text = model.getResult().getPreSaleInfo().delivery_remark;
        if (StringUtil.isNotEmpty(text)) {
            mLytRemark.setVisibility(View.VISIBLE);
            mTvRemark.setText(String.format(getResources().getString(R.string.market_choose_remark_tip), text));
        } else {
            mLytRemark.setVisibility(View.GONE);
        }

        GlideApp.with(HflApplication.getAppCtx())
                .load(StringUtil.makePicOriginal(model.getImg()))
                .placeholder(R.mipmap.default_nor)
                .into(mIvPro);

        // 非套装
        if (!"2".equals(model.productType()) || model.getImgs() == null) {
            mRecyclerPro.setVisibility(View.GONE);
            findViewById(R.id.lyt_sub).setVisibility(View.GONE);
        } else {
            List<ProductBean> list = ProductFactory.getCustomProductList(model);
            mSubDatas.clear();
            mSubDatas.addAll(list);
            mSubAdapter.notifyDataSetChanged();

            mRecyclerPro.setVisibility(View.VISIBLE);
            findViewById(R.id.lyt_sub).setVisibility(View.VISIBLE);
            // The suit total is formatted into the sub-totals string next to the sub-product list.
            mTvTotalSub.setText(String.format(getResources().getString(R.string.market_choose_sub_totals_tip), model.getSuitTotal() + ""));
        }

        // INVISIBLE rather than GONE keeps the report entry's space in the layout when there are
        // no report images.
        if (model.getReportImgs() == null || model.getReportImgs().length == 0) {
            mLytReport.setVisibility(View.INVISIBLE);
        } else {
            mLytReport.setVisibility(View.VISIBLE);
        }

        mDetailsDatas.clear();
        if (model != null && model.getDetailImg() != null) {
            mDetailsDatas.addAll(Arrays.asList(model.getDetailImg()));
        }
        mDetailsAdapter.notifyDataSetChanged();

        // The scroll reset is delayed one second so it runs after the view content refreshed
        // above, leaving the page at the top.
        mSvBody.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSvBody.scrollTo(0, 0);
            }
        }, 1000L);
    }

    void showSkuData() {
        String reserve, size, tip, trolley;
        SkuObj obj = skuModel.getCurrent();
        int num = mWgtNov.getNum();
        // Limits start from the manager and the cart; a selected SKU of flag type "2" overrides
        // the maximum with its stock.
        int max = manager.makeMax(mTrolleyData);
        int min = manager.makeMin(mTrolleyData);

        // With no SKU selected, the stock reads "--", the size label is cleared, and the tip and
        // in-cart texts keep their previous values.
        if (obj == null) {
            size = "";
            reserve = "--";
            mTvReserve.setText(String.format(getResources().getString(R.string.market_choose_reserve_totals_tip), reserve)); // 未选中规格
            // Flag type "1" hides the stock line; its text is still set first.
            if ("1".equals(model.flagType())) {
                mTvReserve.setVisibility(View.INVISIBLE);
            } else {
                mTvReserve.setVisibility(View.VISIBLE);
            }

        } else {
            if ("2".equals(model.flagType())) {
                // A stock string of "12" makes 12 the maximum.
                max = StringUtil.parseInt(obj.getStock());  // 数量上限 = 库存
            }

            // A maximum of 999 produces no upper-bound tip; min 2 and max 10 give the range tip,
            // min 2 and max 999 give only the minimum tip, and min 1 with max 999 leaves the tip
            // unchanged.
            if (min > 1 && max != 999) {
                tip = String.format(getResources().getString(R.string.market_num_tip), min + "", max + "");
                mTvTip.setText(tip);

            } else if (min > 1) {
                tip = String.format(getResources().getString(R.string.market_num_min_tip), min + "");
                mTvTip.setText(tip);

            } else if (max != 999) {
                tip = String.format(getResources().getString(R.string.market_num_max_tip), max + "");
                mTvTip.setText(tip);

            }

            // Only a positive cart quantity for this item is shown; otherwise the text is emptied.
            int trolleyNum = manager.getNum(mTrolleyData);
            if (trolleyNum > 0) {
                trolley = String.format(getResources().getString(R.string.market_num_trolley), trolleyNum + "");
                mTvTrolley.setText(trolley);
            } else {
                mTvTrolley.setText("");
            }
            reserve = obj.getStock();

            reserve = String.format(getResources().getString(R.string.market_choose_reserve_totals_tip), reserve);
            mTvReserve.setText(reserve);
            size = String.format(getResources().getString(R.string.market_size_choice_label), obj.getName());
        }
        mTvSize.setText(size);

        // The maximum is applied first and the minimum second, so when min exceeds max the minimum
        // wins: num 1, max 2, min 3 gives 3; num 5, max 3, min 1 gives 3.
        num = num > max ? max : num;
        num = num < min ? min : num;
        // A zero quantity becomes 1 only when the minimum is 0 and the maximum is not; with max
        // also 0 it stays 0.
        num = (min == 0 && max != 0 && num == 0) ? 1 : num;

        mWgtNov.setNum(num);
        // The upper bound is passed to the quantity widget after the clamped value.
        mWgtNov.setEndNum(max);
    }
}
