/*
 * Empty activity that takes all its WeChat callback handling from Umeng's WXCallbackActivity.
 */
package com.bralevex.edu.cattle.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
