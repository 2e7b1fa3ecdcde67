/*
 * Declares the four setup hooks a screen implements, with no default behavior.
 */
package com.bralevex.edu.module.base.view.activity;

/**
 * 页面初始化的约定：布局、参数、视图、数据，按此顺序调用
 */
public interface IBaseActivity {

    int getLayoutId();

    void initParams();

    void initView();

    void initData();
}
