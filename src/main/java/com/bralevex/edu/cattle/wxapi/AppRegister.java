/*
 * Broadcast receiver that, on any intent it receives, creates a WeChat Open SDK API object and
 * registers the app id from Configs with it; the intent itself is never read.
 */
package com.bralevex.edu.cattle.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bralevex.edu.core.Configs;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        final IWXAPI api = WXAPIFactory.createWXAPI(context,null);
        api.registerApp(Configs.WECHAT_APP_ID);
    }
}
