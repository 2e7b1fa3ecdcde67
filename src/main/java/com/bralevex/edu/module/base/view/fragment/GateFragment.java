/*
 * Drives a landing screen: initView wires the banner list, pull-to-refresh and a video player over
 * a cover image, and initData fetches the index content to fill them. A successful response sets
 * the top texts and their colors and replaces the shared mDatas list that the adapter displays. It
 * may also show a platform notice popup once, start looping the school video and reload the cover
 * image. Every request outcome ends in complateLoaded, which hides the loading dialog and stops
 * the refresh spinner. Cover, banner card and login clicks arrive through onClick from the view
 * binder, while banner list taps go through the adapter listener set in initListener, which needs
 * mAdapter from initView.
 */
package com.bralevex.edu.module.base.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.service.NetworkFailure;
import com.bralevex.edu.core.utils.GlideApp;
import com.bralevex.edu.core.utils.IntentCenter;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.model.GateResult;
import com.bralevex.edu.module.base.model.SystemNoticeList;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.Notice2ActionProvider;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.activity.LoginCodeActivity;
import com.bralevex.edu.module.base.view.activity.WebViewActivity;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.adapter.RecyclerGateAdapter;
import com.bralevex.edu.module.base.view.play.IMPlayListener;
import com.bralevex.edu.module.base.view.play.IMPlayer;
import com.bralevex.edu.module.base.view.play.MPlayer;
import com.bralevex.edu.module.base.view.play.MPlayerException;
import com.bralevex.edu.module.base.view.play.MinimalDisplay;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.market.view.activity.MarketSchoolActivity;
import com.bralevex.edu.module.market.view.widget.AnnouncePopwindow;
import com.bralevex.edu.module.message.view.activity.AdviseActivity;
import com.bralevex.edu.module.personal.view.activity.InputSchoolCodeActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class GateFragment extends BaseLazyFragment implements View.OnClickListener {

    PullToRefreshScrollView mSvContent;
    ImageView mIvTop;
    TextView mTvTopTitle;
    TextView mTvTopTitleEn;
    TextView mTvTopDesc;
    RecyclerView mRecycler;

    SurfaceView surfaceView;

    MPlayer player;

    String playUrl;

    FrameLayout cardView;

    TextView mTvTran;

    Notice2ActionProvider mActionProvider;

    RecyclerGateAdapter mAdapter;
    List<GateResult.Banner> mDatas;

    /**
     * Refreshes the unread badge on the toolbar action provider when the notice broadcast arrives.
     * The null check covers broadcasts received before onCreateOptionsMenu has created the
     * provider.
     */
    BroadcastReceiver subReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.bralevex.edu.cattle.notice".equals(intent.getAction())) {
                if (mActionProvider != null) {
                    mActionProvider.setUnread(HflApplication.getAppCtx().getMessageCount());
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        // Unregisters the receiver added in onActivityCreated and releases the player before the
        // base teardown.
        getActivity().unregisterReceiver(subReceiver);
        if(player != null) {
            player.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.bralevex.edu.cattle.notice");
        getActivity().registerReceiver(subReceiver, filter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this the fragment's onCreateOptionsMenu is not called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes items already in the menu so the notice menu is not added on top of them.
        menu.clear();
        inflater.inflate(R.menu.menu_notice2, menu);
        // Kept so the receiver can push the unread count into this menu item's custom view.
        mActionProvider = (Notice2ActionProvider) MenuItemCompat.getActionProvider(menu.findItem(R.id.action_custom));

        super.onCreateOptionsMenu(menu, inflater);
    }

    public static GateFragment getInstance() {
        GateFragment frag = new GateFragment();
        frag.setArguments(new Bundle());
        return frag;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_market_gate;
    }

    @Override
    public void initListener() {

        mAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<GateResult.Banner>() {
            @Override
            public void onItemClick(View view, int position, GateResult.Banner data) {
                // Position decides the action. A tap at 1 on a custom banner opens chat, a tap at
                // 2 opens feedback or login, and any other tap opens the banner's redirect URL in
                // a web view. A non-custom banner at position 1 fails both tests and also opens
                // the web view.
                if (data.isCustom() && position == 1) {
                    IntentCenter.toChat(getActivity());
                } else if (position == 2) {
                    // Feedback needs a signed-in user, so guests are sent to the code login screen
                    // instead.
                    if (!UserStore.isUserLogin()) {
                        ActivityUtils.startActivity(getActivity(), LoginCodeActivity.class);
                    } else {
                        ActivityUtils.startActivity(getActivity(), AdviseActivity.class);
                    }
                } else {
                    Bundle bd = new Bundle();
                    bd.putString("url", data.getRedirectUrl());
                    ActivityUtils.startActivity(getActivity(), WebViewActivity.class, bd);
                }

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Cover image and banner card share one path. Guests go to login with flag "school",
            // signed-in non-students go to school code entry, and students open the school page.
            case R.id.iv_school:
            case R.id.cv_banner:
                if (!isLogin()) {
                    flag = "school";
                    jump();
                } else {
                    if (!isStudent()) {
                        ActivityUtils.startActivity(getActivity(), InputSchoolCodeActivity.class);
                    } else {
                        ActivityUtils.startActivity(getActivity(), MarketSchoolActivity.class);
                    }
                }
                break;
            case R.id.tv_login:
                ActivityUtils.startActivity(getActivity(), LoginCodeActivity.class);
                break;
        }
    }

    /**
     * Sent under the "flag" key by jump. onClick sets it to "school" before jumping, and nothing
     * here resets it, so later jumps also carry "school".
     */
    String flag = "";

    @Override
    public void jump() {
        Bundle bundle = new Bundle();
        bundle.putString("flag",flag);
        ActivityUtils.startActivity(getActivity(), LoginCodeActivity.class,bundle);
    }

    /**
     * Fills the three top text views from a single top-ad entry; onSuccess passes the first one.
     */
    void showUniformsGate(GateResult.TopAd item) {
        mTvTopTitle.setText(item.image_name_cn);
        mTvTopTitleEn.setText(item.image_name_en);
        mTvTopDesc.setText(item.ad_desc);
    }

    /**
     * Colors are a comma-separated list applied by index: the first to the title, the second to
     * the English title, the third to the description, and extra entries are ignored. For example
     * "#333333,#999999" colors the two titles and leaves the description unchanged.
     * Color.parseColor throws IllegalArgumentException for an entry it cannot parse.
     */
    void showUniformasGate(String color) {
        if(StringUtil.isEmpty(color)){
            return;
        }
        String[] cate = color.split(",");
        if(cate != null && cate.length > 0){
            for(int i = 0; i< cate.length;i++){
                if(i == 0){
                    mTvTopTitle.setTextColor(Color.parseColor(cate[i]));
                }
                if(i == 1){
                    mTvTopTitleEn.setTextColor(Color.parseColor(cate[i]));
                }
                if(i == 2){
                    mTvTopDesc.setTextColor(Color.parseColor(cate[i]));
                }
            }
        }
    }

    /**
     * The network callback can run after the fragment is detached, when there is no activity whose
     * dialog could be hidden.
     */
    public void complateLoaded() {
        if (getActivity() == null) {
            return;
        }
        ((BaseActivity) getActivity()).doHideLoadingDialog();
        mSvContent.onRefreshComplete();
    }

    @Override
    public void initView() {
        initToolbar();

        // Guests see the login panel and the tran text; signed-in users see neither.
        if (isLogin()) {
            findViewById(R.id.lyt_login).setVisibility(View.GONE);
            mTvTran.setVisibility(View.GONE);
        } else {
            findViewById(R.id.lyt_login).setVisibility(View.VISIBLE);
            mTvTran.setVisibility(View.VISIBLE);
        }

        // The adapter holds this same list instance, so onSuccess refreshes the rows by clearing
        // and refilling mDatas and then notifying, never by replacing it.
        mDatas = new ArrayList<GateResult.Banner>();
        mAdapter = new RecyclerGateAdapter(getActivity(), mDatas);
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecycler.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(getActivity(), 6.0F), 0));
        mRecycler.setAdapter(mAdapter);

        // Pulling down reruns initData, whose callbacks all end in complateLoaded to stop the
        // refresh indicator.
        mSvContent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                initData();
            }
        });

        player = new MPlayer();

        player.setDisplay(new MinimalDisplay(surfaceView));
        // When video starts the cover image is hidden so the surface shows through.
        // onRequestPermissionsResult reads that visibility to tell whether playback has begun.
        player.setPlayListener(new IMPlayListener() {
            @Override
            public void onStart(IMPlayer player1) {
                mIvTop.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onComplete(IMPlayer player) {

            }

            @Override
            public void onPause(IMPlayer player) {

            }
        });
        // Shows the cover URL stored in HflApplication.host_img by an earlier load while the new
        // request is pending, with a placeholder until the image arrives.
        GlideApp.with(HflApplication.getAppCtx()).load(HflApplication.host_img).placeholder(R.mipmap.default_nor)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mIvTop);
    }

    @Override
    public void initData() {
        ((BaseActivity) getActivity()).doShowLoadingDialog();

        // All three callbacks call complateLoaded, so the loading dialog shown above is hidden on
        // client error, network failure and success alike.
        APINewUtil.getUtil().getIndexPure(new WDNewNetServiceCallback<ResponseData<GateResult>>(getActivity()) {

            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                complateLoaded();
            }

            @Override
            protected void onFailure(Call<ResponseData<GateResult>> call, NetworkFailure t) {
                complateLoaded();
            }

            @Override
            protected void onSuccess(Call<ResponseData<GateResult>> call, Response<ResponseData<GateResult>> response, ResponseData<GateResult> data) {
                // A missing payload or a detached fragment stops here without touching the views.
                if (data.data == null || getActivity() == null) {
                    complateLoaded();
                    return;
                }

                List<GateResult.TopAd> topAdList = data.data.getSchool_uniform();
                if (topAdList != null && topAdList.size() > 0) {
                    GateResult.TopAd top = topAdList.get(0);

                    showUniformsGate(top);
                }
                List<GateResult.Banner> list = data.data.getCustom_instruction();
                // Cleared before the null check, so an absent banner list empties the rows instead
                // of keeping the old ones.
                mDatas.clear();
                if (list != null) {
                    mDatas.addAll(list);
                }

                // show the platform notice unless it was already read and is not permanent
                GateResult.SystemNotice notice = data.data.getPlatform_notice();
                // showFlag limits the popup to once per fragment instance. Otherwise the saved
                // list is searched for an equal notice already marked read. A match suppresses the
                // popup unless the new notice is forever.
                if (!showFlag && notice != null && notice.hasNotice()) {
                    SystemNoticeList nl = SystemNoticeList.load();
                    boolean flag = false;
                    if (nl == null || nl.getList() == null) {
                        nl = new SystemNoticeList();
                    } else {
                        for (GateResult.SystemNotice n : nl.getList()) {
                            if (notice.equals(n) && n.isRead() && !notice.isForever()) {
                                flag = true;
                                break;
                            }
                        }
                    }
                    if (!flag) {

                        // Every stored entry equal to this notice is removed and the read copy
                        // appended, so the saved list keeps one record per notice.
                        notice.setRead();

                        List<GateResult.SystemNotice> tempData = new ArrayList<>();
                        for (GateResult.SystemNotice sn : nl.getList()) {
                            if (notice.equals(sn)) {
                                tempData.add(sn);
                            }
                        }

                        nl.getList().removeAll(tempData);

                        nl.getList().add(notice);
                        nl.save();
                        AnnouncePopwindow window = new AnnouncePopwindow(getActivity(), notice);
                        window.setAnchorView(getActivity().getWindow().getDecorView());
                        window.showPopWindow();
                        showFlag = true;
                    }
                }

                // host_img is updated before the image load, so the next initView starts from this
                // cover.
                play(data.data.getSchool_video());
                HflApplication.host_img = data.data.getEntrance_image();
                GlideApp.with(HflApplication.getAppCtx()).load(HflApplication.host_img).placeholder(R.mipmap.default_nor)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(mIvTop);

                mAdapter.notifyDataSetChanged();
                complateLoaded();
                // Runs after complateLoaded, so a color string that fails to parse still leaves
                // the dialog hidden and the spinner stopped.
                showUniformasGate(data.data.getEntrance_font());
            }
        });
    }

    /**
     * playUrl is stored even while a video is playing, so a later replay uses the newest URL;
     * playback only starts when the player is idle. The URL is routed through the application's
     * proxy before being set as the source, set to loop and played.
     */
    public void play(String url) {
        if (StringUtil.isNotEmpty(url)) {
            if (player != null) {
                playUrl = url;
                if (player.isPlaying()) {
                    return;
                }

                try {
                    String proxyUrl = HflApplication.getProxy(getContext()).getProxyUrl(url);
                    this.player.setSource(proxyUrl);

                    this.player.setLooper();
                    this.player.play();
                } catch (MPlayerException e) {
                    e.printStackTrace();
                }
            }

        }

    }

    /**
     * Set once the notice popup has been shown, so later refreshes on this fragment skip the
     * notice check.
     */
    boolean showFlag = false;
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Retries playback after a permission result only if the cover is still visible (onStart
        // has not fired) and a URL has already been received.
        if(player != null && mIvTop.getVisibility() == View.VISIBLE) {
            if(StringUtil.isNotEmpty(playUrl)){
                play(playUrl);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The player follows the fragment's resume and pause; it is null only until initView has
        // created it.
        if(player != null){
            player.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(player != null){
            player.onPause();
        }
    }

}
