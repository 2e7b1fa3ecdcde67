/*
 * Shows the update dialogs for one activity and forwards loading show and hide requests to a host
 * callback. The update button in showUpdateDialog calls back into the presenter, so setPresenter
 * must be called before a button is tapped.
 */
package com.bralevex.edu.module.base.view.widget.dialog.update;

import android.app.Activity;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.model.AppUpdateResult;
import com.bralevex.edu.module.base.view.widget.dialog.IOSDialog;

/**
 * 升级提示的界面部分。强制升级只有“立即更新”且不能关闭。
 */
public class UpdateViewImpl {

    public interface LoadingDialogShowDismissCallback {
        void onShowLoadingDialog();

        void onDismissLoadingDialog();
    }

    protected final Activity mActivity;
    private UpdatePresenter mPresenter;
    private LoadingDialogShowDismissCallback mLoadingCallback;

    public UpdateViewImpl(Activity activity) {
        mActivity = activity;
    }

    public void setPresenter(UpdatePresenter presenter) {
        mPresenter = presenter;
    }

    public void setLoadingDialogShowDismissCallbacl(LoadingDialogShowDismissCallback cb) {
        mLoadingCallback = cb;
    }

    void showLoadingDialog() {
        // With no callback registered, loading requests are ignored.
        if (mLoadingCallback != null) mLoadingCallback.onShowLoadingDialog();
    }

    void dismissLoadingDialog() {
        if (mLoadingCallback != null) mLoadingCallback.onDismissLoadingDialog();
    }

    public void showUpdateDialog(final AppUpdateResult result) {
        // Avoids attaching a dialog to an activity that is on its way out.
        if (mActivity.isFinishing()) return;
        final IOSDialog dialog = new IOSDialog(mActivity);
        dialog.title(R.string.base_update_title)
                .content(mActivity.getString(R.string.base_update_content, result.getVersion(), result.getMessage()));
        if ("1".equals(result.getIsForced())) {
            dialog.setCancelable(false);
            // A forced update cannot be cancelled, and its one button opens the link without
            // dismissing, so the dialog stays up.
            dialog.btnNum(1).btnText(R.string.base_update_now).setOnBtnClickL(() -> mPresenter.update(result));
        } else {
            // The left button only dismisses; the right button dismisses and then opens the link.
            dialog.btnNum(2).btnText(R.string.base_update_later, R.string.base_update_now).setOnBtnClickL(dialog::dismiss, () -> {
                dialog.dismiss();
                mPresenter.update(result);
            });
        }
        dialog.show();
    }

    public void showNoNeedUpdateDialog() {
        // With no listener set, its single button just dismisses the dialog.
        new IOSDialog(mActivity).isTitleShow(false).content(R.string.regex_version_new)
                .btnNum(1).btnText(R.string.normal_define).show();
    }
}
