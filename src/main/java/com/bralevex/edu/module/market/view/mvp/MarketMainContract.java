/*
 * Defines the view and presenter pair for the market home screen. The screen shows a top school
 * section, a banner list and a quick product list, each loaded by its own presenter call.
 */
package com.bralevex.edu.module.market.view.mvp;

import android.content.Context;

import com.bralevex.edu.module.base.view.mvp.BasePresenter;
import com.bralevex.edu.module.base.view.mvp.BaseView;
import com.bralevex.edu.module.market.model.BannerDetail;
import com.bralevex.edu.module.market.model.QuickResult;
import com.bralevex.edu.module.market.model.SchoolResult;

public interface MarketMainContract {
    interface View extends BaseView<Presenter> {
        /**
         * 获取到Context
         */
        Context getContextImpl();

        /**
         * 显示Banner数据
         */
        void showBanner(BannerDetail[] data);

        /**
         * 加载完成
         */
        void complateLoaded();

        /**
         * Receives the SchoolResult loaded by fetchHome.
         */
        void showTop(SchoolResult data);

        //展示商品界面
        void showQuick(QuickResult data);
    }

    interface Presenter extends BasePresenter {
        void getBanner();

        void fetchHome();

        void quickList();
    }
}
