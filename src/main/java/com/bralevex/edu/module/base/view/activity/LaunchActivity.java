/*
 * A launch screen with two paths, chosen by the stored privacy consent flag. Without consent, it
 * shows PrivatePopwindow once the decor view is ready: agreeing stores the flag and puts the guide
 * fragment in place, whose callback enters the home page, while declining finishes the screen.
 * With consent, it requests a launch ad sized to the screen and shows it with a countdown skip
 * label when the reply has an image and a positive duration; otherwise it goes on at once. Every
 * path to the home page goes through goHost, which the mDone flag lets run only once.
 */
package com.bralevex.edu.module.base.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.service.NetworkFailure;
import com.bralevex.edu.core.pref.PreferenceManager;
import com.bralevex.edu.core.utils.GlideApp;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.base.model.AdDic;
import com.bralevex.edu.module.base.model.AdResult;
import com.bralevex.edu.module.base.view.fragment.Guide3Fragment;
import com.bralevex.edu.module.base.view.widget.popup.PrivatePopwindow;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 启动页。First start: the privacy consent popup (declining closes the app, agreeing is
 * remembered), then the guide page, whose tap enters the home page. Later starts: the launch ad
 * when the server has one, shown for its duration (a tap follows its link), then the home page.
 */
public class LaunchActivity extends BaseActivity {
    /**
     * Preference key that is true once the user has agreed; nothing in this class clears it.
     */
    static final String KEY_PRIVATE_AGREE = "private_agree";

    ImageView mIvAd;
    TextView mTvSkip;
    CountDownTimer mTimer;
    /**
     * Set by the first goHost call, so a skip tap, ad tap, timer end or network reply that comes
     * later does nothing.
     */
    boolean mDone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_launch;
    }

    @Override
    public void initView() {
        mIvAd = findViewById(R.id.iv_ad);
        mTvSkip = findViewById(R.id.tv_skip);
        // Skip goes home without opening any ad target.
        mTvSkip.setOnClickListener(v -> goHost(null));
    }

    @Override
    public void initData() {
        if (PreferenceManager.getInst().getKeyBoolean(KEY_PRIVATE_AGREE, false)) {
            fetchAd();
            return;
        }
        PrivatePopwindow popup = new PrivatePopwindow(this, agree -> {
            if (agree) {
                PreferenceManager.getInst().setKey(KEY_PRIVATE_AGREE, true);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.lyt_guide, Guide3Fragment.getInstance()).commitAllowingStateLoss();
            } else {
                finish();
            }
        });
        View decor = getWindow().getDecorView();
        popup.setAnchorView(decor);
        // Posted so the popup is shown only after the decor view has been attached and laid out.
        decor.post(popup::showPopWindow);
    }

    /**
     * 引导页点击，进入首页
     */
    @Override
    public void callbackFun1(Bundle args) {
        goHost(null);
    }

    void fetchAd() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Screen width and height in pixels are sent as strings, for example "1080" and "2340".
        APINewUtil.getUtil().fetchAppLaunchAd(String.valueOf(dm.widthPixels), String.valueOf(dm.heightPixels),
                new WDNewNetServiceCallback<ResponseData<AdResult>>(this) {
                    @Override
                    protected void onSuccess(Call<ResponseData<AdResult>> call, Response<ResponseData<AdResult>> response, ResponseData<AdResult> data) {
                        AdResult ad = data.data;
                        // An ad with no image, or with a duration of 0 or less, counts as no ad;
                        // network failures and client errors below go home the same way.
                        if (ad != null && StringUtil.isNotEmpty(ad.adimg_show) && ad.duration > 0) {
                            showAd(ad);
                        } else {
                            goHost(null);
                        }
                    }

                    @Override
                    protected void onFailure(Call<ResponseData<AdResult>> call, NetworkFailure failure) {
                        goHost(null);
                    }

                    @Override
                    protected void onClientError(int code, String message) {
                        goHost(null);
                    }
                });
    }

    void showAd(final AdResult ad) {
        // The reply can arrive after the screen began finishing; in that case nothing is shown or
        // timed.
        if (isFinishing()) return;
        GlideApp.with(this).load(ad.adimg_show).into(mIvAd);
        mIvAd.setOnClickListener(v -> {
            Intent target = null;
            // Only the H5 and EXTERNAL redirect types build a target; any other type, or an empty
            // URL, makes a tap go home without one.
            if (StringUtil.isNotEmpty(ad.redirectUrl)) {
                if (AdDic.RedirectType.H5.equals(ad.redirectType)) {
                    target = new Intent(this, WebViewActivity.class).putExtra("url", ad.redirectUrl);
                } else if (AdDic.RedirectType.EXTERNAL.equals(ad.redirectType)) {
                    target = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.redirectUrl));
                }
            }
            goHost(target);
        });
        mTvSkip.setVisibility(View.VISIBLE);
        // duration is in seconds: 3 gives a 3000 ms countdown with a tick each second.
        mTimer = new CountDownTimer(ad.duration * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining time up, so 2400 ms left shows 3 and the last tick shows 1
                // rather than 0.
                mTvSkip.setText(getString(R.string.base_launch_skip, (int) Math.ceil(millisUntilFinished / 1000.0)));
            }

            @Override
            public void onFinish() {
                goHost(null);
            }
        }.start();
    }

    /**
     * Opens the home page with the extras this screen was started with, and then the ad's target
     * on top of it when there is one.
     */
    void goHost(Intent next) {
        if (mDone || isFinishing()) return;
        mDone = true;
        if (mTimer != null) mTimer.cancel();
        // putExtras copies the extras this screen was started with, so they reach HostActivity.
        Intent host = new Intent(this, HostActivity.class).putExtras(getIntent());
        if (next == null) {
            startActivity(host);
        } else {
            // startActivities puts the home page beneath the ad target, so backing out of the
            // target lands on the home page.
            startActivities(new Intent[]{host, next});
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps onFinish from firing after the screen is destroyed.
        if (mTimer != null) mTimer.cancel();
        super.onDestroy();
    }
}
