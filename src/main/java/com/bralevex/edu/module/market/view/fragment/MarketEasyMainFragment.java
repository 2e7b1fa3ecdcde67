/*
 * Market home screen of a shop, filled by a MarketMainContract presenter through three answers:
 * showTop for the shop header, notice and upgrade alerts; showBanner for a banner strip; and
 * showQuick for a quick-pay entry. Each answer toggles its own section and then calls showEmpty,
 * which shows the placeholder only while the banner, retail and quick-pay sections are all gone.
 * initData starts loading behind a loading dialog, and complateLoaded ends it and finishes
 * pull-to-refresh, which simply reruns initData. The stored school and quick results are what the
 * click handlers pass on to the next screens.
 */
package com.bralevex.edu.module.market.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.fragment.BaseFragment;
import com.bralevex.edu.module.base.view.widget.decoration.CenterScrollListener;
import com.bralevex.edu.module.base.view.widget.decoration.ScrollZoomLayoutManager;
import com.bralevex.edu.module.market.model.BannerDetail;
import com.bralevex.edu.module.market.model.QuickResult;
import com.bralevex.edu.module.market.model.SchoolNoticeList;
import com.bralevex.edu.module.market.model.SchoolResult;
import com.bralevex.edu.module.market.view.activity.MarketWaresEasyActivity;
import com.bralevex.edu.module.market.view.activity.PayConvenientActivity;
import com.bralevex.edu.module.market.view.adapter.BannerImageEasyAdapter;
import com.bralevex.edu.module.market.view.mvp.MarketMainContract;
import com.bralevex.edu.module.market.view.mvp.MarketMainPresenter;
import com.bralevex.edu.module.market.view.widget.AnnouncePopwindow;
import com.bralevex.edu.module.market.view.widget.UpgradePopwindow;

import java.util.ArrayList;
import java.util.List;

public class MarketEasyMainFragment extends BaseFragment implements MarketMainContract.View  {

    @BindView(R.id.lyt_retail) View mLytRetail;
    @BindView(R.id.lyt_convenient) View mLytConvenient;
    @BindView(R.id.lyt_empty) View mLytEmpty;
    @BindView(R.id.pagerContainer) FrameLayout mPagerContainer;
    @BindView(R.id.sv_content) PullToRefreshScrollView mSvContent;

    MarketMainContract.Presenter mPresenter;

    /**
     * Set once a notice popup has been shown, so later answers, such as those after
     * pull-to-refresh, show no further notice in this fragment instance.
     */
    boolean showFlag;
    QuickResult quickResult;
    /**
     * The last school answer, sent as "result" to the wares screen from both banner and retail
     * clicks. It is null until showTop stores one.
     */
    SchoolResult result;

    Toolbar toolbar;

    /**
     * The arguments are an empty bundle, and nothing is read from them here.
     */
    public static MarketEasyMainFragment getInstance(){
        MarketEasyMainFragment fragment = new MarketEasyMainFragment();
        Bundle arguments = new Bundle();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override public void showTop(SchoolResult result) {

        // An answer can arrive after the fragment is detached, with no activity to show it in.
        if (getActivity() == null) return;
        if(result == null) return;

        this.result = result;
        // Replaces the empty toolbar title set in initView with the shop name.
        initToolbar(result.getShopName());

        //空显示
        if(result.isOpen())
            mLytRetail.setVisibility(View.VISIBLE);
        else
            mLytRetail.setVisibility(View.GONE);

        showEmpty();

        //公告显示
        SchoolResult.SchoolNotice notice = result.getNotices();
        noticeBlock:
        if(!showFlag && result.isOpenNotice() && notice!=null && notice.hasNotice()){

            // The saved list records notices that have already popped up. A stored equal notice
            // marked read hides this one unless it is flagged forever, in which case it pops up
            // whenever this block is reached.
            SchoolNoticeList list = SchoolNoticeList.load();
            if(list!=null && list.getList()!=null){
                List<SchoolResult.SchoolNotice> temps = list.getList();
                boolean isHide = false;
                for(SchoolResult.SchoolNotice n : temps){
                    if(notice.equals(n) && n.isRead() && !notice.isForever()){
                        isHide = true;
                        break;
                    }
                }

                // Leaving here skips only the notice popup, not the upgrade alert below.
                if(isHide)  break noticeBlock; //已显示过，规则是：标识已弹过并永久为一次
            }else{
                list = new SchoolNoticeList();
            }

            notice.setRead(); //设置已弹标识

            // Stored copies equal to this notice are dropped and the current one is appended
            // before saving, so the store keeps a single entry per notice along with its read
            // flag.
            List<SchoolResult.SchoolNotice> temps = new ArrayList<>();
            for(SchoolResult.SchoolNotice n : list.getList()){ //只存单一公告，用是否存在列表移除同核心判断
                if(notice.equals(n))
                    temps.add(n);
            }
            list.getList().removeAll(temps); //移除已统计的过期公告

            list.getList().add(notice); //加入最新公告（有可能是个新公告）
            list.save();

            //显示
            final AnnouncePopwindow w = new AnnouncePopwindow(getActivity(), notice);
            w.setAnchorView(getActivity().getWindow().getDecorView());
            w.showPopWindow();

            showFlag = true;
        }

        //大版本升级
        if(result.isUpgradeAlert()){
            final UpgradePopwindow w = new UpgradePopwindow(getActivity(), result.getUpgradeAlertMsg());
            w.setAnchorView(getActivity().getWindow().getDecorView());
            w.showPopWindow();
        }
    }

    @Override public void showBanner(final BannerDetail[] result) {

        if (getActivity() == null) return;

        // Any earlier strip is torn down first. The visibility set in this if/else is overwritten
        // on every path below.
        if(this.mPagerContainer.getChildCount()>0){
            this.mPagerContainer.removeAllViews();
            this.mPagerContainer.setVisibility(View.GONE);

        }else{
            this.mPagerContainer.setVisibility(View.VISIBLE);
        }

        // A null or empty banner array leaves the container hidden, and showEmpty may then show
        // the placeholder.
        if(result==null || result.length<=0){
            this.mPagerContainer.setVisibility(View.GONE);
            showEmpty();
            return;
        }

        this.mPagerContainer.setVisibility(View.VISIBLE);

        RecyclerView pager = new RecyclerView(getActivity());
        // -1 for both sizes is MATCH_PARENT, so the new strip fills the container.
        this.mPagerContainer.addView(pager, -1, -1);

        ScrollZoomLayoutManager m = new ScrollZoomLayoutManager(getActivity(), SystemUtil.px2dip(getActivity(), 10));
        m.setMaxScale(1f);
        pager.addOnScrollListener(new CenterScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        pager.setLayoutManager(m);
        final BannerImageEasyAdapter adapter = new BannerImageEasyAdapter(getActivity(), result);
        pager.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<BannerDetail>() {
            @Override
            public void onItemClick(View view, int position, BannerDetail data) {

                // A banner tap opens the wares screen with the school answer and the tapped
                // banner.
                Bundle bundle = new Bundle();
                bundle.putSerializable("result", MarketEasyMainFragment.this.result);
                bundle.putSerializable("banner", data);
                ActivityUtils.startActivity(getActivity(), MarketWaresEasyActivity.class, bundle);
            }
        });

        showEmpty();
    }

    @Override public void showQuick(QuickResult result) {

        if (getActivity() == null) return;

        // Stored even when null, so a later quick-pay tap does nothing until an answer with data
        // arrives.
        this.quickResult = result;

        // An answer without an id hides the quick-pay section.
        if(result == null || !StringUtil.isNotEmpty(result.getId())){
            mLytConvenient.setVisibility(View.GONE);
            showEmpty();
            return;
        }

        mLytConvenient.setVisibility(View.VISIBLE);

        showEmpty();
    }

    /**
     * Decides the placeholder from the current visibility of the three sections, so each answer
     * calls it after changing its own section. For example, a closed retail section, no banners
     * and no quick-pay id leave all three gone, which shows the "none" text and image.
     */
    void showEmpty(){

        if(mPagerContainer.getVisibility() ==View.GONE
                && mLytRetail.getVisibility() ==View.GONE
                && mLytConvenient.getVisibility() ==View.GONE) {
            mLytEmpty.setVisibility(View.VISIBLE);
            ((TextView)mLytEmpty.findViewById(R.id.tv_empty)).setText(getResources().getString(R.string.market_none));
            ((ImageView)mLytEmpty.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.default_detail_none);
        }else{
            mLytEmpty.setVisibility(View.GONE);
        }
    }

    @Override public Context getContextImpl() {
        return getActivity();
    }

    /**
     * Hides the dialog shown by initData and ends any pull-to-refresh in progress. It returns
     * early once the fragment is detached.
     */
    @Override public void complateLoaded() {
        if (getActivity() == null) return;

        ((BaseActivity) getActivity()).doHideLoadingDialog();
        mSvContent.onRefreshComplete();
    }

    @Override public void setPresenter(MarketMainContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * 生命周期方法
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first means this fragment's menu replaces any items already present instead of
        // adding to them.
        menu.clear();
        inflater.inflate(R.menu.menu_market, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void initView() {

        toolbar = initToolbar("", true);

        // The presenter is not kept here. mPresenter is assigned only through setPresenter, and
        // initData calls start on it.
        new MarketMainPresenter(this);
        // Pull-to-refresh reruns the full load, so every answer arrives again and each section is
        // rebuilt.
        mSvContent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                initData();
            }
        });
    }

    @Override
    public void initData() {
        ((BaseActivity)getActivity()).doShowLoadingDialog();
        mPresenter.start();
    }

    @Override
    public void initListener() {
        findViewById(R.id.lyt_retail).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("result", MarketEasyMainFragment.this.result);
                // The retail entry opens the same wares screen as a banner, with a BannerDetail
                // built from "2" in place of a tapped banner.
                bundle.putSerializable("banner", new BannerDetail("2"));
                ActivityUtils.startActivity(getActivity(), MarketWaresEasyActivity.class, bundle);
            }
        });

        findViewById(R.id.lyt_convenient).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Nothing opens until showQuick has stored a result.
                if(quickResult == null) return;

                Bundle b = new Bundle();
                b.putSerializable("data", quickResult);
                ActivityUtils.startActivity(getActivity(), PayConvenientActivity.class, b);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_market_easy_main;
    }
}
