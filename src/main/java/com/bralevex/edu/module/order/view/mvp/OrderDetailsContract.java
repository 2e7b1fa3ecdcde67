/*
 * Declares the paired view and presenter roles for the order details screen. The presenter runs
 * network requests and then drives the view through its callbacks. The view hands it a Context for
 * those requests, and the view is told when loading has finished whether or not the request
 * succeeded.
 */
package com.bralevex.edu.module.order.view.mvp;

import android.content.Context;

import com.bralevex.edu.module.base.view.mvp.BasePresenter;
import com.bralevex.edu.module.base.view.mvp.BaseView;
import com.bralevex.edu.module.order.model.OrderDetailModel;
import com.bralevex.edu.module.order.model.OrderItemModel;

import java.util.List;

public interface OrderDetailsContract {

    /**
     * The screen side. The presenter calls complateLoaded on every outcome, then calls
     * showOrderDetail, showFragment and showStatus in that order on success.
     */
    interface View extends BaseView<Presenter>{
        /**
         * 页面加载完成
         */
        void complateLoaded();
        /**
         * 订单信息
         * @param model
         */
        void showOrderDetail(OrderDetailModel model);

        void showFragment();

        void showStatus();
        /**
         * 更新尺寸
         */
        void syncSize(List<OrderItemModel> mDatas);
        /**
         * Supplies the Context the presenter passes to each network callback it creates.
         */
        Context getContextImpl();
    }

    /**
     * The logic side. Each method starts an asynchronous request whose result comes back through
     * View methods rather than a return value.
     */
    interface Presenter extends BasePresenter{
        /**
         * 获取订单详情
         */
        void getOrderDetail(OrderDetailModel orderInfo);

        /**
         * 更新尺寸
         * @param ordersn
         */
        void updateSize(String ordersn, List<OrderItemModel> mDatas);

        /**
         * 取消订单
         * @param ordersn
         */
        void orderCancel(String ordersn);
    }
}
