/*
 * Two callbacks, each handing a Bundle of arguments to the implementer.
 */
package com.lanvedex.client.kernel.listener;

import android.os.Bundle;

/**
 * Fragment 回调宿主 Activity
 */
public interface FragmentCallBack {

    void callbackFun1(Bundle args);

    void callbackFun2(Bundle args);
}
