/*
 * Order detail screen that loads an order through OrderPresenter and passes each action button to
 * the IOrderState chosen for the order's status. initParams takes the order from the "data" extra.
 * initView creates the presenter, the four state objects and the group fragment, and initData asks
 * the presenter for the details. The view callbacks showOrderDetail, showFragment and showStatus
 * then fill the item list, the fragment and the current state. The activity also answers the
 * states' questions about which items can be refunded, and turns a size-update result into a popup
 * whose commit sends the change through the presenter.
 */
package com.bralevex.edu.module.order.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.View;

import com.flyco.dialog.listener.OnBtnClickL;
import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.widget.dialog.IOSDialog;
import com.bralevex.edu.module.order.model.ORDER_DETAILS_TYPE;
import com.bralevex.edu.module.order.model.OrderDetailModel;
import com.bralevex.edu.module.order.model.OrderItemModel;
import com.bralevex.edu.module.order.model.REFUND_TYPE;
import com.bralevex.edu.module.order.model.ReasonDic;
import com.bralevex.edu.module.order.view.activity.state.IOrderState;
import com.bralevex.edu.module.order.view.activity.state.OrderBaseState;
import com.bralevex.edu.module.order.view.activity.state.OrderCancelState;
import com.bralevex.edu.module.order.view.activity.state.OrderPayState;
import com.bralevex.edu.module.order.view.activity.state.OrderSizeState;
import com.bralevex.edu.module.order.view.activity.state.OrderUnpayState;
import com.bralevex.edu.module.order.view.fragment.MyOrderDetailsBaseFragment;
import com.bralevex.edu.module.order.view.fragment.MyOrderDetailsGroupFragment;
import com.bralevex.edu.module.order.view.mvp.OrderDetailsContract;
import com.bralevex.edu.module.order.view.mvp.OrderPresenter;
import com.bralevex.edu.module.order.view.widget.ChooseSizePopwindow;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 设计说明:我的订单
 */
public class MyOrdersDetailsActivity extends BaseActivity implements View.OnClickListener , OrderBaseState.IViewCallBack, OrderDetailsContract.View {
    /**
     * state starts as cancelState and is replaced by showStatus; every button click acts on
     * whichever state is current.
     */
    IOrderState cancelState, unpayState, payState, sizeState, state;
    /**
     * Only activity results with this request code and RESULT_OK are handled.
     */
    public static final int REQUEST_CODE_SIZEUPDATE = 11;
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order_detail;
    }

    @Override
    public Context getContextImpl() {
        return this;
    }

    IOSDialog cancelDialog;
    MyOrderDetailsBaseFragment fragment;

    @Override
    public ORDER_DETAILS_TYPE getType() {
        return fragment.getType();
    }

    ChooseSizePopwindow mChooseSizePop;
    OrderDetailsContract.Presenter mPresenter;

    /**
     * Returns true as soon as one item in mDatas passes the filter. An item is skipped when it is
     * sending, or when its ReasonDic type is at least 1, unless it is a HUANHUO item with type 2.
     * For example, a non-sending item with type 0 counts, and so does a HUANHUO item with type 2.
     */
    @Override
    public boolean hasRefundDatas() {
        if (null != mDatas)
            for (OrderItemModel model : mDatas) {
                if (model.isSending() || (ReasonDic.getType(model) >= 1 &&
                        (!REFUND_TYPE.HUANHUO.getWebType().equals(model.getType()) ||
                                ReasonDic.getType(model) != 2)))
                    continue;
                return true;
            }

        return false;
    }

    /**
     * Uses the same filter as hasRefundDatas, but applies it to the fragment's item list and
     * collects every item that passes.
     */
    @Override
    public ArrayList<OrderItemModel> getRefundDatas() {
        ArrayList<OrderItemModel> list = new ArrayList<>();
        List<OrderItemModel> ret;
        ret = new ArrayList<>();
        List<OrderItemModel> datas = fragment.getDatas();

        if (null != datas)
            for (OrderItemModel model : datas) {
                if (model.isSending() || (ReasonDic.getType(model) >= 1 &&
                        (!REFUND_TYPE.HUANHUO.getWebType().equals(model.getType()) ||
                                ReasonDic.getType(model) != 2)))
                    continue;
                list.add(model);
            }
        return list;
    }

    /**
     * Collects the ids of every item except TUIKUAN items whose ReasonDic type is 1 or 2. For
     * example, a TUIKUAN item with type 3 is still included.
     */
    @Override
    public HashSet<String> getUnRefund() {
        HashSet<String> set = new HashSet<>();
        if (null != mDatas)
            for (OrderItemModel bean : mDatas)
                if (REFUND_TYPE.TUIKUAN.getWebType().equals(bean.getType()) &&
                        (ReasonDic.getType(bean) == 1 || ReasonDic.getType(bean) == 2))
                    continue;
                else set.add(bean.getId());
        return set;
    }

    OrderDetailModel orderBean;

    /**
     * The dialog is created once and reused. Its confirm button calls cancel on the current state,
     * so state should already match the order.
     */
    void makeDialog() {
        if (cancelDialog == null)
            cancelDialog = new IOSDialog(this);
        cancelDialog.isTitleShow(false).content(R.string.order_my_option_cancel_define).btnNum(2).btnText(new int[]{R.string.normal_cancel, R.string.normal_define}).setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                cancelDialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                state.cancel(orderBean);
                cancelDialog.dismiss();
            }
        });
        cancelDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel://取消订单
                makeDialog();


                break;
            case R.id.btn_pay://付款
                state.pay(orderBean);


                break;

            case R.id.btn_refund:
                state.refund(orderBean);

                break;

            case R.id.btn_size:
                state.sizeupdate(orderBean);


                break;
            case R.id.btn_comment://评价
                state.comment(orderBean);

                break;
        }
    }

    /**
     * Hides fyt_bg and picks the state from the order status: 0 gives unpay, 1 and 2 give pay, -1
     * gives cancel, and -2 gives size. Any other status keeps the previous state, which starts as
     * cancelState.
     */
    @Override
    public void showStatus() {
        findViewById(R.id.fyt_bg).setVisibility(View.GONE);
        switch (orderBean.getStatus()) {
            case 0:
                state = unpayState;

                break;

            case 1:
            case 2:
                state = payState;


                break;

            case -1:
                state = cancelState;
                break;


            case -2:
                state = sizeState;

                break;
        }
        state.show(orderBean);
    }

    /**
     * Refills mDatas in place so existing references to the list stay valid, then passes the new
     * order to the fragment if there is one.
     */
    @Override
    public void showOrderDetail(OrderDetailModel data) {
        mDatas.clear();
        mDatas.addAll(data.getDatas());
        orderBean = data;
        if (null != fragment)
            fragment.setData(orderBean);
    }

    @Override
    public void showFragment() {
        if (null != fragment)
            fragment.setDatas(mDatas);
    }

    ArrayList<OrderItemModel> mDatas;

    /**
     * Each item in mDatas updates itself from the returned list.
     */
    @Override
    public void syncSize(List<OrderItemModel> list) {
        for (OrderItemModel bean : mDatas)
            bean.sync(list);
    }

    @Override
    public void complateLoaded() {
        doHideLoadingDialog();
    }

    @Override
    public void setPresenter(OrderDetailsContract.Presenter pt) {
        mPresenter = pt;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_market, menu);
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful size-update result carries the chosen items under "data".
        if (resultCode == Activity.RESULT_OK)
            switch (requestCode) {
                case REQUEST_CODE_SIZEUPDATE:
                    List<OrderItemModel> list = (List<OrderItemModel>) data.getSerializableExtra("data");
                    loadSizeData(list);
                    break;
            }
    }

    /**
     * The popup edits datas. On commit it closes, and 500 ms later a post on fyt_bg shows the
     * loading dialog and sends the update with the order number.
     */
    void loadSizeData(final List<OrderItemModel> datas) {
        mChooseSizePop = new ChooseSizePopwindow(this, datas, orderBean.getType());
        mChooseSizePop.setAnchorView(getWindow().getDecorView());
        mChooseSizePop.setOnCommitListener(new ChooseSizePopwindow.CommitListener() {
            @Override
            public void onCommited() {
                mChooseSizePop.dismiss();

                findViewById(R.id.fyt_bg).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doShowLoadingDialog();
                        mPresenter.updateSize(orderBean.getOrderSn(), datas);
                    }
                }, 500);

            }
        });
        mChooseSizePop.showPopWindow();

    }

    @Override
    public void initParams() {
        orderBean = (OrderDetailModel) getIntent().getSerializableExtra("data");
        // mDatas starts empty; showOrderDetail refills this same list.
        mDatas = new ArrayList<>();
    }

    @Override
    public void initView() {
        // The presenter has to exist before initData calls mPresenter. The fragment is created
        // only when none is set yet; the state objects are rebuilt either way.
        initToolbar(R.string.order_detail_title);
        // the presenter registers itself through setPresenter
        new OrderPresenter(this);
        cancelState = new OrderCancelState( this);
        unpayState = new OrderUnpayState( this);
        payState = new OrderPayState( this);
        sizeState = new OrderSizeState( this);
        state = cancelState;
        if (null != fragment)
            return;
        fragment = MyOrderDetailsGroupFragment.getInstance(orderBean);
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
    }

    @Override
    public void initData() {
        doShowLoadingDialog();
        mPresenter.getOrderDetail(orderBean);
    }

}
