/*
 * Shows a screen for picking a product's spec (sku) and count, then either hands the choice back
 * to the caller or adds it to the trolley through the presenter. initParams reads the model, sku,
 * trolley list, index, flag and count from the intent. initView builds the sku list and count
 * widget, and initData fills name, image and remark, creates the manager and calls showNone to
 * reset price, stock and count. Each sku pick in the adapter calls showData, which recomputes the
 * allowed count range from manager and trolley. The flag chosen by the caller decides whether the
 * confirm button returns the sku or posts it to the trolley.
 */
package com.bralevex.edu.module.market.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvedex.client.kernel.exception.RegexException;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.ActivityUtil;
import com.bralevex.edu.core.utils.GlideApp;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.market.model.MarketSkuModel;
import com.bralevex.edu.module.market.model.SkuModel;
import com.bralevex.edu.module.market.model.SkuObj;
import com.bralevex.edu.module.market.model.manager.MarketAbsManager;
import com.bralevex.edu.module.market.model.manager.ProductFactory;
import com.bralevex.edu.module.market.model.marketmodel.MarketBaseModel;
import com.bralevex.edu.module.market.model.marketmodel.ProductBean;
import com.bralevex.edu.module.market.model.marketmodel.TrolleyBaseModel;
import com.bralevex.edu.module.market.view.adapter.MarketChosenSubAdapter;
import com.bralevex.edu.module.market.view.adapter.SkuChosenAdapter;
import com.bralevex.edu.module.market.view.mvp.MarketChosenContract;
import com.bralevex.edu.module.market.view.mvp.MarketChosenPresenter;
import com.bralevex.edu.module.market.view.widget.FlagTextView;
import com.bralevex.edu.module.market.view.widget.MarketFlagTextView;
import com.bralevex.edu.module.market.view.widget.NumOptionView;
import com.bralevex.edu.module.market.view.widget.TotalTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class MarketChosenActivity extends BaseActivity implements View.OnClickListener, MarketChosenContract.View {

    /**
     * The mode values are compared with == throughout, not tested as bit masks, so the caller must
     * pass exactly one of them.
     */
    static long CUSTOM = 0x00000002;//定制或选尺码
    static long MUST = 0x00000004;//固定规格
    static long DETAIL = 0x00000008;//详情中的规格
    /**
     * 0x0000010 is 16; it is the default mode when the intent carries no flag.
     */
    static long NORMAL = 0x0000010;//加车，单品或套品逻辑

    @BindView(R.id.iv_product)
    ImageView mIvProduct;
    @BindView(R.id.tv_price)
    TotalTextView mTvPrice;
    @BindView(R.id.tv_reserve)
    TextView mTvReserve;
    @BindView(R.id.lyt_remark)
    LinearLayout mLytRemark;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.tv_custom)
    TextView mLytCustom;
    @BindView(R.id.w_tv_name)
    FlagTextView mTvName;
    @BindView(R.id.wgt_nov)
    NumOptionView mWgtNov;
    @BindView(R.id.tv_define)
    TextView mTvDefine;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.lyt_sub)
    LinearLayout mLytSub;
    @BindView(R.id.tv_total_sub)
    TextView mTvTotalSub;
    @BindView(R.id.recycler_sub)
    RecyclerView mRecyclerViewSub;
    @BindView(R.id.tv_trolley)
    TextView mTvTrolley;
    @BindView(R.id.tv_size)
    TextView mTvSize;
    @BindView(R.id.lyt_flag_xg)
    MarketFlagTextView mWgtFlag;
    @BindView(R.id.recycler_sku)
    RecyclerView mRecyclerView;

    /**
     * Trolley contents handed in by the caller; manager uses them to work out the count limits and
     * the amount already in the trolley.
     */
    List<TrolleyBaseModel> trolley;
    MarketBaseModel model;
    MarketSkuModel marketSkuModel;
    MarketAbsManager manager;

    /**
     * index is only passed back to the caller in CUSTOM or MUST mode and defaults to -1; num is
     * the starting count, defaulting to 1.
     */
    int index, num;
    long flag;

    SkuChosenAdapter mSkuAdapter;
    List<SkuModel> skuDatas;
    MarketChosenSubAdapter mAdapterSub;
    List<ProductBean> mDatasSub;
    MarketChosenContract.Presenter mPresenter;

    /**
     * One handler for the four ids bound in the view binder; lyt_rect has no case, so a tap on it
     * does nothing.
     */
    @OnClick({R.id.lyt_body, R.id.lyt_rect, R.id.tv_custom, R.id.tv_define})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lyt_body:
                onBackPressed();
                break;
            case R.id.tv_custom:
                // Passes model, current sku and chosen count on to the custom screen, then
                // finishes this one so back does not return here.
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("model", model);
                bundle2.putSerializable("sku", marketSkuModel);
                bundle2.putInt("num", mWgtNov.getNum());
                ActivityUtil.startActivity(this, MarketCustomActivity.class, bundle2);

                finish();
                break;
            case R.id.tv_define:
                // Confirming needs a logged-in user; otherwise the login screen opens and nothing
                // else happens.
                if (!isLogin()) {
                    jumpLogin();
                    return;
                }
                try {
                    // prepare throws RegexException when no sku is chosen or the count is 0, and
                    // the catch below shows its message as a toast.
                    prepare();

                    // In CUSTOM and MUST modes the caller gets the sku, its index and the count
                    // through setResult, and nothing is sent to the trolley.
                    if (CUSTOM == flag || MUST == flag) {
                        //只返回sku
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("result", marketSkuModel);
                        bundle.putInt("index", index);
                        bundle.putInt("num", mWgtNov.getNum());
                        intent.putExtras(bundle);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                        return;
                    }

                    doShowLoadingDialog();
                    // manager turns the chosen sku and count into the JSON items sent with the
                    // request.
                    JSONArray jsonArray = manager.getItems(marketSkuModel.getCurrent(), mWgtNov.getNum());
                    // A product type of "2" is the suit case (see initData), and it is sent as
                    // "1"; every other type is sent as "0".
                    mPresenter.addTrolley(model.getSaleProductId(), model.getSaleId(), model.flagType(), "2".equals(model.productType()) ? "1" : "0", marketSkuModel.getCurrent().getId(), jsonArray);
                } catch (RegexException e) {
                    ToastUtil.getInstance().showToast(this, e.getMessage());
                }
                break;
        }
    }

    /**
     * View-contract callback after a successful add; going through onBackPressed also runs its
     * DETAIL result and exit animation.
     */
    @Override
    public void overAddTrolley() {
        onBackPressed();//完成加车
    }

    /**
     * View-contract callback that closes the loading dialog opened before addTrolley.
     */
    @Override
    public void complateLoaded() {
        doHideLoadingDialog();
    }

    @Override
    public void setPresenter(MarketChosenContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Validation before confirming: the sku check runs first, so with neither a sku nor a count
     * only the sku message appears, with the text from getNoneStr filled in.
     */
    void prepare() throws RegexException {
        if (marketSkuModel.getCurrent() == null) {
            throw new RegexException(String.format(getResources().getString(R.string.market_must_size_tip_ex), marketSkuModel.getNoneStr()));
        }
        if (mWgtNov.getNum() == 0) {
            throw new RegexException(String.format(getResources().getString(R.string.market_must_size_tip_num)));
        }
    }

    /**
     * Runs before initView and initData, which rely on the fields read here.
     */
    @Override
    public void initParams() {
        trolley = (List<TrolleyBaseModel>) getIntent().getSerializableExtra("trolley");
        model = (MarketBaseModel) getIntent().getSerializableExtra("model");
        marketSkuModel = (MarketSkuModel) getIntent().getSerializableExtra("sku");
        index = getIntent().getIntExtra("index", -1);
        // A caller that passes no flag gets NORMAL, the trolley path.
        flag = getIntent().getLongExtra("flag", NORMAL);
        num = getIntent().getIntExtra("num", 1);

        // With no sku from the caller, a fresh one is built from the model.
        if (marketSkuModel == null)
            marketSkuModel = model.makeSku();

    }

    @Override
    public void initView() {
        // The presenter object is not kept here; mPresenter is only set through setPresenter.
        new MarketChosenPresenter(this);

        // With no model the sku list starts empty and a loading dialog is shown.
        if (null == model) {
            doShowLoadingDialog();
            skuDatas = new ArrayList<>();
        } else
            skuDatas = marketSkuModel.getList();

        mSkuAdapter = new SkuChosenAdapter(this, skuDatas, marketSkuModel, model.flagType());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this, 6), 0));
        mRecyclerView.setAdapter(mSkuAdapter);
        // Each sku pick in the list refreshes stock, size label and count limits through showData.
        mSkuAdapter.setChosenListener(new SkuChosenAdapter.ChosenListener() {
            @Override
            public void chosen() {
                showData();
            }
        });

        // Count starts at the intent value, and showNone in initData later clamps it into the
        // allowed range.
        mWgtNov.setNum(num);
        mWgtFlag.setFlag(model);

        // CUSTOM mode hides the whole count row, so the user only picks a spec.
        if (CUSTOM == flag) {
            findViewById(R.id.lyt_num).setVisibility(View.GONE);
        }

        // In both return-only modes the confirm button gets the normal_define text, since no
        // trolley add follows.
        if (CUSTOM == flag || MUST == flag) {
            mTvDefine.setText(R.string.normal_define);

        }
    }

    @Override
    public void initData() {
        // Without a model none of the product details can be shown, so the method stops here.
        if (null == model) return;

        mTvName.setFlag(model.flagType());

        // Product type "2" is a suit: it gets the sub-product strip and per-item names and images;
        // any other type shows the model's own name and image.
        if ("2".equals(model.productType())) {
            initSuit();
            mLytSub.setVisibility(View.VISIBLE);
        } else {
            mTvName.setText(model.getName());
            mTvName.setText(model.getName());
            GlideApp.with(HflApplication.getAppCtx()).load(StringUtil.makePic(model.getImg())).placeholder(R.mipmap.default_nor).into(mIvProduct);
            mLytSub.setVisibility(View.GONE);
        }

        // The delivery remark row is shown only when the pre-sale info carries a non-empty remark.
        String remark = model.getResult().getPreSaleInfo().delivery_remark;
        if (StringUtil.isNotEmpty(remark)) {
            mLytRemark.setVisibility(View.VISIBLE);
            mTvRemark.setText(String.format(getResources().getString(R.string.market_choose_remark_tip), remark));
        } else {
            mLytRemark.setVisibility(View.GONE);
        }

        // manager must be set before showNone and showData, which both read count limits from it.
        manager = MarketAbsManager.getInstance(model);

        showNone();
    }

    /**
     * Fills the horizontal strip of suit items; tapping item n shows its image and the model's
     * n-th name.
     */
    void initSuit() {
        mDatasSub = new ArrayList<>();
        mDatasSub.addAll(ProductFactory.getCustomProductList(model));

        mAdapterSub = new MarketChosenSubAdapter(this, mDatasSub);
        mRecyclerViewSub.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerViewSub.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this, 6), SystemUtil.dip2px(this, 6)));
        mRecyclerViewSub.setAdapter(mAdapterSub);

        mAdapterSub.setChoiceListener(new RecyclerBaseAdapter.OnItemClickListener<ProductBean>() {
            @Override
            public void onItemClick(View view, int position, ProductBean data) {
                suitSel(position);
            }
        });

        // The first item is marked checked, but its image and name only load when the model has at
        // least one name.
        mAdapterSub.setItemChecked(0, true);
        if (model.getNames().length > 0)
            suitSel(0);

        mTvTotalSub.setText(String.format(getResources().getString(R.string.market_choose_sub_totals_tip), model.getSuitTotal() + ""));

        // The custom button appears only for editable suits and never in MUST mode.
        if (model.canEdit() && MUST != flag)
            mLytCustom.setVisibility(View.VISIBLE);

    }

    /**
     * position indexes both mDatasSub and model.getNames(), so the two lists are assumed to line
     * up.
     */
    void suitSel(int position) {
        GlideApp.with(HflApplication.getAppCtx()).load(StringUtil.makePicOriginal(mDatasSub.get(position).getImg())).placeholder(R.mipmap.default_nor).into(mIvProduct);
        mTvName.setText(model.getNames()[position]);
    }

    /**
     * With no sku chosen it falls back to showNone; otherwise it sets tip, trolley total, clamped
     * count, stock and size label for the current sku.
     */
    public void showData() {
        SkuObj obj = marketSkuModel.getCurrent();
        if (obj == null) {
            showNone();
        } else {
            int num = mWgtNov.getNum();
            // Limits come from manager and take the trolley contents into account.
            int max = manager.makeMax(trolley);
            int min = manager.makeMin(trolley);

            // For flag type "2" the upper limit is the chosen sku's stock and replaces the
            // manager's value.
            if ("2".equals(model.flagType())) {
                max = StringUtil.parseInt(obj.getStock());
            }


            // A max of 999 is left out of the tip; if min is at most 1 and max is 999, no branch
            // runs and the tip keeps its earlier text.
            if (min > 1 && max != 999) {
                mTvTip.setText(String.format(getResources().getString(R.string.market_num_tip), min + "", max + ""));
            } else if (min > 1) {
                mTvTip.setText(String.format(getResources().getString(R.string.market_num_min_tip), min + ""));
            } else if (max != 999) {
                mTvTip.setText(String.format(getResources().getString(R.string.market_num_max_tip), max + ""));
            }

            // The trolley line shows only when the trolley already holds some of this product;
            // otherwise it is blanked.
            int total = manager.getNum(trolley);
            if (total > 0)
                mTvTrolley.setText(String.format(getResources().getString(R.string.market_num_trolley), total + ""));
            else
                mTvTrolley.setText("");


            // Clamp order is max first, then min, so min wins on conflict: num 5, max 3, min 1
            // gives 3; min 4, max 3 gives 4.
            num = (num > max) ? max : num;
            num = (num < min) ? min : num;
            // A count of 0 is raised to 1 when min is 0 but max allows more: min 0, max 10, num 0
            // gives 1.
            num = (min == 0 && max != 0 && num == 0) ? 1 : num;

            mWgtNov.setNum(num);
            mWgtNov.setEndNum(max);

            mTvReserve.setText(String.format(getResources().getString(R.string.market_choose_reserve_totals_tip), obj.getStock()));
            mTvSize.setText(String.format(getResources().getString(R.string.market_size_choice_label), obj.getName()));
        }

    }

    /**
     * Resets the screen to the no-sku state: model price, clamped count, "--" stock and an empty
     * size label.
     */
    void showNone() {
        // Without a chosen sku the model's own price is shown, and isDisplayPrice decides how it
        // is shown.
        mTvPrice.setPrice(model.getPrice(), model.isDisplayPrice());

        int num = mWgtNov.getNum();
        int max = manager.makeMax(trolley);
        int min = manager.makeMin(trolley);

        num = (num > max) ? max : num;
        num = (num < min) ? min : num;
        num = (min == 0 && max != 0 && num == 0) ? 1 : num;

        mWgtNov.setNum(num);
        mWgtNov.setEndNum(max);

        mTvReserve.setText(String.format(getResources().getString(R.string.market_choose_reserve_totals_tip), "--"));
        // For flag type "1" the stock line is hidden but keeps its space, so the layout does not
        // shift.
        if ("1".equals(model.flagType())) {
            mTvReserve.setVisibility(View.INVISIBLE);
        } else {
            mTvReserve.setVisibility(View.VISIBLE);
        }

        mTvSize.setText("");
    }

    @Override
    protected boolean isPortrait() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_market_chosen;
    }

    /**
     * Every exit path that closes the screen, including trolley success and a tap on lyt_body,
     * passes through here.
     */
    @Override
    public void onBackPressed() {
        // In DETAIL mode leaving the screen still returns the current sku and count to the caller;
        // other modes return no result here.
        if (DETAIL == flag) {
            //返回sku
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("result", marketSkuModel);
            bundle.putInt("num", mWgtNov.getNum());
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
        }

        finish();
        // The transition is overridden right after finish so the screen leaves with the bottom
        // push animation.
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }

    @Override
    public Context getContextImpl() {
        return this;
    }
}
