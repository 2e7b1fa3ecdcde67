/*
 * Signs the user in through one of three requests, codeLogin, login or weChatlogin, and in binding
 * mode through bindwx. LoginCallback answers every one of them: it hides the loading dialog and,
 * on success, hands the result to loginSuccess. The fields unionid and pwdMode are the shared
 * state: showMode reads them to choose which inputs and labels show, and submit reads them to
 * choose the request. A WeChat answer that is not yet bound sets unionid, so the next submit sends
 * the typed mobile and code to bindwx. A sent code starts a 60 second countdown on the send
 * button, which onDestroy cancels.
 */
package com.bralevex.edu.module.base.view.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.service.NetworkFailure;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.model.Login2Result;
import com.bralevex.edu.module.base.model.UserStore;
import com.lanvedex.client.kernel.utils.RegexUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 登录：手机号+验证码、账号+密码、微信。
 * A first WeChat login whose account has no mobile yet switches the screen to binding a mobile
 * (mobile + code). On success the tokens and user info are stored; with flag "school", or when
 * this screen is the only one left (sent here by a 401), the host is started afresh with the flag,
 * otherwise the screen just closes.
 */
public class LoginCodeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Compared with flag in loginSuccess; this value forces the host restart even when other
     * screens remain below this one.
     */
    static final String JUMP_SCHOOL = "school";

    /**
     * Taken from the "flag" extra; it may be null and is passed on unchanged to the host in
     * loginSuccess.
     */
    String flag;
    /** 微信首次登录、尚未绑定手机时的 unionid；不为空即处于绑定手机状态 */
    String unionid;
    /**
     * True when the password tab is selected; it is ignored while unionid is set, where showMode
     * and submit both fall back to the code inputs.
     */
    boolean pwdMode;

    View mLytTabs;
    View mLytCode;
    View mLytPwd;
    TextView mTvTitle;
    TextView mTvTabCode;
    TextView mTvTabPwd;
    TextView mTvSendCode;
    TextView mTvLogin;
    TextView mTvWechat;
    TextView mTvBindTip;
    EditText mEtMobile;
    EditText mEtCode;
    EditText mEtAccount;
    EditText mEtPassword;
    CountDownTimer mTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_code;
    }

    @Override
    public void initParams() {
        flag = getIntent().getStringExtra("flag");
    }

    @Override
    public void initView() {
        initToolbar(R.string.base_login_title);
        mTvTitle = findViewById(R.id.toolbar_title);
        mLytTabs = findViewById(R.id.lyt_tabs);
        mLytCode = findViewById(R.id.lyt_code);
        mLytPwd = findViewById(R.id.lyt_pwd);
        mTvTabCode = findViewById(R.id.tv_tab_code);
        mTvTabPwd = findViewById(R.id.tv_tab_pwd);
        mTvSendCode = findViewById(R.id.tv_send_code);
        mTvLogin = findViewById(R.id.tv_login);
        mTvWechat = findViewById(R.id.tv_wechat);
        mTvBindTip = findViewById(R.id.tv_bind_tip);
        mEtMobile = findViewById(R.id.et_mobile);
        mEtCode = findViewById(R.id.et_code);
        mEtAccount = findViewById(R.id.et_account);
        mEtPassword = findViewById(R.id.et_password);
        // The tabs and the send, login and WeChat views all go to onClick, which tells them apart
        // by view id.
        for (View v : new View[]{mTvTabCode, mTvTabPwd, mTvSendCode, mTvLogin, mTvWechat}) {
            v.setOnClickListener(this);
        }
        // Applies the starting state, with unionid null and pwdMode false, so the code tab shows.
        showMode();
    }

    /**
     * Recomputes every view that depends on unionid and pwdMode, so call it after changing either
     * field. In binding mode the tabs and WeChat button hide and the code layout shows whatever
     * pwdMode is.
     */
    void showMode() {
        boolean bind = unionid != null;
        mLytTabs.setVisibility(bind ? View.GONE : View.VISIBLE);
        mTvWechat.setVisibility(bind ? View.GONE : View.VISIBLE);
        mTvBindTip.setVisibility(bind ? View.VISIBLE : View.GONE);
        mLytCode.setVisibility(pwdMode && !bind ? View.GONE : View.VISIBLE);
        mLytPwd.setVisibility(pwdMode && !bind ? View.VISIBLE : View.GONE);
        mTvTabCode.setSelected(!pwdMode);
        mTvTabPwd.setSelected(pwdMode);
        mTvTitle.setText(bind ? R.string.base_login_bind_title : R.string.base_login_title);
        mTvLogin.setText(bind ? R.string.base_login_bind : R.string.base_login_btn);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tab_code:
                pwdMode = false;
                showMode();
                break;
            case R.id.tv_tab_pwd:
                pwdMode = true;
                showMode();
                break;
            case R.id.tv_send_code:
                sendCode();
                break;
            case R.id.tv_login:
                submit();
                break;
            case R.id.tv_wechat:
                // Without WeChat installed only a tip is shown; otherwise the result arrives in
                // authListener.
                UMShareAPI api = UMShareAPI.get(this);
                if (!api.isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    toast(R.string.pay_wx_tip);
                } else {
                    api.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                }
                break;
        }
    }

    void toast(int resId) {
        ToastUtil.getInstance().showToast(this, resId);
    }

    /**
     * Trims the input, so text of spaces alone counts as empty in the checks.
     */
    static String text(EditText et) {
        return et.getText().toString().trim();
    }

    /**
     * Checks the mobile with RegexUtil.isPhone before any request, then asks the server through
     * forgetPwdStep1 to send a code.
     */
    void sendCode() {
        String mobile = text(mEtMobile);
        if (!RegexUtil.isPhone(mobile)) {
            toast(R.string.base_login_mobile_tip);
            return;
        }
        // Disabled before the request so repeated taps can't send again; it is enabled again on
        // failure, on client error, or when the countdown finishes.
        mTvSendCode.setEnabled(false);
        APINewUtil.getUtil().forgetPwdStep1(mobile, new WDNewNetServiceCallback<ResponseData>(this) {
            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData data) {
                toast(R.string.base_login_code_sent);
                // Counts 60000 ms in 1000 ms steps; the label shows whole seconds left, e.g. 42700
                // ms remaining gives 42.
                mTimer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        mTvSendCode.setText(getString(R.string.base_login_code_wait, (int) (millisUntilFinished / 1000)));
                    }

                    @Override
                    public void onFinish() {
                        mTvSendCode.setEnabled(true);
                        mTvSendCode.setText(R.string.base_login_send_code);
                    }
                }.start();
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure failure) {
                mTvSendCode.setEnabled(true);
            }

            @Override
            protected void onClientError(int code, String message) {
                mTvSendCode.setEnabled(true);
            }
        });
    }

    /**
     * Validates the fields of the visible mode and toasts the first one that is missing, sending
     * nothing. Otherwise it shows the loading dialog and sends one request with a fresh
     * LoginCallback.
     */
    void submit() {
        if (pwdMode && unionid == null) {
            String account = text(mEtAccount);
            String password = text(mEtPassword);
            if (StringUtil.isEmpty(account)) {
                toast(R.string.base_login_account_tip);
            } else if (StringUtil.isEmpty(password)) {
                toast(R.string.base_login_password_tip);
            } else {
                doShowLoadingDialog();
                APINewUtil.getUtil().login(account, password, new LoginCallback());
            }
            return;
        }
        // Reached for the code tab and for binding mode.
        String mobile = text(mEtMobile);
        String code = text(mEtCode);
        if (!RegexUtil.isPhone(mobile)) {
            toast(R.string.base_login_mobile_tip);
        } else if (StringUtil.isEmpty(code)) {
            toast(R.string.base_login_code_tip);
        } else {
            doShowLoadingDialog();
            // A set unionid means a WeChat login came back unbound, so the mobile and code are
            // bound to it instead of logging in.
            if (unionid != null) {
                APINewUtil.getUtil().bindwx(mobile, unionid, code, new LoginCallback());
            } else {
                APINewUtil.getUtil().codeLogin(mobile, code, new LoginCallback());
            }
        }
    }

    /**
     * Receives the WeChat authorization; error and cancel both only show a failure toast.
     */
    final UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // The id from StringUtil.getUUID(data) is kept for bindwx in case the account turns
            // out unbound.
            final String id = StringUtil.getUUID(data);
            doShowLoadingDialog();
            APINewUtil.getUtil().weChatlogin(id, new LoginCallback() {
                @Override
                protected void onSuccess(Call<ResponseData<Login2Result>> call, Response<ResponseData<Login2Result>> response, ResponseData<Login2Result> result) {
                    // A bound account finishes like any other login. Otherwise the dialog is
                    // hidden here, because super.onSuccess, which would hide it, is skipped.
                    if (result.data.isBind()) {
                        super.onSuccess(call, response, result);
                    } else {
                        doHideLoadingDialog();
                        unionid = id;
                        showMode();
                    }
                }
            });
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            toast(R.string.base_login_wx_fail);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            toast(R.string.base_login_wx_fail);
        }
    };

    /**
     * Shared answer for every login request: each outcome hides the loading dialog shown before
     * the request, and only success goes on.
     */
    class LoginCallback extends WDNewNetServiceCallback<ResponseData<Login2Result>> {
        LoginCallback() {
            super(LoginCodeActivity.this);
        }

        @Override
        protected void onSuccess(Call<ResponseData<Login2Result>> call, Response<ResponseData<Login2Result>> response, ResponseData<Login2Result> result) {
            doHideLoadingDialog();
            loginSuccess(result.data);
        }

        @Override
        protected void onFailure(Call<ResponseData<Login2Result>> call, NetworkFailure failure) {
            doHideLoadingDialog();
        }

        @Override
        protected void onClientError(int code, String message) {
            doHideLoadingDialog();
        }
    }

    /**
     * Stores the token, refresh token, mobile and status through UserStore and fills the app's
     * user info before leaving.
     */
    void loginSuccess(Login2Result result) {
        UserStore.userLogin(result.token, result.refresh_token, result.userinfo.mobile, result.status);
        HflApplication.getAppCtx().fillInfo(result.userinfo);
        // The server's first-login tip shows only when isfirst is 1 and the text is non-empty.
        if (result.isfirst == 1 && StringUtil.isNotEmpty(result.firsttips)) {
            ToastUtil.getInstance().showToast(this, result.firsttips);
        }
        if (JUMP_SCHOOL.equals(flag) || isTaskRoot()) {
            Intent intent = new Intent(this, HostActivity.class);
            intent.putExtra("flag", flag);
            intent.putExtra("type", "login");
            // NEW_TASK together with CLEAR_TASK drops every screen in the task, so the host
            // becomes the only one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        // Runs in both cases; without the restart, the previous screen shows again.
        finish();
    }

    @Override
    protected void onDestroy() {
        // The timer may still be running; cancelling it stops onTick from updating the button
        // after the screen is gone.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }
}
