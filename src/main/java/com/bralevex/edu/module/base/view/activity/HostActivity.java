package com.bralevex.edu.module.base.view.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.FragmentTabHost;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.service.NetworkFailure;
import com.bralevex.edu.core.service.DicSyncService;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.model.LoginResult;
import com.bralevex.edu.module.base.utils.GuiUtils;
import com.bralevex.edu.module.base.view.fragment.GateFragment;
import com.bralevex.edu.module.base.view.widget.dialog.update.UpdateModelImpl;
import com.bralevex.edu.module.base.view.widget.dialog.update.UpdatePresenter;
import com.bralevex.edu.module.base.view.widget.dialog.update.UpdateViewImpl;
import com.bralevex.edu.module.market.view.activity.MarketSchoolActivity;
import com.bralevex.edu.module.market.view.fragment.TrolleyMainFragment;
import com.bralevex.edu.module.order.view.activity.MyOrdersActivity;
import com.bralevex.edu.module.personal.view.activity.InputSchoolCodeActivity;
import com.bralevex.edu.module.personal.view.fragment.UserCenterFragment;
import com.hyphenate.chat.EMClient;

import retrofit2.Call;
import retrofit2.Response;

public class HostActivity extends BaseActivity {
    /**
     * 跳转到订单
     */
    static final String JUMP_ORDER = "myorder";
    /**
     * 跳转到学校
     */
    static final String JUMP_SCHOOL = "school";

    /**
     * 初始化界面布局：fragment路径
     */
    private Class fragmentArray[] = {GateFragment.class, TrolleyMainFragment.class, UserCenterFragment.class};
    /**
     * tab图标初始化
     */
    private int mImageViewArray[] = {R.drawable.host_bottom_shopping, R.drawable.host_bottom_trolley,
            R.drawable.host_bottom_nor};


    /**
     * fragment title初始化
     */
    private int mTextviewArray[] = {R.string.host_tab1, R.string.host_tab3, R.string.host_tab4};
    /**
     * tab视图ID
     */
    private int[] mIdsArray = {R.id.tab1, R.id.tab2, R.id.tab3};
    /**
     * 底部tab容器
     */
    private FragmentTabHost mTabHost;
    /**
     * 布局加载器
     */
    private LayoutInflater layoutInflater;
    /**
     * 点击返回按钮时记录时间，两次时间差为2秒，两次返回按钮才可以退出应用
     */
    private long exitTime = 0L;

    String type;//activity启动类型

    String flag;

    LoginResult loginResult;

    TextView mIvHook;

    ViewGroup mTvContainer;

    int position;

    public void setTabShowWithIndex(int index) {
        // An index at or beyond the tab count is ignored.
        if (mTabHost.getTabWidget().getChildCount() > index)
            mTabHost.setCurrentTab(index);
    }

    /**
     * flag true hides the tab (GONE) and false shows it again.
     */
    public void setTabHide(int index, boolean flag) {
        if (mTabHost != null && mTabHost.getTabWidget() != null && mTabHost.getTabWidget().getChildCount() > index) {
            mTabHost.getTabWidget().getChildTabViewAt(index).setVisibility(flag ? View.GONE : View.VISIBLE);
        }
    }


    @Override
    public void initParams() {
        flag = getIntent().getStringExtra("flag");
        type = getIntent().getStringExtra("type");
    }

    /**
     * 初始化布局控件
     */
    @Override
    public void initView() {
        //启动字典同步服务
        Intent intent = new Intent(this, DicSyncService.class);
        // The service is started every time initView runs.
        startService(intent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if ("login".equals(type)) {
            }
        }

        //圆圈动效
        mTvContainer = findViewById(R.id.tv_container);
        mIvHook = findViewById(R.id.iv_hook);
        mTvContainer.setVisibility(View.GONE);
        // 0xFFFFFF has a zero alpha byte, so this background is fully transparent.
        mTvContainer.setBackgroundColor(0xFFFFFF);

        this.layoutInflater = LayoutInflater.from(this);


        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        mTabHost.getTabWidget().setDividerDrawable(null);


        // Runs 400 ms later on the main thread. By then the loop below has added all three tabs,
        // so getChildTabViewAt(1) and (2) exist.
        mTabHost.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mTabHost != null) {
                    mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
                        @Override
                        public void onTabChanged(String tabId) {
                            int currentTab = mTabHost.getCurrentTab();
                            getResources().getString(mTextviewArray[currentTab]);
                        }
                    });
                    if (!isLogin()) {
                        // Setting a click listener on a tab view replaces the TabWidget's own one.
                        // While logged out, tabs 1 and 2 open login instead of switching; they
                        // keep this listener, so after a login it switches them itself.
                        mTabHost.getTabWidget().getChildTabViewAt(2).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (isLogin()) mTabHost.setCurrentTab(2); else jumpLogin();
                            }
                        });
                        mTabHost.getTabWidget().getChildTabViewAt(1).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (isLogin()) mTabHost.setCurrentTab(1); else jumpLogin();
                            }
                        });
                    }
                    // A student goes straight to the school market. Anyone else first enters a
                    // school code, and the flag is passed along.
                    if (JUMP_SCHOOL.equals(flag)) {
                        if (isStudent()) {
                            ActivityUtils.startActivity(HostActivity.this, MarketSchoolActivity.class);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("flag", flag);
                            ActivityUtils.startActivity(HostActivity.this, InputSchoolCodeActivity.class, bundle);
                        }
                    }
                }
            }
        }, 400L);

        int count = fragmentArray.length;

        for (int i = 0; i < count; i++) {
            // The tab tag is the title resource id as a string. mTextviewArray, mImageViewArray
            // and mIdsArray are read by the same index, so each must have at least
            // fragmentArray.length entries.
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec("" + mTextviewArray[i]).setIndicator(getTabItemView(i));
            Bundle bundle = new Bundle();
            mTabHost.addTab(tabSpec, fragmentArray[i], bundle);
        }

        checkAppUpdate();
    }


    @Override
    public void initData() {
        // 未读消息数
        if (loginResult != null && loginResult.userid != 0) {
            EMClient.getInstance().chatManager().getUnreadMessageCount();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getNoticesNum();
    }

    void getNoticesNum() {
        // No request is sent while logged out. On failure or client error the stored count stays
        // as it was.
        if (!isLogin()) return;
        APINewUtil.getUtil().getMessageNum(new WDNewNetServiceCallback<ResponseData>(this) {
            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                // The count arrives as text and is read as a float, then truncated, e.g. "3.0"
                // gives 3. The broadcast lets other screens pick up the new count.
                int messageCount = (int) StringUtil.parseFloat(result.data.toString());
                HflApplication.getAppCtx().setMessageCount(messageCount);
                sendBroadcast(new Intent("com.bralevex.edu.cattle.notice"));
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {

            }

            @Override
            protected void onClientError(int statusCode, String message) {

            }
        });
    }

    /**
     * 获取bottombar view
     */
    private View getTabItemView(int index) {
        View view = layoutInflater.inflate(R.layout.widget_host_tab, null);

        ImageView imageView = (ImageView) view.findViewById(R.id.tab_iv_image);
        TextView textView = (TextView) view.findViewById(R.id.tab_tv_content);

        imageView.setImageResource(mImageViewArray[index]);
        textView.setText(mTextviewArray[index]);

        view.setId(mIdsArray[index]);
        view.setTag(mIdsArray[index]);

        return view;
    }

    /**
     * 检测APP升级
     */
    private void checkAppUpdate() {
        UpdateViewImpl updateView = new UpdateViewImpl(this);
        UpdatePresenter presenter = new UpdatePresenter(this, new UpdateModelImpl(), updateView);
        updateView.setPresenter(presenter);

        //检查版本升级
        presenter.checkUpdates(false);
    }

    /**
     * 启动页跳转到主页，再跳转一次
     *
     * @param intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without a "position" extra this selects the first tab.
        position = intent.getIntExtra("position", 0);
        setTabShowWithIndex(position);

        // This local flag comes from the new intent, not from the launch intent. Here a
        // non-student with the school flag is not sent anywhere.
        String flag = intent.getStringExtra("flag");
        if (JUMP_ORDER.equals(flag)) {
            ActivityUtils.startActivity(this, MyOrdersActivity.class);

        } else if (JUMP_SCHOOL.equals(flag)) {
            if (isStudent()) {
                ActivityUtils.startActivity(this, MarketSchoolActivity.class);
            }
        }
    }

    /**
     * 捕获返回事件按钮
     * <p/>
     * 按两次返回按钮退出应用
     */

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // The first press shows the tip and records its time. exitTime starts at 0, so the
            // first press always lands here. A second press within 2000 ms finishes the activity.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtil.getInstance().showToast(this, R.string.host_back_tip);
                exitTime = System.currentTimeMillis();
            } else {
                // Clearing keep-screen-on before finishing stops the flag from holding the screen
                // on during teardown.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                finish();
            }
            // Back is consumed in both branches, so the default back handling never runs for it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public int getLayoutId() {

        // The keyboard stays hidden on entry, and the window resizes when the keyboard does show.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN|
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        return R.layout.activity_host_main;
    }

    private void setupEnterAnimation() {
        Transition transition = TransitionInflater.from(this).inflateTransition(R.transition.arc_motion);
        getWindow().setSharedElementEnterTransition(transition);
        transition.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {

            }

            @Override
            public void onTransitionEnd(Transition transition) {
                // The listener removes itself, so the reveal runs once per enter transition.
                transition.removeListener(this);
                animateRevealShow();
            }

            @Override
            public void onTransitionCancel(Transition transition) {

            }

            @Override
            public void onTransitionPause(Transition transition) {

            }

            @Override
            public void onTransitionResume(Transition transition) {

            }
        });
    }

    private void animateRevealShow() {
        // The reveal is centred at half the width of mIvHook.
        GuiUtils.animateRevealShow(this, mTvContainer, mIvHook.getWidth() / 2, R.color.main_color,
                new GuiUtils.OnRevealAnimationListener() {
                    @Override
                    public void onRevealHide() {
                    }

                    @Override
                    public void onRevealShow() {
                        // After the reveal the container is hidden again and reset to transparent,
                        // the same state initView leaves it in.
                        mTvContainer.setVisibility(View.GONE);
                        mTvContainer.setBackgroundColor(0xFFFFFF);
                    }
                });
    }
}
