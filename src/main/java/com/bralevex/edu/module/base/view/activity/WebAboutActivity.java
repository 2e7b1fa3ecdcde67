/*
 * Shows one of three server-supplied HTML pages in a WebView, chosen by the string extra "about"
 * on the launching intent. initParams stores that extra, and initData reads it, so initParams has
 * to run first. initData sends one request through APINewUtil, and each success callback loads
 * result.data.html into mWebView. onStart sets the toolbar title from the same value, so the
 * request and the title match. Any value other than "true", "protol" or "private", or a missing
 * extra, sends no request and sets no title.
 */
package com.bralevex.edu.module.base.view.activity;

import android.text.TextUtils;
import android.webkit.WebView;

import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.service.NetworkFailure;
import com.bralevex.edu.module.base.model.HtmlResult;

import butterknife.BindView;
import retrofit2.Response;

/**
 *
 * Describe:关于我们
 *
 */

public class WebAboutActivity extends BaseActivity {


    @BindView(R.id.webview)
    WebView mWebView;
    /**
     * Raw value of the "about" extra. It is null when the intent carries none, and every check
     * below handles that through TextUtils.isEmpty.
     */
    String about;

    @Override
    public void initParams() {
        about=getIntent().getStringExtra("about");
    }

    @Override
    public void initData() {
        // The value "true" fetches through aboutUs, "protol" through privatetk and "private"
        // through potroel. The three callbacks are the same apart from the call they answer.
        if (!TextUtils.isEmpty(about)&&about.equals("true")) {
            APINewUtil.getUtil().aboutUs(new WDNewNetServiceCallback<ResponseData<HtmlResult>>(this) {

                @Override
                protected void onSuccess(retrofit2.Call<ResponseData<HtmlResult>> call, Response<ResponseData<HtmlResult>> response, ResponseData<HtmlResult> result) {
                    // The HTML arrives as a string, not a URL, so it is passed to the WebView with
                    // an explicit UTF-8 content type. Failures and client errors do nothing, which
                    // leaves the page blank.
                    mWebView.loadData(result.data.html,"text/html; charset=UTF-8", null);
                }

                @Override
                protected void onFailure(retrofit2.Call<ResponseData<HtmlResult>> call, NetworkFailure t) {

                }

                @Override
                protected void onClientError(int code, String message) {

                }
            });
        }else if(!TextUtils.isEmpty(about)&&about.equals("protol")) {
            APINewUtil.getUtil().privatetk(new WDNewNetServiceCallback<ResponseData<HtmlResult>>(this) {

                @Override
                protected void onSuccess(retrofit2.Call<ResponseData<HtmlResult>> call, Response<ResponseData<HtmlResult>> response, ResponseData<HtmlResult> result) {
                    mWebView.loadData(result.data.html,"text/html; charset=UTF-8", null);
                }

                @Override
                protected void onFailure(retrofit2.Call<ResponseData<HtmlResult>> call, NetworkFailure t) {

                }

                @Override
                protected void onClientError(int code, String message) {

                }
            });
        }else if(!TextUtils.isEmpty(about)&&about.equals("private")) {
            APINewUtil.getUtil().potroel(new WDNewNetServiceCallback<ResponseData<HtmlResult>>(this) {

                @Override
                protected void onSuccess(retrofit2.Call<ResponseData<HtmlResult>> call, Response<ResponseData<HtmlResult>> response, ResponseData<HtmlResult> result) {
                    mWebView.loadData(result.data.html,"text/html; charset=UTF-8", null);
                }

                @Override
                protected void onFailure(retrofit2.Call<ResponseData<HtmlResult>> call, NetworkFailure t) {

                }

                @Override
                protected void onClientError(int code, String message) {

                }
            });
        }
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Uses the same three values as initData and maps them to the about, protol and private
        // title strings.
        if (!TextUtils.isEmpty(about)&&about.equals("true")) {
            initToolbar(R.string.setting_about_label);
        }else if(!TextUtils.isEmpty(about)&&about.equals("protol")){
            initToolbar(R.string.setting_protol);
        }else if(!TextUtils.isEmpty(about)&&about.equals("private")){
            initToolbar(R.string.setting_private_label);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_about;
    }
}
