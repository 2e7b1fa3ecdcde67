/*
 * Runs a two-step flow for changing the bound phone number. initParams reads the "phone" extra,
 * and initView shows the first step with it. Both step fragments report back through callbackFun1.
 * A bundle carrying a non-empty "code" is sent to the server by doSubmit; otherwise the second
 * step is pushed. A successful change stores the new number, sends a broadcast and returns to
 * BindMainActivity.
 */
package com.bralevex.edu.module.personal.view.activity;

import android.content.Intent;
import android.os.Bundle;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.service.NetworkFailure;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.personal.view.fragment.BindSetup1Fragment;
import com.bralevex.edu.module.personal.view.fragment.BindSetup2Fragment;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 绑定手机，详情
 *
 */

public class BindDetailActivity extends BaseActivity {
    BindSetup1Fragment fragment1;
    BindSetup2Fragment fragment2;

    String phone;

    @Override
    public void initParams() {
        // The extra may be absent, leaving phone null; it is handed to the first fragment as-is.
        phone = getIntent().getStringExtra("phone");

    }

    @Override
    public void initView() {
        initToolbar(R.string.setting_bind_main_title);
        fragment1 = BindSetup1Fragment.getInstance(phone);
        // No back-stack entry here, so pressing back on step one leaves the activity rather than
        // showing an empty container.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment1).commit();
    }

    @Override
    public void callbackFun1(Bundle arg) {
        // This local phone shadows the field, so the number submitted comes from the fragment's
        // bundle, not from the intent extra.
        String phone = arg.getString("phone");
        String code = arg.getString("code");
        if (StringUtil.isNotEmpty(code)) {
            //验证了短信验证码提交
            doSubmit(phone, code);
        } else {
            // Added to the back stack so back returns to step one; the last two animation ids play
            // when that entry is popped.
            fragment2 = BindSetup2Fragment.getInstance();
            //下一步
            getSupportFragmentManager().beginTransaction().setCustomAnimations(
                    R.anim.activity_anim_fade_in, R.anim.activity_anim_fade_out,
                    android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                    .replace(R.id.content, fragment2).addToBackStack(null).commit();
        }
    }

    void doSubmit(final String phoneNum, String code) {
        // phoneNum is final because the anonymous callback captures it for the success branch.
        APINewUtil.getUtil().changeBindMobile(phoneNum, code, new WDNewNetServiceCallback<ResponseData>(this) {
            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                // The local store changes only after the server accepts the new number; the error
                // callbacks below change nothing.
                UserStore.setUserPhoneNumber(phoneNum);
                BindDetailActivity.this.sendBroadcast(new Intent("com.bralevex.edu.cattle.information"));//通知个人信息界面更新
                // back to the BindMainActivity below, which reports the change to the settings screen
                ActivityUtils.startActivity(BindDetailActivity.this, BindMainActivity.class,
                        Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }

            // Client and network errors leave the user on the current fragment with no local
            // change made here.
            @Override
            protected void onClientError(int code, String message) {

            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_details;
    }
}
