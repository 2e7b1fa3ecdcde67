/*
 * Takes an amount and a payment type from the user, asks the server for prepayment parameters, and
 * passes them to either the Alipay SDK or the WeChat SDK. initParams builds the order model from
 * intent extras, and initView sets up the pay-type list. initData locks the amount when the model
 * has a fixed one and registers a WeChat pay listener on a shared singleton, which onDestroy
 * clears. A click on the pay layout runs prepare and then onSubmit. The order number from the
 * server is stored in orderSn, which both success paths pass to the result screen.
 */
package com.bralevex.edu.module.market.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.lanvedex.client.kernel.exception.RegexException;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.service.NetworkFailure;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.core.utils.WXShareCallback;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.market.model.PAY_TYPE;
import com.bralevex.edu.module.market.model.QuickResult;
import com.bralevex.edu.module.market.view.adapter.PayConvenientAdapter;
import com.bralevex.edu.module.order.model.PayInfo;
import com.bralevex.edu.module.order.model.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class PayConvenientActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Value in Message.what that marks an Alipay result; it is the only case mHandler acts on.
     */
    private static final int SDK_PAY_FLAG = 1;

    EditText mPayPrice;

    RecyclerView mListPayType;

    PayConvenientAdapter mAdapter;


    /**
     * Order being paid, taken from the "data" extra or built from the "id" and "amount" extras.
     */
    QuickResult model;
    int min;
    /**
     * Null until the first successful quickPrePay response; it is passed on every later
     * quickPrePay call, so a retry sends the number the server returned before.
     */
    String orderSn;


    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_convenient;
    }

    @Override
    public void initParams() {
        model = (QuickResult) getIntent().getSerializableExtra("data");
        String id = getIntent().getStringExtra("id");
        // The "amount" extra goes into the fallback QuickResult as its second constructor
        // argument; either extra is null when absent.
        String name = getIntent().getStringExtra("amount");
        if (model == null) {
            model = new QuickResult(id, name);
        }
    }

    @Override
    public void initView() {
        initToolbar(R.string.order_my_option_pay);
        mAdapter = new PayConvenientAdapter(this);
        mListPayType.setAdapter(mAdapter);
        mListPayType.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // 15 dip is converted to pixels for the current screen density before it is given to the
        // decoration.
        mListPayType.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this, 15), 0));
    }

    @Override
    public void initData() {
        // A fixed-amount order shows its amount and disables the field, so the user cannot submit
        // a different sum.
        if (model.isFixAmount()) {
            mPayPrice.setText(model.getFix_amount());
            mPayPrice.setEnabled(false);
        }
        // Caps input at 8 characters: "12345.67" fits, but a ninth character is refused.
        mPayPrice.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(8)
        });
        // The WeChat SDK result reaches this listener through the singleton, not through mHandler;
        // on success it opens the result screen with the stored orderSn.
        WXShareCallback.getInstance().setOnWXPayListener(new WXShareCallback.WXPayListener() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent(PayConvenientActivity.this, PayConvenientResultActivity.class);
                intent.putExtra("orderSn", orderSn);
                startActivity(intent);
                finish();
            }

            @Override
            public void onAuthDenied() {

            }

            @Override
            public void onCanceled() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // The listener is cleared before destruction so that the singleton stops referencing this
        // activity.
        WXShareCallback.getInstance().setOnWXPayListener(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_pay:
                // When prepare throws, onSubmit is skipped and the exception's message is shown as
                // a toast.
                try {
                    prepare();
                    onSubmit();
                } catch (RegexException e) {
                    ToastUtil.getInstance().showToast(PayConvenientActivity.this, e.getMessage());
                }
                break;
        }
    }

    /**
     * The amount is checked before the pay type, so if both are empty only the amount message is
     * shown.
     */
    void prepare() throws RegexException {
        if (StringUtil.isEmpty(mPayPrice.getText().toString())) {
            throw new RegexException(getResources().getString(R.string.pay_quick_amount_regex));
        }
        if (StringUtil.isEmpty(mAdapter.getType())) {
            throw new RegexException(getResources().getString(R.string.pay_type_tip));
        }
    }

    public void onSubmit() {
        // Each of the three callbacks below hides this dialog again.
        doShowLoadingDialog();
        APINewUtil.getUtil().quickPrePay(model.getId(), mAdapter.getType(), mPayPrice.getText().toString(), orderSn, model.getOrder_type(), new WDNewNetServiceCallback<ResponseData<PayInfo>>(PayConvenientActivity.this) {
            @Override
            protected void onClientError(int code, String error_msg) {
                doHideLoadingDialog();
            }

            @Override
            protected void onSuccess(Call<ResponseData<PayInfo>> call, Response<ResponseData<PayInfo>> response, final ResponseData<PayInfo> result) {
                doHideLoadingDialog();
                // This is stored before branching because both the Alipay handler and the WeChat
                // listener read it later.
                orderSn = result.data.order_sn;
                // Only the Alipay web type takes this branch; any other selected type is sent to
                // WeChat.
                if (PAY_TYPE.ALIPAY.getWebType().equals(mAdapter.getType())) {
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(PayConvenientActivity.this);
                            // payV2 blocks until the Alipay flow ends, which is why it runs on a
                            // separate thread.
                            Map<String, String> result1 = alipay.payV2(result.data.pay_params.orderInfo, true);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result1;
                            // The result is posted to mHandler so that the toast and navigation
                            // run on the main thread.
                            mHandler.sendMessage(msg);
                        }
                    };

                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else {

                    IWXAPI api = WXAPIFactory.createWXAPI(PayConvenientActivity.this, "WX_APP_ID_PLACEHOLDER");
                    PayReq request = new PayReq();
                    request.appId = "WX_APP_ID_PLACEHOLDER";
                    request.prepayId = result.data.pay_params.prepayid;
                    request.nonceStr = result.data.pay_params.noncestr;
                    request.partnerId = result.data.pay_params.partnerid;
                    request.timeStamp = result.data.pay_params.timestamp;
                    request.packageValue = result.data.pay_params.package1;
                    request.sign = result.data.pay_params.sign;
                    // The app id is registered with the API before the request is sent.
                    api.registerApp(request.appId);
                    api.sendReq(request);


                }
            }

            @Override
            protected void onFailure(Call<ResponseData<PayInfo>> call, NetworkFailure t) {
                doHideLoadingDialog();
            }
        });
    }

    /**
     * Created during field initialisation on the main thread, so handleMessage runs on the main
     * looper.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtil.getInstance().showToast(PayConvenientActivity.this, R.string.normal_succ);
                        Intent intent = new Intent(PayConvenientActivity.this, PayConvenientResultActivity.class);
                        intent.putExtra("orderSn", orderSn);
                        startActivity(intent);
                        finish();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtil.getInstance().showToast(PayConvenientActivity.this, R.string.normal_fail);
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtil.getInstance().showToast(PayConvenientActivity.this, R.string.normal_fail);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
}
