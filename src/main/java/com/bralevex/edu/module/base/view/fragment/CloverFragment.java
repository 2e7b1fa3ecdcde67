/*
 * Shows a refreshable screen whose content area holds one of two child fragments, a positive side
 * filled with the school result and a negative side filled with the student info. doAnimation
 * flips between them with custom animations. The fragment is the presenter's view: showTop and
 * showPure receive data and update only the side on display, and complateLoaded ends the loading
 * dialog and the pull-to-refresh state. A broadcast receiver, registered after the base setup and
 * removed in onDestroy, updates the unread count on a menu action provider. When the user is not
 * logged in, the login layout and mTvTran are shown.
 */
package com.bralevex.edu.module.base.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.bralevex.edu.R;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.Notice2ActionProvider;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.activity.LoginCodeActivity;
import com.bralevex.edu.module.base.view.mvp.CloverContract;
import com.bralevex.edu.module.base.view.mvp.CloverPresenter;
import com.bralevex.edu.module.market.model.SchoolResult;

public class CloverFragment extends BaseFragment implements View.OnClickListener, CloverContract.View {

    /**
     * Records which side is showing. setData, showTop, showPure and the deferred update in
     * doAnimation all use it to decide which child receives data.
     */
    boolean isPositive = true;

    View view;

    PullToRefreshScrollView mSvContent;

    TextView mTvTran;

    /**
     * Keeps the latest school result, so a later flip back to the positive side can fill it
     * without a new load.
     */
    SchoolResult schoolResult;

    public static CloverFragment getInstance() {
        // The arguments bundle is empty; the fragment reads no arguments.
        CloverFragment fragment = new CloverFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    Notice2ActionProvider mActionProvider;

    /**
     * Updates the badge only for the notice action, and only after onCreateOptionsMenu has set the
     * action provider; broadcasts that arrive before that are ignored.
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
        getActivity().unregisterReceiver(subReceiver);
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.bralevex.edu.cattle.notice");
        // Registration happens after super.onActivityCreated, so the init hooks have already run;
        // it is paired with the unregister call in onDestroy.
        getActivity().registerReceiver(subReceiver, intentFilter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the framework never calls onCreateOptionsMenu, and the action provider
        // would never be set.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is cleared first, so only this fragment's items remain.
        menu.clear();
        inflater.inflate(R.menu.menu_notice2, menu);
        MenuItem item = menu.findItem(R.id.action_custom);
        mActionProvider = (Notice2ActionProvider) MenuItemCompat.getActionProvider(item);
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login: //登录
                ActivityUtils.startActivity(getActivity(), LoginCodeActivity.class);
                break;
        }
    }

    public void doAnimation() {
        // The enabled state of the content view serves as a lock: it is cleared at the start of a
        // flip and set again after 1500 ms, so calls made during that time do nothing.
        if (view.isEnabled()) {
            view.setEnabled(false);

            if (currFragment != null) {
                // Example: with the positive child showing, the negative child replaces it,
                // isPositive becomes false, and the posted task below then gives it the student
                // info.
                if (currFragment == positiveFragment) {
                    AnimationRotate(negativeFragment);
                    currFragment = negativeFragment;
                    isPositive = false;
                } else {
                    AnimationRotate(positiveFragment);
                    currFragment = positiveFragment;
                    isPositive = true;
                }
            }

            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The re-enable step is skipped if the fragment has left its activity or the
                    // activity is finishing.
                    if (getActivity() == null) {
                        return;
                    }

                    if (getActivity().isFinishing()) {
                        return;
                    }

                    view.setEnabled(true);
                }
            }, 1500);

            // The data update is posted to run later on the UI thread instead of during this call.
            view.post(new Runnable() {
                @Override
                public void run() {
                    if (isPositive) {
                        positiveFragment.setData(schoolResult);
                    } else {
                        negativeFragment.setData(HflApplication.getAppCtx().getUserInfo().student);
                    }
                }
            });
        }
    }

    CloverPositiveFragment positiveFragment;
    CloverNegativeFragment negativeFragment;
    BaseFragment currFragment;

    private void AnimationRotate(Fragment mCurrentFragment) {
        // Enter, exit, pop-enter and pop-exit animations are set before replace, so the swap in
        // contentFrame is animated.
        FragmentManager ft = getChildFragmentManager();
        FragmentTransaction transaction = ft.beginTransaction();
        transaction.setCustomAnimations(R.anim.left_in, R.anim.left_out, R.anim.right_in, R.anim.right_out);
        transaction.replace(R.id.contentFrame, mCurrentFragment).commit();
    }


    public void setData() {
        if (getActivity() == null) {
            return;
        }

        if (getActivity().isFinishing()) {
            return;
        }

        // Fresh child instances are made on every call, and the one matching isPositive replaces
        // whatever contentFrame holds.
        positiveFragment = CloverPositiveFragment.getInstance();

        negativeFragment = CloverNegativeFragment.getInstance();

        if (isPositive) {
            currFragment = positiveFragment;
        } else {
            currFragment = negativeFragment;
        }
        FragmentManager ft = getChildFragmentManager();
        FragmentTransaction transaction = ft.beginTransaction();
        transaction.replace(R.id.contentFrame, currFragment);
        transaction.commit();
    }

    @Override
    public void showTop(SchoolResult schoolResult) {
        // Cached even when the negative side is showing, so doAnimation can use it after a flip.
        this.schoolResult = schoolResult;
        if (isPositive) {
            positiveFragment.setData(schoolResult);
        }
    }

    @Override
    public void showPure() {
        if (!isPositive) {
            negativeFragment.setData(HflApplication.getAppCtx().getUserInfo().student);
        }

        // Runs whether or not the negative side was updated, so each showPure call ends the
        // loading dialog and the refresh state.
        complateLoaded();
    }

    @Override
    public Context getContextImpl() {
        return getActivity();
    }

    @Override
    public void complateLoaded() {
        if (getActivity() == null) {
            return;
        }
        ((BaseActivity) getActivity()).doHideLoadingDialog();
        mSvContent.onRefreshComplete();
    }

    CloverContract.Presenter mPresenter;

    @Override
    public void setPresenter(CloverContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void initView() {
        // An empty title leaves the toolbar blank, and this overload turns off the home button.
        initToolbar("");
        if (isLogin()) {
            findViewById(R.id.lyt_login).setVisibility(View.GONE); //登录界面隐藏
            mTvTran.setVisibility(View.GONE);
        } else {
            findViewById(R.id.lyt_login).setVisibility(View.VISIBLE); //登录
            mTvTran.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        if (mPresenter == null) {
            // the presenter registers itself through setPresenter
            new CloverPresenter(this);
        }
        // Relies on the presenter's constructor having already called setPresenter; after that,
        // the load starts and setData builds the child fragments.
        mPresenter.start();
        setData();
    }

    @Override
    public void initListener() {
        // Each pull starts the presenter again; the refresh indicator is closed later, in
        // complateLoaded.
        mSvContent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                mPresenter.start();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_market_clover;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
