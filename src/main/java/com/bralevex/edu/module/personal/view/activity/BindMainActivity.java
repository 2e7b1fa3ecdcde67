/*
 * Shows the stored phone number and opens the change or help screen. onResume rereads the number
 * each time the screen comes back, keeps the last one seen in phone, and sets RESULT_OK once it
 * differs.
 */
package com.bralevex.edu.module.personal.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.bralevex.edu.R;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.activity.BaseActivity;

/**
 * 绑定手机，当前绑定的手机号；更换手机号进入 BindDetailActivity，收不到验证码进入 BindHelpActivity
 */
public class BindMainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled in by BindMainActivity$$ViewBinder.
     */
    TextView mTvMobile;

    /**
     * null until the first onResume, so opening the screen never counts as a change.
     */
    String phone;

    @Override
    public void initView() {
        initToolbar(R.string.setting_bind_main_title);
    }

    /**
     * BindDetailActivity comes back here after a change; a new number is reported to the
     * settings screen with RESULT_OK so it reloads.
     */
    @Override
    public void onResume() {
        super.onResume();
        String mobile = UserStore.getUserPhoneNumber();
        // For example, the first resume with number A only stores A; returning with B sets
        // RESULT_OK and stores B.
        if (phone != null && !phone.equals(mobile)) {
            setResult(RESULT_OK);
        }
        phone = mobile;
        mTvMobile.setText(getResources().getString(R.string.bind_main_mobile, mobile));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_change:
                Intent intent = new Intent(this, BindDetailActivity.class);
                // Passes the number read at the last onResume.
                intent.putExtra("phone", phone);
                startActivity(intent);
                break;
            case R.id.tv_help:
                ActivityUtils.startActivity(this, BindHelpActivity.class);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_main;
    }
}
