package com.bralevex.edu.module.base.view.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.lanvedex.client.kernel.listener.FragmentCallBack;
import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.UtilMethod;
import com.flyco.dialog.listener.OnBtnClickL;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.LocalUtils;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.base.model.NoticeBean;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.widget.dialog.IOSDialog;
import com.bralevex.edu.module.base.view.widget.dialog.LoadingDialog;
import com.bralevex.edu.module.base.view.widget.notice.NoticeAgent;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements IBaseActivity, FragmentCallBack {

    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(MyContextWrapper.wrap(newBase, LocalUtils.getAppLocale()));
    }

    public boolean isLogin() {
        return UserStore.isUserLogin();
    }

    public boolean isStudent() {
        return UserStore.getUserStatusType() == 1 ? true : false;
    }


    public void jumpLogin() {
        makeDialog();
    }

    IOSDialog loginDialog;

    void makeDialog() {
        if(loginDialog==null) loginDialog = new IOSDialog(this);
        loginDialog.isTitleShow(false).content(R.string.forgot_btn_login).btnNum(1).btnText(new int[]{R.string.normal_define}).setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                loginDialog.dismiss();
                ActivityUtils.startActivity(BaseActivity.this, LoginCodeActivity.class);
            }
        });
        loginDialog.setOnKeyListener((DialogInterface dialog, int keyCode, KeyEvent event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                  dialog.dismiss();
                    return true;
                } else {
                    return false; //默认返回 false
                }
            });
        loginDialog.show();
    }

    BroadcastReceiver outReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    BroadcastReceiver subReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.bralevex.edu.cattle.gt.notice".equals(intent.getAction())) {
                String data=intent.getStringExtra("data");
                String taskId=intent.getStringExtra("taskid");
                String messageId=intent.getStringExtra("messageid");
                NoticeAgent.getNoticeAgent().addNotice(new NoticeBean(taskId,messageId,data));
            }
        }
    };

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        if (isPortrait())
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(getLayoutId());
        initTitleBar();
        // init View & data
        ButterKnife.bind(this);
        IntentFilter inFilter = new IntentFilter();
        inFilter.addAction("com.bralevex.edu.cattle.gt.notice");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU)
            registerReceiver(subReceiver, inFilter, Context.RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(subReceiver, inFilter);
        NoticeAgent.setIsAutoDismiss(true);
        NoticeAgent.setAutoDismissTime(5000);
        NoticeAgent.register(this);
        initParams();
        initView();
        initData();
        initTalkingData();
    }

    public boolean lowKitKat() {
        return android.os.Build.VERSION.SDK_INT < 19;
    }

    public boolean hasKitKat() {
        return android.os.Build.VERSION.SDK_INT >= 19;
    }

    public boolean hasLollipop() {
        return android.os.Build.VERSION.SDK_INT >= 21;
    }

    public boolean hasM() {
        return android.os.Build.VERSION.SDK_INT >= 23;
    }


    protected void onDestroy() {
        UtilMethod.dismissProgressDialog(this);
        if (mLoadingDialog != null) mLoadingDialog.dismiss();
        unregisterReceiver(subReceiver);
        super.onDestroy();
    }

    public Toolbar initToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        ab.setTitle("");
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
        return toolbar;
    }

    public Toolbar initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.fragment_toolbar);
        if (toolbar == null) {
            return null;
        }

        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        ab.setTitle("");
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
        return toolbar;
    }

    public Toolbar initToolbar(int titleId) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.fragment_toolbar);
        if (toolbar == null) {
            return null;
        }
        TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        if (title != null) {
            title.setText(titleId);
        }
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        ab.setTitle("");
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
        return toolbar;
    }

    public Toolbar initToolbar(CharSequence titleId) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.fragment_toolbar);
        if (toolbar == null) {
            return null;
        }
        TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        if (title != null) {
            title.setText(titleId);
        }
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        ab.setTitle("");
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
        return toolbar;
    }

    public Toolbar initToolbar(CharSequence titleId, boolean isfinish) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.fragment_toolbar);
        if (toolbar == null) {
            return null;
        }
        TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        if (title != null) {
            title.setText(titleId);
        }
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        ab.setTitle("");
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(isfinish);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
        return toolbar;
    }

    protected boolean isPortrait() {
        return true;
    }

    private void initTitleBar() {
        if (lowKitKat()) {

        } else if (hasKitKat() && !hasLollipop()) {

        } else if (hasLollipop()) {
            Window window = getWindow();
            // Tinted status bar drawn over the layout
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#60333333"));
        }
            setStatusColor();
    }

    public void setStatusColor() {
        if (hasM()) {
            getWindow().setStatusBarColor(Color.parseColor("#00ffffff"));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    public void setStatusColor(String color) {
        if (hasM()) {
            getWindow().setStatusBarColor(Color.parseColor(color));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }
    private LoadingDialog mLoadingDialog;

    // 初始化加载对话框
    private void initLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
    }

    public void doShowLoadingDialog() {
        doShowLoadingDialog(R.string.normal_loading);
    }

    public void doShowLoadingDialog(int resId) {
        doShowLoadingDialog(getResources().getString(resId));
    }


    public void doShowLoadingDialog(String msg) {
        if (isFinishing())
            return;
        if (mLoadingDialog == null) {
            initLoadingDialog();
        }
        mLoadingDialog.setText(msg);
        mLoadingDialog.show();
    }

    public void doHideLoadingDialog() {
        if (isFinishing())
            return;
        if (mLoadingDialog == null)
            return;
        mLoadingDialog.dismiss();
    }

    @Override
    public abstract int getLayoutId();

    @Override
    public void initParams() {
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if(isLogin()) {
            NoticeAgent.getNoticeAgent().setAnchorView(getWindow().getDecorView());
            NoticeAgent.onStart(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(isLogin()) {
            NoticeAgent.onPause(this);
        }
    }

    boolean statistics;
    String statisticsSchema;

    protected void initTalkingData() {
        statistics = getIntent().getBooleanExtra("talking_switch", false);
        statisticsSchema = getIntent().getStringExtra("talking_schema");
    }

    public String getStatisticsName() {
        return statisticsSchema;
    }

    public boolean isStatistics() {
        if (!StringUtil.isEmpty(getStatisticsName())) {
            return statistics;
        }
        return false;
    }

    public void callbackFun1(Bundle args) {
    }

    @Override
    public void callbackFun2(Bundle args) {
    }

    public boolean checkFilePermission() {
        return checkPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    public boolean checkCameraPermission() {
        return checkPermission(new String[]{Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA});
    }

    public boolean checkAudioPermission() {
        return checkPermission(new String[]{Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO});
    }

    private boolean checkPermission(String[] arrays) {
        List<String> permissionsRequest = new ArrayList<>();
        for (String permission : arrays) {
            int permissionCheck = ContextCompat.checkSelfPermission(this, permission);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                permissionsRequest.add(permission);
            }
        }

        if (permissionsRequest.size() == 0) {
            return true;
        } else {
            showPermissionDialog(permissionsRequest.toArray(new String[permissionsRequest.size()]));
            return false;
        }
    }

    public void showPermissionDialog(String[] permissionsRequest) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage(String.format(getResources().getString(R.string.permission_before_tip), getPermissionTitle(), StringUtil.getPermissionStr(permissionsRequest)));
        alertDialog.setTitle("权限说明");
        alertDialog.setCancelable(true);
        alertDialog.setPositiveButton("申请", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ActivityCompat.requestPermissions(BaseActivity.this,
                        permissionsRequest,
                        1);
            }
        });
        alertDialog.show();
    }

    public String getPermissionTitle() {
        return "当前";
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean allPermissionGranted = grantResults.length > 0;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                allPermissionGranted = false;
                break;
            }
        }
        if (allPermissionGranted) {
            requestPermissions();
        } else {
            openAppDetails();
        }
    }

    private void openAppDetails() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.permission_tip);
        builder.setPositiveButton("去手动授权",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        startActivity(intent);
                    }
                });
        builder.setNegativeButton("取消", null);
        builder.show();
    }


    public void requestPermissions() {
    }
}
