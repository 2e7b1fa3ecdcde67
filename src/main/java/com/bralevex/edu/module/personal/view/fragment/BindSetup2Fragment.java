/*
 * Second step of binding a phone: reuses the first step's form, relabels its tip and button, reads
 * the number the user typed, and on next reports that number with its code through report.
 */
package com.bralevex.edu.module.personal.view.fragment;

import android.os.Bundle;

import com.bralevex.edu.R;

/**
 * 绑定手机第二步：新手机号和它的验证码一起回调宿主提交
 */
public class BindSetup2Fragment extends BindSetup1Fragment {

    public static BindSetup2Fragment getInstance() {
        BindSetup2Fragment fragment = new BindSetup2Fragment();
        // Arguments start as an empty Bundle rather than null.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void initView() {
        mTvTip.setText(R.string.bind_setup2_tip);
        mTvNext.setText(R.string.bind_submit);
    }

    @Override
    protected String getPhone() {
        return mEtPhone.getText().toString().trim();
    }

    @Override
    protected void next(String mobile, String code) {
        report(mobile, code);
    }
}
