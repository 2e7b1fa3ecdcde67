/*
 * Shows a school shop's home screen: a header with logo, name and student tip lines, a list of
 * banners, a retail entry, a quick-pay entry, and an empty placeholder when all three sections are
 * hidden. initView only constructs a MarketMainPresenter with this fragment, and mPresenter is set
 * through setPresenter. initData shows a loading dialog and calls mPresenter.start. Answers come
 * back through showTop, showBanner and showQuick, and each of them re-runs showEmpty.
 * complateLoaded then hides the dialog and ends the pull-to-refresh. A pull gesture and a
 * broadcast on the children action both run initData again.
 */
package com.bralevex.edu.module.market.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.GlideApp;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.fragment.BaseFragment;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.base.view.widget.scroll.NoScrollRecyclerView;
import com.bralevex.edu.module.market.model.BannerDetail;
import com.bralevex.edu.module.market.model.QuickResult;
import com.bralevex.edu.module.market.model.SchoolNoticeList;
import com.bralevex.edu.module.market.model.SchoolResult;
import com.bralevex.edu.module.market.model.SchoolResult.SchoolNotice;
import com.bralevex.edu.module.market.view.activity.MarketWaresActivity;
import com.bralevex.edu.module.market.view.activity.MyChildrenChooseActivity;
import com.bralevex.edu.module.market.view.activity.PayConvenientActivity;
import com.bralevex.edu.module.market.view.adapter.BannerImageAdapter;
import com.bralevex.edu.module.market.view.mvp.MarketMainContract;
import com.bralevex.edu.module.market.view.mvp.MarketMainPresenter;
import com.bralevex.edu.module.market.view.widget.AnnouncePopwindow;
import com.bralevex.edu.module.market.view.widget.UpgradePopwindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 超市首页
 */
public class MarketMainFragment extends BaseFragment implements MarketMainContract.View, View.OnClickListener {
	
	@BindView(R.id.iv_bg)
	ImageView mIvBg;// 背景图
	@BindView(R.id.iv_logo)
	ImageView mIvLogo;// 学校logo
	@BindView(R.id.tv_name)
	TextView mSchoolName;// 学校名称
	@BindView(R.id.tv_announce)
	TextView mAnnounce;// 学校公告
	@BindView(R.id.lyt_retail)
	View mLytRetail;// 零售商品
	@BindView(R.id.lyt_convenient)
	View mLytConvenient;// 支付速查
	@BindView(R.id.lyt_empty)
	View mLytEmpty;// 无商品
	@BindView(R.id.tv_tip_name)
	TextView mTvTipName;// 请家长确认
	@BindView(R.id.tv_tip_class)
	TextView mTvTipClass;// 班级
	@BindView(R.id.pagerContainer)
	FrameLayout mPagerContainer;// 商品分类
	@BindView(R.id.sv_content)
	PullToRefreshScrollView mSvContent;
	
	/**
	 * Set only through setPresenter, and initData dereferences it, so it must be set before the
	 * first load.
	 */
	MarketMainContract.Presenter mPresenter;
	
	Toolbar toolbar;
	
	/**
	 * Lives only as long as this instance, so once a notice has shown, later refreshes skip the
	 * notice block even if a different notice arrives.
	 */
	boolean showFlag;// 只显示一次公告
	
	/**
	 * Passed to MarketWaresActivity by both banner and retail clicks; it is null until the first
	 * non-null showTop, and in that case null is what gets passed.
	 */
	SchoolResult result;// 保存全局以便传递
	/**
	 * Kept only when its id is non-empty; the quick-pay click returns early while this is still
	 * null.
	 */
	QuickResult quickResult;
	
	boolean showPopup = true;
	
	/**
	 * Reloads every section when the children broadcast arrives; it is registered in
	 * onActivityCreated and unregistered in onDestroy.
	 */
	BroadcastReceiver subReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			initData();
			showPopup = false;
		}
	};
	
	public static MarketMainFragment getInstance() {
		
		MarketMainFragment fragment = new MarketMainFragment();
		
		Bundle bundle = new Bundle();
		
		fragment.setArguments(bundle);
		
		return fragment;
	}
	
	/**
	 * Only lyt_children reaches this method, through the binder's click listener.
	 */
	@Override
	public void onClick(View v) {
		
		if (v.getId() == R.id.lyt_children) {// 切换班级
			
			ActivityUtils.startActivity(getActivity(), MyChildrenChooseActivity.class);
		}
	}
	
	@Override
	public void showTop(SchoolResult result) {
		
		// An answer can arrive after the fragment has detached, with no activity to show it in.
		if (getActivity() == null) {
			return;
		}
		// A null result leaves the header untouched and skips showEmpty and both popups.
		if (result != null) {
			// 保存点击跳转使用
			this.result = result;
			
			GlideApp.with(HflApplication.getAppCtx())
					.load(result.getLogo_image_url())
					.placeholder(R.mipmap.default_nor)
					.into(mIvLogo);
			
			mSchoolName.setText(result.getShopName());
			mAnnounce.setText(result.getSchool_code());
			
			// The tip strings are formatted with the logged-in student's name, grade and class
			// taken from UserStore.
			mTvTipName.setText(String.format(getResources().getString(R.string.market_school_tip_name), UserStore.getUserLoginInfo().getStudentName()));
			mTvTipClass.setText(String.format(getResources().getString(R.string.market_school_tip_class), UserStore.getUserLoginInfo().getGradeName(),
				UserStore.getUserLoginInfo().getClassName()));
			
			// 零售
			GlideApp.with(HflApplication.getAppCtx())
					.load(result.getImage_url())
					.placeholder(R.mipmap.market_retail_bg)
					.into((ImageView) findViewById(R.id.iv_retail_banner));
			
			// The retail visibility set here feeds the showEmpty call that follows.
			if (result.isOpen()) {
				mLytRetail.setVisibility(View.VISIBLE);
			} else {
				mLytRetail.setVisibility(View.GONE);
			}
			
			// 空页面
			showEmpty();
			
			// 学校公告
			SchoolNotice notices = result.getNotices();
			// A notice is considered only once per instance, and only when notices are enabled and
			// one is present; the label lets the loop below leave this whole block, which skips
			// the save and the popup but still reaches the upgrade check.
			noticeBlock:
			if (!showFlag && result.isOpenNotice() && notices != null && notices.hasNotice()) {
				
				// 读取已经阅读的公告列表
				SchoolNoticeList list = SchoolNoticeList.load();
				if (list != null && list.getList() != null) {
					
					for (SchoolNotice notice : list.getList()) {
						// 数据包含这个公告，并且已阅读
						if (notices.equals(notice) && notice.isRead() && !notices.isForever()) {
							// A notice that equals one stored as read is skipped unless it is
							// marked forever; a forever notice therefore shows again on each new
							// fragment instance.
							break noticeBlock;
						}
					}
				} else {
					// Used when nothing was saved or the saved object has no entry list, so this
					// notice can still be recorded.
					list = new SchoolNoticeList();
				}
				
				// Marked read before it is stored, so the loop above matches it on a later load.
				notices.setRead();
				
				// 替换已阅读的公告
				List<SchoolNotice> taemp = new ArrayList<>();
				// Matches are collected first and removed afterwards, because removing inside a
				// for-each over the same list throws ConcurrentModificationException.
				for (SchoolNotice notice : list.getList()) {
					
					if (notices.equals(notice)) {
						taemp.add(notice);
					}
				}
				
				list.getList().removeAll(taemp);
				
				// After removeAll, the saved list holds exactly one entry equal to this notice,
				// and it is the one marked read.
				list.getList().add(notices);
				list.save();
				
				AnnouncePopwindow popwindow = new AnnouncePopwindow(getActivity(), notices);
				// Anchored to the activity's decor view so the popup is placed over the whole
				// window.
				popwindow.setAnchorView(getActivity().getWindow().getDecorView());
				popwindow.showPopWindow();
				
				showFlag = true;
			}
			
			// 提示升级
			if (result.isUpgradeAlert()) {
				// Unlike the notice, the upgrade prompt has no once-only guard and appears on
				// every showTop whose result asks for it.
				UpgradePopwindow popwindow = new UpgradePopwindow(getActivity(), result.getUpgradeAlertMsg());
				popwindow.setAnchorView(getActivity().getWindow().getDecorView());
				popwindow.showPopWindow();
			}
		}
	}
	
	@Override
	public void showBanner(BannerDetail[] list) {
		
		// Guards against a late answer arriving after the fragment has detached, as in showTop.
		if (getActivity() == null) {
			return;
		}
		// On a refresh the old banner list is removed; the visibility set in either branch is
		// provisional, because the list check below decides it.
		if (mPagerContainer.getChildCount() > 0) {// 刷新
			// 清空数据
			mPagerContainer.removeAllViews();
			
			mPagerContainer.setVisibility(View.GONE);
		} else {
			mPagerContainer.setVisibility(View.VISIBLE);
		}
		
		if (list != null && list.length > 0) {
			mPagerContainer.setVisibility(View.VISIBLE);
			
			NoScrollRecyclerView recyclerView = new NoScrollRecyclerView(getActivity());
			// -1 is MATCH_PARENT, so the list fills the container in both directions.
			mPagerContainer.addView(recyclerView, -1, -1);
			
			LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
			recyclerView.setLayoutManager(layoutManager);
			recyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(getActivity(), 3), SystemUtil.dip2px(getActivity(), 0)));
			
			BannerImageAdapter adapter = new BannerImageAdapter(getActivity(), list);
			
			recyclerView.setAdapter(adapter);
			
			adapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<BannerDetail>() {
				@Override
				public void onItemClick(View view, int position, BannerDetail data) {
					
					Bundle bundle = new Bundle();
					// The result field is read at click time, so the latest showTop value is sent,
					// or null if none has arrived yet.
					bundle.putSerializable("result", result);
					bundle.putSerializable("banner", data);
					
					ActivityUtils.startActivity(getActivity(), MarketWaresActivity.class, bundle);
				}
			});
			
		} else {
			mPagerContainer.setVisibility(View.GONE);
		}
		
		// 空页面
		showEmpty();
	}
	
	@Override
	public void showQuick(QuickResult result) {
		
		if (getActivity() == null) {
			return;
		}
		// A quick entry with an empty id counts as absent and hides the quick-pay section.
		if (result != null && StringUtil.isNotEmpty(result.getId())) {
			quickResult = result;
			
			GlideApp.with(HflApplication.getAppCtx())
					.load(result.getImg_url())
					.placeholder(R.mipmap.market_retail_bg)
					.into((ImageView) mLytConvenient.findViewById(R.id.iv_quick_banner));
			
			((TextView) mLytConvenient.findViewById(R.id.tv_quick_title_en)).setText(result.getEN_name());
			((TextView) mLytConvenient.findViewById(R.id.tv_quick_title)).setText(result.getName());
			
			mLytConvenient.setVisibility(View.VISIBLE);
		} else {
			mLytConvenient.setVisibility(View.GONE);
		}
		
		// 空页面
		showEmpty();
	}
	
	/**
	 * The empty view appears only when banners, retail and quick-pay are all GONE. For example, a
	 * closed shop with no banners and an empty quick id gives three GONE sections and shows the
	 * placeholder. The show methods only ever set VISIBLE or GONE on these sections.
	 */
	void showEmpty() {
		
		// 都不显示，显示为空
		if (mPagerContainer.getVisibility() == View.GONE && mLytRetail.getVisibility() == View.GONE && mLytConvenient.getVisibility() == View.GONE) {
			
			mLytEmpty.setVisibility(View.VISIBLE);
			((TextView) mLytEmpty.findViewById(R.id.tv_empty)).setText(getResources().getString(R.string.market_none));
			((ImageView) mLytEmpty.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.default_detail_none);
		} else {
			mLytEmpty.setVisibility(View.GONE);
		}
		
	}
	
	@Override
	public Context getContextImpl() {
		// Returns null once the fragment has detached; the show methods check for this themselves.
		return this.getActivity();
	}
	
	@Override
	public void complateLoaded() {
		if (getActivity() == null) {
			return;
		}
		((BaseActivity) getActivity()).doHideLoadingDialog();
		// Ends the refresh spinner whether the load came from a pull, the broadcast or the first
		// initData.
		mSvContent.onRefreshComplete();
	}
	
	@Override
	public void setPresenter(MarketMainContract.Presenter presenter) {
		this.mPresenter = presenter;
	}
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Without this call, onCreateOptionsMenu is never invoked for this fragment.
		setHasOptionsMenu(true);
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Registered on the activity, so the unregister in onDestroy has to go through an activity
		// too.
		getActivity().registerReceiver(subReceiver, new IntentFilter("com.bralevex.edu.cattle.children"));
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		getActivity().unregisterReceiver(subReceiver);
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Clearing first keeps items that are already present from being duplicated when
		// menu_market is added.
		menu.clear();
		inflater.inflate(R.menu.menu_market, menu);
		
		super.onCreateOptionsMenu(menu, inflater);
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void initView() {
		
		toolbar = initToolbar("", true);
		
		// The presenter is not stored here; mPresenter is filled only by setPresenter.
		new MarketMainPresenter(this);
		
		mSvContent.setScrollViewListener(new PullToRefreshScrollView.ScrollViewListener() {
			
			@Override
			public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
				
				// up is how far the scroll has gone past the background image. With a 600 px
				// image, y = 650 gives up = 50, so the shop name shows and the toolbar is
				// coloured; y = 200 gives −400, so the title clears and the toolbar turns
				// transparent. At exactly 0 the first branch wins.
				float up = y - mIvBg.getHeight();
				
				if (up >= 0) {
					
					((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(result != null ? result.getShopName() : "");
					
					toolbar.findViewById(R.id.fragment_toolbar).setBackgroundResource(R.drawable.main_color);
				} else if (up <= 0) {
					
					((TextView) toolbar.findViewById(R.id.toolbar_title)).setText("");
					
					toolbar.findViewById(R.id.fragment_toolbar).setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
				}
			}
		});
		
		// A pull runs the full initData path, including the loading dialog.
		mSvContent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
			
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				
				initData();
			}
		});
		
		((TextView) findViewById(R.id.tv_title_en)).setText("SCHOOL UNIFORMS TO RETAIL");
	}
	
	/**
	 * Casts the host to BaseActivity, so the fragment must sit in one; the dialog it shows is
	 * hidden by complateLoaded.
	 */
	@Override
	public void initData() {
		
		((BaseActivity) getActivity()).doShowLoadingDialog();
		
		mPresenter.start();
		
		findViewById(R.id.iv_bg_alpha).setAlpha(0.9f);
	}
	
	@Override
	public void initListener() {
		
		findViewById(R.id.lyt_retail).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				Bundle bundle = new Bundle();
				bundle.putSerializable("result", result);
				bundle.putSerializable("banner", new BannerDetail("2"));// 零售
				
				ActivityUtils.startActivity(getActivity(), MarketWaresActivity.class, bundle);
			}
		});
		
		findViewById(R.id.lyt_convenient).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Before a valid quick entry has arrived, the tap does nothing.
				if (quickResult == null) {
					return;
				}
				
				Bundle bundle = new Bundle();
				bundle.putSerializable("data", quickResult);
				ActivityUtils.startActivity(getActivity(), PayConvenientActivity.class, bundle);
			}
		});
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.fragment_market_main;
	}
}
