/*
 * Asks the server for update information by passing this build's version code, as a string, and
 * its version name to the appUpdate call, which reports straight to the caller's callback.
 */
package com.bralevex.edu.module.base.view.widget.dialog.update;

import com.bralevex.edu.BuildConfig;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.module.base.model.AppUpdateResult;

/**
 * 版本检查：把本机版本号报给服务器，取回最新版本信息
 */
public class UpdateModelImpl {

    public void checkUpdate(WDNewNetServiceCallback<ResponseData<AppUpdateResult>> callback) {
        APINewUtil.getUtil().appUpdate(String.valueOf(BuildConfig.VERSION_CODE), BuildConfig.VERSION_NAME, callback);
    }
}
