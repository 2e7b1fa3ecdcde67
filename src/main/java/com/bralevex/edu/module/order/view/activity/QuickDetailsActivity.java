/*
 * Shows one quick order in detail. It reads a list item from the launching intent, fetches the
 * full order by its order number, and fills the bound views. initData calls data.getOrder_sn(), so
 * it relies on initParams having stored the extra first. A paid order shows a success icon, the
 * pay way, the date and the refund. Any other order shows a failure icon and hides those three
 * rows.
 */
package com.bralevex.edu.module.order.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.service.NetworkFailure;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.market.model.PAY_TYPE;
import com.bralevex.edu.module.order.model.OrderDetailModel;
import com.bralevex.edu.module.order.model.OrderQuickListResult;
import com.bralevex.edu.module.order.model.OrderResult;

import butterknife.BindView;
import retrofit2.Call;
import retrofit2.Response;

public class QuickDetailsActivity extends BaseActivity {
    @BindView(R.id.order_status)
    TextView mTvOrderStatus;
    @BindView(R.id.iv_status)
    ImageView mIvOrderStatus;
    @BindView(R.id.tv_status_title)
    TextView mTvStatusTitle;
    @BindView(R.id.tv_status_content)
    TextView mTvStatusContent;
    @BindView(R.id.tv_school)
    TextView mTvSchool;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_department)
    TextView mTvDepartment;
    @BindView(R.id.tv_grade)
    TextView mTvGrade;
    @BindView(R.id.tv_clazz)
    TextView mTvClazz;
    @BindView(R.id.tv_telephone)
    TextView mTvTel;
    @BindView(R.id.tv_sn)
    TextView mTvSn;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_amount_title)
    TextView mTvAmountTitle;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_way)
    TextView mTvWay;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_refund)
    TextView mTvRefund;
    /**
     * Set from the intent extra "data". If that extra is absent this stays null, and the call in
     * initData then throws.
     */
    OrderQuickListResult data;

    @Override
    public void initParams() {
        // The cast assumes the sender put an OrderQuickListResult under this key.
        data = (OrderQuickListResult) getIntent().getSerializableExtra("data");
    }

    @Override
    public void initView() {
        initToolbar(R.string.order_detail_title);

    }

    @Override
    public void initData() {
        // The order number from the list item is the only key sent to the server for the detail
        // request.
        APINewUtil.getUtil().getQuickOrderDetail(data.getOrder_sn(), new WDNewNetServiceCallback<ResponseData<OrderResult>>(this) {
            @Override
            protected void onSuccess(Call<ResponseData<OrderResult>> call, Response<ResponseData<OrderResult>> response, ResponseData<OrderResult> data) {
                // Kept in the activity's model field so the wrapped order outlives this callback.
                model =  new OrderDetailModel(data.data);
                // The header shows the real price followed by the yuan sign, while mTvAmount below
                // shows the same value without it.
                mTvStatusContent.setText(model.getRealPrice() + "元");
                mTvSchool.setText(model.getSchoolName());
                mTvDepartment.setText(model.getStudent().getDepartment());
                mTvName.setText(model.getStudent().student_name);
                mTvGrade.setText(model.getStudent().getGrade());
                mTvClazz.setText(model.getStudent().get_class());

                // The phone number comes from the stored user, not from the order.
                mTvTel.setText(UserStore.getUserPhoneNumber());
                mTvSn.setText(model.getOrderSn());
                mTvType.setText(model.getTransactionType());
                mTvAmount.setText(model.getRealPrice());

                // Only a paid order reaches the pay way, date and refund setters. Any other order
                // hides those rows instead.
                if (model.isPay()) {
                    mTvOrderStatus.setText(R.string.order_detail_convenient_complete);
                    mIvOrderStatus.setImageResource(R.mipmap.quick_succ_icon);
                    mTvStatusTitle.setText(R.string.order_detail_convenient_order_amount);

                    mTvStatus.setText(R.string.order_detail_convenient_pay);
                    mTvAmountTitle.setText(R.string.order_detail_convenient_order_amount);

                    PAY_TYPE way = model.getPayWay();
                    // With no pay way, mTvWay keeps the text set in the layout.
                    if (way!=null){
                        mTvWay.setText(way.getTitle());
                    }
                    mTvDate.setText(model.getCreateAt());
                    mTvRefund.setText(model.getRefundPrice());

                } else {
                    mTvOrderStatus.setText(R.string.order_detail_convenient_close);
                    mIvOrderStatus.setImageResource(R.mipmap.quick_fail_icon);
                    mTvStatusTitle.setText(R.string.order_detail_convenient_order_amount_need);

                    mTvStatus.setText(R.string.order_detail_convenient_unpay);
                    mTvAmountTitle.setText(R.string.order_detail_convenient_order_amount_need);
                    // These rows are found through their container ids, not through bound fields,
                    // and are hidden so no empty pay data shows.
                    findViewById(R.id.lyt_pay_way).setVisibility(View.GONE);
                    findViewById(R.id.lyt_date).setVisibility(View.GONE);
                    findViewById(R.id.lyt_refund).setVisibility(View.GONE);

                }
            }

            // Client errors and network failures are ignored, so the screen keeps the layout's
            // default texts.
            @Override
            protected void onClientError(int errorCode, String errorMessage) {

            }

            @Override
            protected void onFailure(Call<ResponseData<OrderResult>> call, NetworkFailure f) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id bound by the view binder, or binding fails.
        return R.layout.activity_my_order_detail_convenient;
    }

    /**
     * Null until the detail request succeeds.
     */
    OrderDetailModel model;
}
