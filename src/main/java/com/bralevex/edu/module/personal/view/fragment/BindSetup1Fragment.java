/*
 * Shows the number to verify, sends it a code and checks the entered code with the server. onClick
 * validates the number before either action. A passing check calls report, which hands phone and
 * code in a Bundle to the host activity through FragmentCallBack. getPhone and next are protected
 * and can be overridden, changing where the number comes from or how the code is checked while the
 * send path and countdown stay the same.
 */
package com.bralevex.edu.module.personal.view.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvedex.client.kernel.listener.FragmentCallBack;
import com.lanvedex.client.kernel.utils.RegexUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.service.NetworkFailure;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.fragment.BaseFragment;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 绑定手机第一步：验证原手机号的短信验证码，通过后回调宿主进入第二步（不带 code）
 */
public class BindSetup1Fragment extends BaseFragment implements View.OnClickListener {

    TextView mTvTip;
    EditText mEtPhone;
    EditText mEtCode;
    TextView mTvSend;
    TextView mTvNext;

    /**
     * The number from the arguments, or the stored user number when none was passed.
     */
    String phone;
    /**
     * Set only after a send succeeds; cancelled in onDestroy.
     */
    CountDownTimer mTimer;

    public static BindSetup1Fragment getInstance(String phone) {
        BindSetup1Fragment fragment = new BindSetup1Fragment();
        Bundle args = new Bundle();
        args.putString("phone", phone);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bind_setup;
    }

    @Override
    public void initView() {
        // Requires the arguments bundle set by getInstance; without it getArguments returns null
        // and this line throws.
        phone = getArguments().getString("phone");
        if (StringUtil.isEmpty(phone)) {
            phone = UserStore.getUserPhoneNumber();
        }
        mTvTip.setText(R.string.bind_setup1_tip);
        mEtPhone.setText(phone);
        // The number is shown but locked; only the code is typed on this step.
        mEtPhone.setEnabled(false);
        mTvNext.setText(R.string.bind_next);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    protected String getPhone() {
        return phone;
    }

    @Override
    public void onClick(View v) {
        String mobile = getPhone();
        // Checked for both buttons, so an invalid number blocks sending and verifying alike.
        if (!RegexUtil.isPhone(mobile)) {
            ToastUtil.getInstance().showToast(getActivity(), R.string.regex_address_phone_);
            return;
        }
        if (v.getId() == R.id.tv_send) {
            sendCode(mobile);
            return;
        }
        // Any click other than tv_send counts as next; the code is trimmed before the empty check.
        String code = mEtCode.getText().toString().trim();
        if (StringUtil.isEmpty(code)) {
            ToastUtil.getInstance().showToast(getActivity(), R.string.bind_code_empty);
        } else {
            next(mobile, code);
        }
    }

    /**
     * The send button stays disabled for the 60 s countdown after the code is sent, and comes
     * back at once when sending fails.
     */
    void sendCode(String mobile) {
        // Disabled before the request, so a second tap cannot send again while it runs.
        mTvSend.setEnabled(false);
        APINewUtil.getUtil().forgetPwdStep1(mobile, new WDNewNetServiceCallback<ResponseData>(getActivity()) {
            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                // Runs 60000 ms in 1000 ms ticks; left / 1000 gives the whole seconds shown, so
                // 45500 ms left shows 45.
                mTimer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long left) {
                        mTvSend.setText(getString(R.string.bind_code_wait, (int) (left / 1000)));
                    }

                    @Override
                    public void onFinish() {
                        // When the countdown ends, the label is restored and sending is allowed
                        // again.
                        mTvSend.setText(R.string.bind_code_send);
                        mTvSend.setEnabled(true);
                    }
                }.start();
            }

            @Override
            protected void onClientError(int code, String message) {
                mTvSend.setEnabled(true);
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
                mTvSend.setEnabled(true);
            }
        });
    }

    protected void next(final String mobile, String code) {
        // Reports to the host only on success; these error and failure overrides do nothing,
        // leaving the user on this step.
        APINewUtil.getUtil().checkVcode(mobile, code, new WDNewNetServiceCallback<ResponseData>(getActivity()) {
            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                report(mobile, null);
            }

            @Override
            protected void onClientError(int code, String message) {
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
            }
        });
    }

    void report(String mobile, String code) {
        // The cast requires the host activity to implement FragmentCallBack; any other host throws
        // ClassCastException.
        Bundle args = new Bundle();
        args.putString("phone", mobile);
        args.putString("code", code);
        ((FragmentCallBack) getActivity()).callbackFun1(args);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A running timer is cancelled, so its ticks stop writing to mTvSend once the fragment is
        // destroyed.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
