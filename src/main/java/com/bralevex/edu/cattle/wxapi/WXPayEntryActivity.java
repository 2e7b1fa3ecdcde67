/*
 * Receives WeChat's pay result intent and passes it through the SDK's IWXAPI to onResp. onResp
 * maps the result code onto the pay listener held by the WXShareCallback singleton, then closes
 * the screen. The api field is created in onCreate and reused by onNewIntent, so onCreate must run
 * first.
 */
package com.bralevex.edu.cattle.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bralevex.edu.core.Configs;
import com.bralevex.edu.core.utils.WXShareCallback;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付回调: WeChat opens this screen with the pay result, which goes to the pay listener that
 * PayActivity or PayConvenientActivity set on WXShareCallback.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Configs.WECHAT_APP_ID);
        // An intent that carries no WeChat response ends here too.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent rather than the one that first
        // started the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        WXShareCallback.WXPayListener l = WXShareCallback.getInstance().getOnWXPayListener();
        // Only pay responses are forwarded, and only when a listener is set; any other response,
        // or a missing listener, still reaches finish below.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && l != null) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                l.onSuccess();
            } else if (resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
                l.onAuthDenied();
            } else {
                l.onCanceled();
            }
        }
        finish();
    }
}
