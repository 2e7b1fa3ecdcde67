package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stands in for the Umeng share SDK's WeChat callback screen (the SDK is not served). No sign-in
 * or share is ever handed to WeChat here, so nothing comes back to handle: it closes at once.
 */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
