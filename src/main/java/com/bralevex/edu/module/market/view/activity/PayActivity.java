/*
 * Shows a pending order and takes payment for it before a deadline. initParams wraps the intent's
 * OrderBean in a PayModel. initView fills in the order number, price and info and preselects the
 * first pay type, and initData starts the countdown and registers the WeChat pay listener. Tapping
 * pay checks that a type is chosen, fetches signed pay parameters from the server, and hands them
 * to Alipay, whose result returns through mHandler, or to WeChat, whose result returns through
 * WXShareCallback. Until the countdown ends, back opens a confirm dialog instead of leaving.
 */
package com.bralevex.edu.module.market.view.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.lanvedex.client.kernel.exception.RegexException;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.flyco.dialog.listener.OnBtnClickL;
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
import com.bralevex.edu.module.base.view.widget.dialog.IOSDialog;
import com.bralevex.edu.module.market.model.OrderBean;
import com.bralevex.edu.module.market.model.PAY_TYPE;
import com.bralevex.edu.module.market.model.PayModel;
import com.bralevex.edu.module.market.view.adapter.PayAdapter;
import com.bralevex.edu.module.market.view.widget.TotalTextView;
import com.bralevex.edu.module.order.model.PayInfo;
import com.bralevex.edu.module.order.model.PayResult;
import com.bralevex.edu.module.order.view.activity.MyOrdersActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class PayActivity extends BaseActivity {

    /**
     * This message code tags the Alipay result posted from the payment thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Holds the whole minutes left, written by the timer on each tick and read by the leave
     * dialog's text.
     */
    int min;
    /**
     * Set only when the countdown finishes, and it lets back leave without the dialog.
     */
    boolean isTimeout;

    CountDownTimer mTimer;

    TextView mLimitTime;

    TextView mOrderId;

    TextView mOtherInfo;

    TotalTextView mPayPrice;

    RecyclerView mListPayType;

    PayAdapter mAdapter;
    PayModel model;

    public void onPayLayoutClicked() {

        try {
            // prepare throws before the loading dialog appears, so a missing pay type skips the
            // request entirely, and the exception is only printed.
            prepare();
            doShowLoadingDialog();

            // The selected type, order id and total order number decide which signed parameters
            // the server returns.
            APINewUtil.getUtil().fetchPayInfo(mAdapter.getType(), model.getOrderId(), model.getTotalOrderSn(), new WDNewNetServiceCallback<ResponseData<PayInfo>>(this) {
                @Override
                protected void onClientError(int errorCode, String errorMsg) {
                    doHideLoadingDialog();
                }

                @Override
                protected void onSuccess(Call<ResponseData<PayInfo>> call, Response<ResponseData<PayInfo>> response, ResponseData<PayInfo> result) {
                    doHideLoadingDialog();

                    // Any type other than the Alipay web type takes the WeChat branch.
                    if (PAY_TYPE.ALIPAY.getWebType().equals(mAdapter.getType())) {
                        // payV2 blocks until the user leaves the payment UI, so it runs on its own
                        // thread and posts the result map to mHandler.
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(PayActivity.this);
                                // The second argument asks PayTask to show its own loading
                                // indicator while it works.
                                Map<String, String> result2 = alipay.payV2(result.data.pay_params.orderInfo, true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result2;
                                mHandler.sendMessage(msg);
                            }
                        };

                        new Thread(payRunnable).start();
                    } else {
                        IWXAPI wxapi = WXAPIFactory.createWXAPI(PayActivity.this, "YOUR_WECHAT_APP_ID");

                        PayReq request = new PayReq();
                        request.appId = "YOUR_WECHAT_APP_ID";
                        request.prepayId = result.data.pay_params.prepayid;
                        request.nonceStr = result.data.pay_params.noncestr;
                        request.partnerId = result.data.pay_params.partnerid;
                        request.timeStamp = result.data.pay_params.timestamp;
                        request.packageValue = result.data.pay_params.package1;
                        request.sign = result.data.pay_params.sign;

                        // The app id is registered before sending, and the payment outcome arrives
                        // later through the listener set in initData.
                        wxapi.registerApp(request.appId);
                        wxapi.sendReq(request);
                    }
                }

                @Override
                protected void onFailure(Call<ResponseData<PayInfo>> call, NetworkFailure t) {
                    doHideLoadingDialog();
                }
            });
        } catch (RegexException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        if (isTimeout)
            super.onBackPressed();
        else
            showLeaveDialog();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from writing to the views of a destroyed activity.
        if (mTimer != null)
            mTimer.cancel();
        // Clearing the singleton's listener stops it from keeping this activity reachable.
        WXShareCallback.getInstance().setOnWXPayListener(null);
        super.onDestroy();
    }

    IOSDialog dialog;

    private void showLeaveDialog() {
        // The dialog is created once and reused on later back presses.
        if (dialog == null)
            dialog = new IOSDialog(this);

        // The text shows the whole minutes from the last tick, so 2 min 5 s reads as 2. The first
        // button leaves and the second only dismisses.
        dialog.title(R.string.normal_remind)
                .content(String.format(getResources().getString(R.string.pay_tip), "" + min))
                .btnNum(2)
                .btnText(R.string.pay_move, R.string.pay_keep)
                .setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // Only clothes orders leave for the order list. Other orders just
                        // close the pay screen.
                        if (model.isClothesOrder()) {
                            startActivity(new Intent(PayActivity.this, MyOrdersActivity.class));
                        }
                        finish();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    void prepare() throws RegexException {

        // An empty type means no pay method is selected, and the thrown message is the
        // pay_type_tip string.
        if (StringUtil.isEmpty(mAdapter.getType()))
            throw new RegexException(getResources().getString(R.string.pay_type_tip));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_goods;
    }

    @Override
    public void initParams() {
        // Without a "data" extra, model stays null and initView and initData then fail on it, so
        // callers must pass an OrderBean.
        OrderBean sel = (OrderBean) getIntent().getSerializableExtra("data");
        if (sel != null)
            model = new PayModel(sel);
    }

    @Override
    public void initView() {
        initToolbar(R.string.pay_title);

        mLimitTime.setText("00:00");
        mAdapter = new PayAdapter(this);
        mListPayType.setAdapter(mAdapter);
        mListPayType.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mListPayType.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this, 4), 0));
        // The first pay type starts selected, so prepare passes unless that row's type is empty.
        mAdapter.setItemChecked(0, true);

        mOrderId.setText(String.format(getResources().getString(R.string.pay_order_sn), model.getOrderSn()));

        mPayPrice.setPrice(model.getPrice());
        mOtherInfo.setText(model.getInfo());
    }

    @Override
    public void initData() {
        // getTimeSpan supplies the milliseconds left. The 50 ms interval is well under a second,
        // so each change of second shows promptly.
        long endTime = model.getTimeSpan();
        mTimer = new CountDownTimer(endTime, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: with 125400 ms left, min is 2 and sec is (125400 - 120000) / 1000 = 5,
                // shown as "02:05".
                min = (int) ((millisUntilFinished / 1000) / 60);
                int sec = (int) (millisUntilFinished - min * 1000 * 60) / 1000;

                String tMin = min + "";
                String tSec = sec + "";

                // Only single digits are padded, so 100 or more minutes show three digits.
                if (tMin.length() == 1)
                    tMin = "0" + tMin;
                if (tSec.length() == 1)
                    tSec = "0" + tSec;

                mLimitTime.setText(tMin + ":" + tSec);
            }

            @Override
            public void onFinish() {
                // From here on back leaves directly, the pay_tag notice is shown, and the pay
                // layout stops taking clicks.
                isTimeout = true;

                TextView pay = findViewById(R.id.pay_tag);
                pay.setVisibility(View.VISIBLE);
                findViewById(R.id.layout_pay).setEnabled(false);
            }
        }.start();

        WXShareCallback.getInstance().setOnWXPayListener(new WXShareCallback.WXPayListener() {
            @Override
            public void onSuccess() {
                // WeChat success opens the result screen for every order type, while the Alipay
                // path does so only for clothes orders.
                Intent intent = new Intent(PayActivity.this, PayResultActivity.class);
                intent.putExtra("orderSn", model.getOrderSn());
                intent.putExtra("totalOrderSn", model.getTotalOrderSn());
                intent.putExtra("channel", PAY_TYPE.WECHATPAY);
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

    /**
     * This handler is created with the activity on the main thread and binds to its looper, so
     * handleMessage runs there and can touch views and start activities.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult reads the status fields out of the map returned by payV2.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.getInstance().showToast(PayActivity.this, R.string.normal_succ);
                        // Only clothes orders move on to the result screen, and other orders stay
                        // here after the success toast.
                        if (model.isClothesOrder()) {
                            Intent intent = new Intent(PayActivity.this, PayResultActivity.class);
                            intent.putExtra("orderSn", model.getOrderSn());
                            intent.putExtra("totalOrderSn", model.getTotalOrderSn());
                            intent.putExtra("channel", PAY_TYPE.ALIPAY);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            // The pending "8000" status and every other status show the same
                            // failure toast.
                            ToastUtil.getInstance().showToast(PayActivity.this, R.string.normal_fail);

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            ToastUtil.getInstance().showToast(PayActivity.this, R.string.normal_fail);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
}
