/*
 * Runs an update check through the model and routes the reply to the view. checkUpdates sends the
 * request. Its callback closes the loading dialog in each of its three outcomes for a manual
 * check, then picks the update dialog, the up-to-date dialog or nothing. update opens the download
 * link once the user agrees.
 */
package com.bralevex.edu.module.base.view.widget.dialog.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.bralevex.edu.BuildConfig;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.service.NetworkFailure;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.base.model.AppUpdateResult;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 检查升级：服务器说要升级且它的版本号高于本机时提示；手动检查时显示加载框，已是最新也告诉用户
 */
public class UpdatePresenter {
    private final Activity mActivity;
    private final UpdateModelImpl mModel;
    private final UpdateViewImpl mView;

    public UpdatePresenter(Activity activity, UpdateModelImpl model, UpdateViewImpl view) {
        mActivity = activity;
        mModel = model;
        mView = view;
    }

    public void checkUpdates(final boolean manual) {
        // Only a user-started check shows loading; a silent check touches the UI only when an
        // update exists.
        if (manual) mView.showLoadingDialog();
        mModel.checkUpdate(new WDNewNetServiceCallback<ResponseData<AppUpdateResult>>(mActivity) {
            @Override
            protected void onSuccess(Call<ResponseData<AppUpdateResult>> call, Response<ResponseData<AppUpdateResult>> response, ResponseData<AppUpdateResult> data) {
                if (manual) mView.dismissLoadingDialog();
                AppUpdateResult result = data.data;
                // Both tests must pass: with a local version code of 12, isUpdate "1" and
                // versionCode "13" show the dialog, while "12" counts as up to date.
                if (result != null && "1".equals(result.getIsUpdate())
                        && StringUtil.parseInt(result.getVersionCode()) > BuildConfig.VERSION_CODE) {
                    mView.showUpdateDialog(result);
                } else if (manual) {
                    mView.showNoNeedUpdateDialog();
                }
            }

            @Override
            protected void onFailure(Call<ResponseData<AppUpdateResult>> call, NetworkFailure failure) {
                if (manual) mView.dismissLoadingDialog();
            }

            @Override
            protected void onClientError(int code, String message) {
                if (manual) mView.dismissLoadingDialog();
            }
        });
    }

    /**
     * 打开新版本的下载地址
     */
    public void update(AppUpdateResult result) {
        // Hands the URL to whichever app handles ACTION_VIEW for it.
        mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(result.getUrl())));
    }
}
