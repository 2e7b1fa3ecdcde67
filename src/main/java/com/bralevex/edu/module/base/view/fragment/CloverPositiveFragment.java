/*
 * Front side of the card that either shows the user's school or offers a default card that prompts
 * sign-in or school setup. initData picks which of the two card views is visible from the login
 * state and UserStore.getUserStatusType(). setData fills the logo, the shop name, the school code
 * and the grade and class line. Taps on the default card open code entry or login, taps on the
 * shop entry open the market screen, and taps on the whole layout either ask the parent
 * CloverFragment to animate or open login.
 */
package com.bralevex.edu.module.base.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;


import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.GlideApp;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.activity.LoginCodeActivity;
import com.bralevex.edu.module.market.model.SchoolResult;
import com.bralevex.edu.module.market.view.activity.MarketSchoolActivity;
import com.bralevex.edu.module.personal.view.activity.InputSchoolCodeActivity;

public class CloverPositiveFragment extends BaseFragment implements View.OnClickListener {
    View mLyt;

    FrameLayout cardView;
    FrameLayout cardViewDef;
    ImageView mIvLogo;
    TextView mSchool;
    TextView mAnnounce;
    TextView mTvClass;

    public CloverPositiveFragment() {
    }

    public static CloverPositiveFragment getInstance() {
        CloverPositiveFragment mFragment = new CloverPositiveFragment();
        Bundle bundle = new Bundle();
        mFragment.setArguments(bundle);
        return mFragment;
    }

    /**
     * A null result is ignored and the views keep their previous content.
     */
    public void setData(SchoolResult mLogInfo) {
        if (null == mLogInfo) {
            return;
        }
        GlideApp.with(HflApplication.getAppCtx()).load(mLogInfo.getLogo_image_url()).placeholder(R.mipmap.ic_launcher).into(mIvLogo);
        mSchool.setText(mLogInfo.getShopName());
        // mAnnounce shows the school code from the result.
        mAnnounce.setText(mLogInfo.getSchool_code());

        // Grade and class come from the stored login info, not from mLogInfo. They fill the two
        // placeholders of market_school_tip_class in that order.
        mTvClass.setText(String.format(getResources().getString(R.string.market_school_tip_class), UserStore.getUserLoginInfo().getGradeName(), UserStore.getUserLoginInfo().getClassName()));
    }

    @Override
    public void onClick(View view) {
        // Both ids are the views the binder routes here. Any other id falls through with no
        // action.
        switch (view.getId()) {
            case R.id.cv_banner_def:
                // A signed-in user goes on to enter a school code, and anyone else is sent to
                // login first.
                if (isLogin()) {
                    ActivityUtils.startActivity(getActivity(), InputSchoolCodeActivity.class);
                } else {
                    ActivityUtils.startActivity(getActivity(), LoginCodeActivity.class);
                }
                break;
            case R.id.tv_shop:
                ActivityUtils.startActivity(getActivity(), MarketSchoolActivity.class);
                break;
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_clover_school_card;
    }

    @Override
    public void initData() {
        //已登录且 UserStatusType 为 1 时显示学校卡片，否则显示默认卡片
        if (isLogin() && UserStore.getUserStatusType() == 1) {
            cardViewDef.setVisibility(View.GONE);
            cardView.setVisibility(View.VISIBLE);
        } else {
            cardViewDef.setVisibility(View.VISIBLE);
            cardView.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        mLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a signed-in user can flip the card. Anyone else is sent to login, and the
                // parent is then not cast at all.
                if (isLogin()) {
                    // The parent must be a CloverFragment, or this cast throws on click.
                    CloverFragment mCloverFragment = (CloverFragment) getParentFragment();
                    mCloverFragment.doAnimation();
                } else {
                    ActivityUtils.startActivity(getActivity(), LoginCodeActivity.class);
                }

            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
