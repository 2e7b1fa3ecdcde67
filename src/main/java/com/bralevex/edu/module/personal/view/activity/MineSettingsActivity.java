/*
 * Runs the signed-in user's settings screen. initView fills labels from the locally cached user,
 * and initData then refreshes them from the server; onViewClicked sends each row tap to
 * navigation, a dialog or a network call. Changing the avatar runs a chain of activity results:
 * gallery or camera, then the system crop action writing to mSmallUri, then a downscaled upload,
 * with isAvatarType choosing the upload method. The wx row binds or unbinds through a confirm
 * dialog, a UMShareAPI authorization and the server, updating the cached user and its label on
 * success. Three IOSDialog instances are created lazily and reused.
 */
package com.bralevex.edu.module.personal.view.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.FileUtil;
import com.lanvedex.client.kernel.utils.GlideCatchUtil;
import com.lanvedex.client.kernel.utils.LogUtils;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.flyco.dialog.listener.OnBtnClickL;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.service.NetworkFailure;
import com.bralevex.edu.core.utils.BitmapUtil;
import com.bralevex.edu.core.utils.GlideApp;
import com.bralevex.edu.core.utils.IntentCenter;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.model.LoginResult;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.activity.HostActivity;
import com.bralevex.edu.module.base.view.activity.WebAboutActivity;
import com.bralevex.edu.module.base.view.widget.circleImage.CircularImage;
import com.bralevex.edu.module.base.view.widget.dialog.IOSDialog;
import com.bralevex.edu.module.base.view.widget.dialog.update.UpdateModelImpl;
import com.bralevex.edu.module.base.view.widget.dialog.update.UpdatePresenter;
import com.bralevex.edu.module.base.view.widget.dialog.update.UpdateViewImpl;
import com.bralevex.edu.module.base.view.widget.popup.UserAvatarSetPopwindow;
import com.bralevex.edu.module.personal.model.UserSettingsInfo;
import com.hyphenate.chat.EMClient;
import com.hyphenate.util.PathUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import edu.hfl.com.kefu.utils.EaseCommonUtils;

import java.io.File;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The view fields are not assigned in this class; MineSettingsActivity$$ViewBinder fills them from
 * the layout and nulls them again on unbind.
 */
public class MineSettingsActivity extends BaseActivity {

    CircularImage         mUserAvatar;
    TextView              mNickName;
    TextView              mTvMobile;
    TextView              mAddress;
    TextView              mClear;
    TextView              mAdvise;
    TextView              mTvVersion;
    TextView              mTvWx;
    /**
     * Created once in initView and reused for every avatar tap.
     */
    UserAvatarSetPopwindow mPop;

    /**
     * Latest server response; it is null until initData succeeds, which is why the nickname row
     * checks it before reading.
     */
    UserSettingsInfo mResult;

    /**
     * Decides after a crop returns whether uploadAvatarFile or uploadBackgroundFile receives the
     * file; both picker callbacks set it to true.
     */
    boolean isAvatarType = true;
    /**
     * Stays true until an avatar upload succeeds; after that bindView stops loading userpic, so a
     * later settings refresh does not replace the image loaded from the upload response.
     */
    boolean isFirst      = true;
    /**
     * Each dialog is created on first use and reconfigured every time it is shown.
     */
    IOSDialog clearDialog;
    IOSDialog wxDialog;
    IOSDialog logoffDialog;

    @Override
    public void initData() {
        // Also called from onActivityResult when a REQUEST_CODE_REFRESH screen returns OK; client
        // errors and network failures are ignored, leaving the cached values initView displayed.
        APINewUtil.getUtil().fetchUserSettingsInfo(new WDNewNetServiceCallback<ResponseData<UserSettingsInfo>>(this) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onSuccess(Call<ResponseData<UserSettingsInfo>> call, Response<ResponseData<UserSettingsInfo>> response, ResponseData<UserSettingsInfo> result) {
                mResult = result.data;
                // fillData turns the fresh settings, through the application object, into the
                // LoginResult type that bindView takes.
                LoginResult loginResult = HflApplication.getAppCtx().fillData(mResult);
                bindView(loginResult);
            }

            @Override
            protected void onFailure(Call<ResponseData<UserSettingsInfo>> call, NetworkFailure t) {

            }
        });
    }

    @Override
    public void initView() {
        initToolbar(R.string.setting_title);
        mPop=new UserAvatarSetPopwindow(this);
        String versionName = SystemUtil.getVersionName(this);
        mTvVersion.setText(versionName);
        // Shows the current image cache size; the clear dialog blanks this label after emptying
        // the caches.
        mClear.setText(GlideCatchUtil.getInstance().getCacheSize());
        // The label is read from the cached user only; bindWx and unbindWx update both the cache
        // and this label on success.
        if (HflApplication.getAppCtx().getUserInfo().hasBindWx()) {
            mTvWx.setText(R.string.mine_wx_bind_label);
        } else {
            mTvWx.setText(R.string.mine_wx_unbind_label);
        }
        // Fills name, phone and avatar from the cache at once so the screen is not empty while
        // initData's request is pending.
        bindView(HflApplication.getAppCtx().getUserInfo());
    }

    /**
     * Sets nickname and mobile every time, but loads the avatar only while isFirst is still true.
     */
    void bindView(LoginResult model) {
        mNickName.setText(model.getMainName());
        mTvMobile.setText(model.mobile);
        if (isFirst) {
            GlideApp.with(HflApplication.getAppCtx())
                    .load(model.userpic)
                    .into(mUserAvatar);
        }
    }

    /**
     * uuid comes from the authorization result; on success it is stored in the application user
     * and the label switches to bound. Every callback hides the loading dialog, so it never stays
     * up after an error.
     */
    void bindWx(String uuid) {
        doShowLoadingDialog();
        APINewUtil.getUtil().bindwx(uuid, new WDNewNetServiceCallback<ResponseData>(this) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                doHideLoadingDialog();
            }

            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                doHideLoadingDialog();
                HflApplication.getAppCtx().bindWx(uuid);
                mTvWx.setText(R.string.mine_wx_bind_label);
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
                doHideLoadingDialog();
            }
        });
    }

    void unbindWx() {
        doShowLoadingDialog();
        APINewUtil.getUtil().unBindwx(new WDNewNetServiceCallback<ResponseData>(this) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                doHideLoadingDialog();
            }

            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                doHideLoadingDialog();
                // Clears the stored id so the cache no longer records a binding, matching the
                // label set next.
                HflApplication.getAppCtx().bindWx("");
                mTvWx.setText(R.string.mine_wx_unbind_label);
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
                doHideLoadingDialog();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_settings;
    }

    /**
     * Single handler for all sixteen rows bound by the view binder; the branch is picked by the
     * clicked view's id, and an id with no case, or the empty password case, does nothing.
     */
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.layout_user_avatar:
                // 头像相关操作
                mPop.setAnchorView(MineSettingsActivity.this.getWindow().getDecorView());
                // The listener is reassigned on every tap; both choices set isAvatarType so the
                // crop result is later uploaded as an avatar.
                mPop.setOnPhotoClickListener(new UserAvatarSetPopwindow.OnPhotoClickListener() {

                    @Override
                    public void onAlbumClicked() {
                        selectPicFromLocal();
                        isAvatarType = true;
                        mPop.dismiss();
                    }

                    @Override
                    public void onTakePhotoClicked() {
                        selectPicFromCamera();
                        isAvatarType = true;
                        mPop.dismiss();
                    }
                });
                mPop.showPopWindow();
                break;
            case R.id.layout_mobile:
                Intent intent = new Intent(this, BindMainActivity.class);
                // Opening with REQUEST_CODE_REFRESH makes onActivityResult call initData when the
                // bind screen returns RESULT_OK, so a changed phone number is shown.
                startActivityForResult(intent, REQUEST_CODE_REFRESH);
                break;
            case R.id.layout_locale:
                ActivityUtils.startActivity(this, LocaleActivity.class);
                break;
            case R.id.layout_password:
                break;
            case R.id.layout_logoff:
                makeLogoffDialog();
                break;
            case R.id.layout_address:
                startActivity(new Intent(this, AddressListActivity.class));
                break;
            case R.id.layout_nick_name:
                Intent nickIntent = new Intent(this, DoSettingsActivity.class);
                // DoSettingsActivity is opened with type 1 here and type 4 for the advise row; the
                // current nickname is added only when a server response with a nickname has
                // arrived.
                nickIntent.putExtra("type", 1);
                if (mResult != null&&null!=mResult.nickname) {
                    nickIntent.putExtra("content", mResult.nickname);
                }
                // Like the mobile row, an OK result from this screen triggers a settings refresh.
                startActivityForResult(nickIntent, REQUEST_CODE_REFRESH);
                break;
            case R.id.layout_advise:
                Intent adviseIntent = new Intent(this, DoSettingsActivity.class);
                adviseIntent.putExtra("type", 4);
                startActivity(adviseIntent);

                break;
            case R.id.lyt_version:
                // Anonymous subclass turns the no-update case into a toast instead of a dialog.
                UpdateViewImpl updateView = new UpdateViewImpl(this) {
                    @Override
                    public void showNoNeedUpdateDialog() {
                        ToastUtil.getInstance().showToast(MineSettingsActivity.this, MineSettingsActivity.this.getResources().getString(R.string.regex_version_new));
                    }
                };
                // Routes the update check's loading state to this activity's own loading dialog.
                updateView.setLoadingDialogShowDismissCallbacl(new UpdateViewImpl.LoadingDialogShowDismissCallback() {
                    @Override
                    public void onShowLoadingDialog() {
                        doShowLoadingDialog();
                    }

                    @Override
                    public void onDismissLoadingDialog() {
                        doHideLoadingDialog();
                    }
                });
                UpdatePresenter updatePresenter = new UpdatePresenter(this, new UpdateModelImpl(), updateView);
                updateView.setPresenter(updatePresenter);
                updatePresenter.checkUpdates(true);
                break;
            case R.id.lyt_pro:
                Intent proIntent = new Intent(this, WebAboutActivity.class);
                // The three WebAboutActivity rows differ only in the about extra: protol here,
                // private for the next row and true for about us.
                proIntent.putExtra("about","protol");
                startActivity(proIntent);
                break;
            case R.id.lyt_pri:
                Intent priIntent = new Intent(this, WebAboutActivity.class);
                priIntent.putExtra("about","private");
                startActivity(priIntent);
                break;
            case R.id.lyt_score:
                // 去应用商店评分
                try{
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent scoreIntent = new Intent(Intent.ACTION_VIEW,uri);
                    scoreIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(scoreIntent);
                }catch (Exception e){
                    // 应用商店不存在，忽略。
                }

                break;
            case R.id.layout_about_us:
                Intent aboutIntent = new Intent(this, WebAboutActivity.class);
                aboutIntent.putExtra("about","true");
                startActivity(aboutIntent);
                break;
            case R.id.layout_wx:
                // The prompt text follows the current binding, and the confirm button in
                // makeDialog(String) checks hasBindWx again to decide which action runs.
                if (HflApplication.getAppCtx().getUserInfo().hasBindWx()) {
                    makeDialog(getResources().getString(R.string.login_unbind_tip));
                } else {
                    makeDialog(getResources().getString(R.string.login_bind_tip));
                }
                break;
            case R.id.layout_clear:
                makeDialog();
                break;
            case R.id.logout:
                // The local session is cleared at once; HostActivity is launched 2000 ms later
                // with NEW_TASK and CLEAR_TASK flags, which start a fresh task in place of this
                // one.
                UserStore.userLogout();
                ToastUtil.getInstance().showToast(this, R.string.setting_logout);
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ActivityUtils.startActivity(MineSettingsActivity.this, HostActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    }
                }, 2000);
                break;
        }
    }


    /*****************************************************************************
     * Begin *************************调用系统摄像头和相册************************
     ******************************************************************************/

    protected static final int REQUEST_CODE_LOCAL = 3;
    /**
     * Request codes told apart in onActivityResult: 3 gallery, 2 camera, 7 refresh after a child
     * screen, 9 crop; they must stay distinct.
     */
    protected static final int REQUEST_CODE_CAMERA = 2;
    protected static final int REQUEST_CODE_REFRESH = 7;

    /**
     * Where the camera writes its capture; set in selectPicFromCamera and read back when
     * REQUEST_CODE_CAMERA returns.
     */
    protected File cameraFile;
    static final int    REQ_CROP             = 9;
    /**
     * Crop output location, chosen before launch because return-data is false, so the crop result
     * carries no image of its own.
     */
    Uri                 mSmallUri;
    private UMShareAPI mShareAPI;

    // UM授权回调
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogUtils.e("onStart");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            LogUtils.e("onComplete");
            // StringUtil.getUUID takes the id from the authorization map, and the server bind then
            // runs with it.
            bindWx(StringUtil.getUUID(data));
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Error and cancel show the same long toast and leave the binding unchanged.
            Toast.makeText(MineSettingsActivity.this, "授权失败，请重新绑定", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(MineSettingsActivity.this, "授权失败，请重新绑定", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Each failed permission check shows a dialog whose button calls
     * IntentCenter.getAppDetailSettingIntent, then returns without requesting the permission; the
     * picker opens only when both checks pass.
     */
    protected void selectPicFromLocal() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.normal_remind)
                    .setMessage(R.string.permission_photo)
                    .setPositiveButton(R.string.normal_setting, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            IntentCenter.getAppDetailSettingIntent(MineSettingsActivity.this);
                            dialog.dismiss();
                        }
                    }).create().show();
            return;
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.normal_remind)
                    .setMessage(R.string.permission_sd)
                    .setPositiveButton(R.string.normal_setting, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            IntentCenter.getAppDetailSettingIntent(MineSettingsActivity.this);
                            dialog.dismiss();
                        }
                    }).create().show();
            return;

        }

        Intent intent;
        // Below API 19 this uses ACTION_GET_CONTENT with an image type, from 19 on ACTION_PICK on
        // the external images collection; either way the choice returns as data.getData() under
        // REQUEST_CODE_LOCAL.
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, REQUEST_CODE_LOCAL);
    }

    private void selectPicFromCamera() {

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.normal_remind)
                    .setMessage(R.string.permission_photo)
                    .setPositiveButton(R.string.normal_setting, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            IntentCenter.getAppDetailSettingIntent(MineSettingsActivity.this);
                            dialog.dismiss();
                        }
                    }).create().show();
            return;
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.normal_remind)
                    .setMessage(R.string.permission_sd)
                    .setPositiveButton(R.string.normal_setting, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            IntentCenter.getAppDetailSettingIntent(MineSettingsActivity.this);
                            dialog.dismiss();
                        }
                    }).create().show();
            return;
        }
        if (!EaseCommonUtils.isSdcardExist()) {
            ToastUtil.getInstance().showToast(this, "内存卡不存在.");
            return;
        }

        // The name joins the current chat user, the current time in milliseconds and .jpg, so user
        // u at 1000 ms gives u1000.jpg; mkdirs creates the folder before the camera writes there.
        // With no image path a FileUtil temp file is used instead.
        if (PathUtil.getInstance().getImagePath() != null) {
            cameraFile = new File(PathUtil.getInstance().getImagePath(), EMClient.getInstance().getCurrentUser()
                    + System.currentTimeMillis() + ".jpg");
            cameraFile.getParentFile().mkdirs();
        } else {
            cameraFile = new File(FileUtil.getTempFile());
        }

        // 兼容7.0
        Uri tempFilePathUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tempFilePathUri = FileUtil.getFileProvider(this, cameraFile);
        } else {
            tempFilePathUri = Uri.fromFile(cameraFile);
        }

        // EXTRA_OUTPUT makes the camera write the full image to cameraFile, and the result intent
        // carries no image, so onActivityResult reads cameraFile instead.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, tempFilePathUri),
                REQUEST_CODE_CAMERA);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; a cancelled picker, camera, crop or child screen does
        // nothing.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAMERA) {
                if (cameraFile != null && cameraFile.exists()) {
                    // The capture is decoded within 480 by 800, rotated by the degree
                    // BitmapUtil.getBitmapDegree reports, and saved as a new file; a null file
                    // ends the chain before cropping.
                    File file = BitmapUtil.saveBitmapToSdCard(BitmapUtil.rotateBitmap(BitmapUtil.getSmallBitmap(cameraFile.getAbsolutePath(), 480, 800), BitmapUtil.getBitmapDegree(cameraFile.getAbsolutePath())));
                    if (file == null) {
                        return;
                    }
                    Uri tempFilePathUri;
                    // Same API 24 split as in selectPicFromCamera, because this URI is handed to
                    // the crop app.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        tempFilePathUri = FileUtil.getFileProvider(this, file);
                    } else {
                        tempFilePathUri = Uri.fromFile(file);
                    }
                    cropAndThumbnail(tempFilePathUri);
                }
            } else if (requestCode == REQUEST_CODE_LOCAL) {
                // Gallery results go straight to cropping with the URI they return.
                if (data != null) {
                    Uri selectedImage = data.getData();
                    if (selectedImage != null) {
                        cropAndThumbnail(selectedImage);
                    }
                }
            } else if (requestCode == REQ_CROP) {
                // The crop writes to mSmallUri, so data is only checked for presence; the image is
                // read back from mSmallUri, decoded within 480 by 800 again and saved before
                // upload.
                if (data != null) {
                    if (mSmallUri != null) {
                        String path = BitmapUtil.getRealPathFromURI(this, mSmallUri);
                        Bitmap bitmap = BitmapUtil.getSmallBitmap(path, 480, 800);
                        File file = BitmapUtil.saveBitmapToSdCard(bitmap);
                        if (isAvatarType) {
                            uploadAvatarFile(file);
                        } else {
                            uploadBackgroundFile(file);
                        }
                    }
                }
            } else if (requestCode == REQUEST_CODE_REFRESH) {
                // Any child screen opened with REQUEST_CODE_REFRESH that returns OK triggers a
                // fresh settings fetch.
                initData();
            }
        }
    }

    /**
     * Asks the system crop action for a 1:1 crop scaled to 500 by 500 JPEG, written to a new temp
     * file whose URI is kept in mSmallUri for the REQ_CROP result; the read-permission flag lets
     * the crop app open a FileProvider URI.
     */
    private void cropAndThumbnail(Uri mImageUri) {
        //截取
        mSmallUri = Uri.fromFile(new File(FileUtil.getTempFile()));
        Intent intent = new Intent("com.android.camera.action.CROP"); //打开系统自带的裁剪图片的intent
        intent.setDataAndType(mImageUri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 500);
        intent.putExtra("outputY", 500);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mSmallUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", false);
        startActivityForResult(intent, REQ_CROP);
    }

    /**
     * On success it sends the broadcast action com.bralevex.edu.cattle.information, shows a toast,
     * clears isFirst and loads the returned userpic into the avatar view; errors and failures show
     * nothing.
     */
    private void uploadAvatarFile(final File uploadFile) {
        APINewUtil.getUtil().uploadAvatar(uploadFile, new WDNewNetServiceCallback<ResponseData<UserSettingsInfo>>(this) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onSuccess(Call<ResponseData<UserSettingsInfo>> call, Response<ResponseData<UserSettingsInfo>> response, ResponseData<UserSettingsInfo> result) {
                sendBroadcast(new Intent("com.bralevex.edu.cattle.information"));
                ToastUtil.getInstance().showToast(MineSettingsActivity.this, R.string.normal_succ);
                isFirst = false;

                GlideApp.with(HflApplication.getAppCtx())
                        .load(result.data.userpic)
                        .into(mUserAvatar);
            }

            @Override
            protected void onFailure(Call<ResponseData<UserSettingsInfo>> call, NetworkFailure t) {

            }
        });
    }

    private void uploadBackgroundFile(final File uploadFile) {
    }

    /*****************************************************************************
     * End *************************调用系统摄像头和相册************************
     ******************************************************************************/
    private void logoff() {
        // On server success it clicks the logout row programmatically, reusing its local logout,
        // toast and delayed restart; errors leave the user signed in without any message.
        APINewUtil.getUtil().logoff(new WDNewNetServiceCallback<ResponseData>(this) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                findViewById(R.id.logout).performClick();
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {

            }
        });
    }

    /**
     * Buttons are cancel, then confirm, and only confirm calls logoff. The back-key handler
     * dismisses on the first press and ignores auto-repeat events, returning true so the key is
     * consumed.
     */
    void makeLogoffDialog() {
        if (logoffDialog == null) {
            logoffDialog = new IOSDialog(this);
        }
        logoffDialog.isTitleShow(false).
                content(R.string.setting_logoff_tip).
                btnNum(2).
                btnText(new int[]{R.string.normal_cancel, R.string.normal_define}).
                setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        logoffDialog.dismiss();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        logoff();
                        logoffDialog.dismiss();
                    }
                });
        //设置dialog的消失事件
        logoffDialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
                logoffDialog.dismiss();
                return true;
            } else {
                return false; //默认返回 false
            }
        });
        logoffDialog.show();

    }

        /**
         * The single confirm button clears Glide's memory and disk caches and blanks the size
         * label; the back key is handled as in the logoff dialog.
         */
        void makeDialog() {
        if (clearDialog == null) {
            clearDialog = new IOSDialog(this);
        }
        clearDialog.isTitleShow(false).
                content(R.string.setting_clear).
                btnNum(1).
                btnText(new int[]{R.string.normal_define}).
                setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {

                        GlideCatchUtil.getInstance().clearCacheMemory();
                        GlideCatchUtil.getInstance().cleanCatchDisk();
                        mClear.setText("");
                        clearDialog.dismiss();
                    }
                });
        //设置dialog的消失事件
        clearDialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
                clearDialog.dismiss();
                return true;
            } else {
                return false; //默认返回 false
            }
        });
        clearDialog.show();

    }

    /**
     * Confirm checks hasBindWx again: an unbound user goes through UMShareAPI authorization, which
     * ends in authListener and bindWx, while a bound user goes straight to unbindWx. If the
     * platform app is not installed, the toast shows and the return skips dismiss, so the dialog
     * stays open.
     */
    void makeDialog(String str) {
        if (wxDialog == null) {
            wxDialog = new IOSDialog(this);
        }
        wxDialog.isTitleShow(false).
                content(str).
                btnNum(2).
                btnText(new int[]{R.string.normal_cancel, R.string.normal_define}).
                setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        wxDialog.dismiss();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        if (!HflApplication.getAppCtx().getUserInfo().hasBindWx()) {
                            mShareAPI = UMShareAPI.get(MineSettingsActivity.this);

                            if (!mShareAPI.isInstall(MineSettingsActivity.this, SHARE_MEDIA.WEIXIN)) {
                                ToastUtil.getInstance().showToast(MineSettingsActivity.this, getResources().getString(R.string.pay_wx_tip));
                                return;
                            } else {
                                mShareAPI.getPlatformInfo(MineSettingsActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                            }
                        } else {
                            unbindWx();
                        }
                        wxDialog.dismiss();
                    }
                });
        //设置dialog的消失事件
        wxDialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
                wxDialog.dismiss();
                return true;
            } else {
                return false; //默认返回 false
            }
        });
        wxDialog.show();

    }
}
