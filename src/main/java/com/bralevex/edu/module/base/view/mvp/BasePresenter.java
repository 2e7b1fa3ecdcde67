/*
 * Declares the one entry call every presenter exposes: start.
 */
package com.bralevex.edu.module.base.view.mvp;

/**
 * Interface為界面和邏輯之間的接口
 *
 */
public interface BasePresenter {

    void start();
}
