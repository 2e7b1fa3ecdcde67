/*
 * Base order-detail state that fills the shared parts of an order screen and supplies the default
 * actions behind its buttons. The constructor takes the host activity, uses it as the
 * IViewCallBack source of refund data and detail type, and binds the annotated views from it.
 * Subclasses call show() first, then set the five action buttons for their status, then call
 * showBot() so the bottom bar matches them. pay, cancel and sizeupdate open other screens or send
 * a cancel request; refund, comment and showComment do nothing here.
 */
package com.bralevex.edu.module.order.view.activity.state;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.service.NetworkFailure;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.market.view.activity.PayActivity;
import com.bralevex.edu.module.order.model.ORDER_DETAILS_TYPE;
import com.bralevex.edu.module.order.model.OrderDetailModel;
import com.bralevex.edu.module.order.model.OrderItemModel;
import com.bralevex.edu.module.order.view.activity.MyOrderChooseActivity;
import com.bralevex.edu.module.order.view.activity.MyOrdersActivity;

import java.util.ArrayList;
import java.util.HashSet;

import retrofit2.Call;
import retrofit2.Response;

public abstract class OrderBaseState implements IOrderState {

    /**
     * Data the host activity must supply: refund items, the unrefunded set, the detail type and
     * whether any refund items exist.
     */
    public interface IViewCallBack {
        HashSet<String> getUnRefund();

        ArrayList<OrderItemModel> getRefundDatas();

        ORDER_DETAILS_TYPE getType();

        boolean hasRefundDatas();
    }

    /**
     * Host activity, used for view lookups, resources and toasts, and as the starting point for
     * new screens.
     */
    Activity view;
    IViewCallBack callBack;

    @BindView(R.id.lyt_status)
    View mLytStatus;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.iv_status)
    ImageView mIvStatus;

    @BindView(R.id.tv_school)
    TextView mTvSchool;
    @BindView(R.id.tv_department)
    TextView mTvDep;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.tv_grade)
    TextView mTvGrade;
    @BindView(R.id.tv_class)
    TextView mTvClass;

    @BindView(R.id.tv_name_)
    TextView mTvName_;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_flag)
    TextView mTvFlag;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_pick_remark)
    TextView mTvPickRemark;

    @BindView(R.id.lyt_bot)
    View mLytBot;
    @BindView(R.id.lyt_pick)
    View mLytPick;
    @BindView(R.id.lyt_address)
    View mLytAddress;

    public OrderBaseState(Activity view) {
        this.view = view;
        // The activity must implement IViewCallBack, or this cast throws ClassCastException.
        callBack = (IViewCallBack) view;
        // Binding reads views from the activity, so its layout must already be set, and must
        // contain every bound id, when a state is constructed.
        ButterKnife.bind(this, view);
    }

    public void show(OrderDetailModel orderBean) {
        // Status type 1 shows the school and student labels; any other value hides the school
        // block and its divider instead.
        if (UserStore.getUserStatusType() == 1) {
            showLabel(orderBean);
        } else {
            view.findViewById(R.id.lyt_school).setVisibility(View.GONE);
            view.findViewById(R.id.include_divider).setVisibility(View.GONE);
        }
        if (orderBean.isSchool()) {
            showAddressBySchool(orderBean);
        } else {
            showAddress(orderBean);
        }
        // Runs after the address branch, so a pick-up order replaces the address row with the pick
        // remark, whichever address style was chosen.
        if (orderBean.isPickZT()) {
            showPickRemark(orderBean);
        }
    }

    void showAddressBySchool(OrderDetailModel orderBean) {
        // Only the string "1" shows the default flag; any other value, null included, hides it.
        // getAddress() must not return null here.
        mTvFlag.setVisibility("1".equals(orderBean.getAddress().is_default) ? View.VISIBLE : View.GONE);
        mTvPhone.setText("");
        mTvName_.setText(R.string.market_order_school_1_tip);
        mTvAddress.setText(R.string.market_order_school_2_tip);
    }

    void showAddress(OrderDetailModel orderBean) {
        mTvFlag.setVisibility("1".equals(orderBean.getAddress().is_default) ? View.VISIBLE : View.GONE);
        mTvPhone.setText(orderBean.getAddress().phone);
        mTvName_.setText(orderBean.getAddress().name);
        mTvAddress.setText(orderBean.getAddress().toString());
    }

    void showPickRemark(OrderDetailModel orderBean) {
        mLytPick.setVisibility(View.VISIBLE);
        mLytAddress.setVisibility(View.GONE);
        mTvPickRemark.setText(orderBean.getSchool().getPickRemark());
    }

    void showLabel(OrderDetailModel orderBean) {
        mTvSchool.setText(orderBean.getSchool().getSchoolName());
        mTvDep.setText(orderBean.getStudent().getDepartment());
        mTvName.setText(orderBean.getStudent().student_name);
        // Sex code "1" shows male and "2" female; any other value is shown as stored.
        mTvSex.setText("1".equals(orderBean.getStudent().sex) ? "男" : ("2".equals(orderBean.getStudent().sex) ? "女" : orderBean.getStudent().sex));
        mTvGrade.setText(orderBean.getStudent().getGrade());
        mTvClass.setText(orderBean.getStudent().get_class());
    }

    void showBot() {
        // The bar is shown when at least one of the five buttons is VISIBLE; INVISIBLE counts as
        // hidden. It reads the current visibility, so it must run after a state has set the
        // buttons.
        if (view.findViewById(R.id.btn_cancel).getVisibility() == View.VISIBLE ||
                view.findViewById(R.id.btn_pay).getVisibility() == View.VISIBLE ||
                view.findViewById(R.id.btn_size).getVisibility() == View.VISIBLE ||
                view.findViewById(R.id.btn_refund).getVisibility() == View.VISIBLE ||
                view.findViewById(R.id.btn_comment).getVisibility() == View.VISIBLE) {
            mLytBot.setVisibility(View.VISIBLE);
        } else {
            mLytBot.setVisibility(View.GONE);
        }
    }

    public void pay(OrderDetailModel order) {
        Bundle bundle = new Bundle();
        // The pay screen receives the order converted by makeOrderBean() under key "data".
        bundle.putSerializable("data", order.makeOrderBean());
        ActivityUtils.startActivity(view, PayActivity.class, bundle);
    }

    public void cancel(OrderDetailModel order) {
        ((BaseActivity) view).doShowLoadingDialog(R.string.order_my_cancel);
        // The host must be a BaseActivity for the loading dialog. Every callback hides the dialog;
        // only success shows a toast and opens the order list, while client errors and network
        // failures end silently here.
        APINewUtil.getUtil().orderCancel(order.getOrderSn(), order.getTotal_order_sn(), new WDNewNetServiceCallback<ResponseData>(view) {

            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                ((BaseActivity) view).doHideLoadingDialog();
            }

            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                ((BaseActivity) view).doHideLoadingDialog();
                ToastUtil.getInstance().showToast(view, R.string.normal_succ);
                ActivityUtils.startActivity(view, MyOrdersActivity.class);
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
                ((BaseActivity) view).doHideLoadingDialog();
            }

        });
    }

    /**
     * No-op here; OrderPayState and OrderSizeState override it to open the refund screen.
     */
    public void refund(OrderDetailModel order) {

    }

    public void comment(OrderDetailModel order) {

    }

    /**
     * A locked order only gets a toast. Otherwise the refund items go under "data" and the order
     * under "bean", and request code 11 identifies this screen's result in the activity's
     * onActivityResult.
     */
    public void sizeupdate(OrderDetailModel orderBean) {
        if (orderBean.isLock()) {
            ToastUtil.getInstance().showToast(view, view.getResources().getString(R.string.refund_lock_size_tip));
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", callBack.getRefundDatas());
            bundle.putSerializable("bean", orderBean);
            ActivityUtils.startActivityForResult(view, MyOrderChooseActivity.class, bundle, 11);
        }
    }

    /**
     * Empty by default; OrderPayState calls it from show().
     */
    public void showComment(OrderDetailModel orderDetail) {
    }

}
