/*
 * Loads one URL into a WebView and shows the page's title in the toolbar through a
 * WebChromeClient; the back key walks the WebView history before closing.
 */
package com.bralevex.edu.module.base.view.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.StringUtil;

/**
 * 网页：打开 extra "url" 的页面，标题跟随网页标题，返回键先回退网页
 */
public class WebViewActivity extends BaseActivity {
    WebView mWebView;
    String url;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initParams() {
        url = getIntent().getStringExtra("url");
    }

    @Override
    public void initView() {
        // Starts with an empty title until onReceivedTitle supplies one.
        initToolbar("");
        final TextView title = findViewById(R.id.toolbar_title);
        mWebView = findViewById(R.id.webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String text) {
                title.setText(text);
            }
        });
    }

    @Override
    public void initData() {
        // A null or empty url leaves the page blank.
        if (StringUtil.isNotEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
