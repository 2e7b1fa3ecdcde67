/*
 * Gives content fragments a shared base: it inflates the subclass layout once, binds its views
 * with ButterKnife, and runs the subclass hooks initView, initData and initListener in that order
 * once the host activity exists. It also tracks whether the fragment is resumed, shows a
 * one-button login prompt, and sets up the host activity's toolbar. Runtime permissions follow a
 * fixed chain: checkPermission finds the missing ones, an explanation dialog asks before
 * requesting them, and the result either reaches the requestPermissions() hook or leads to a
 * dialog that opens the app's system settings page.
 */
package com.bralevex.edu.module.base.view.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.flyco.dialog.listener.OnBtnClickL;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.activity.LoginCodeActivity;
import com.bralevex.edu.module.base.view.widget.dialog.IOSDialog;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment extends Fragment {
    public View baseview;
    /**
     * A single dialog instance is kept and reused, so repeated login prompts configure and show
     * the same dialog instead of creating new ones.
     */
    IOSDialog loginDialog;

    /**
     * Each call applies the content, the single button and both listeners again before showing.
     * Tapping the button dismisses the dialog and opens the login screen.
     */
    void makeDialog() {
        if (loginDialog == null) {
            loginDialog = new IOSDialog(getActivity());
        }
        loginDialog.isTitleShow(false).content(R.string.forgot_btn_login).btnNum(1).btnText(new int[]{R.string.normal_define}).setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                loginDialog.dismiss();
                ActivityUtils.startActivity(getActivity(), LoginCodeActivity.class);
            }
        });
        loginDialog.setOnKeyListener((dialog, keyCode, event) -> {
            // Only the first back-key event closes the dialog and consumes it; auto-repeat events
            // and other keys fall through to the default handling.
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                loginDialog.dismiss();
                return true;
            }
            return false;
        });
        loginDialog.show();
    }


    /**
     * Supplies the layout resource that onCreateView inflates; it is read only when no view has
     * been cached yet.
     */
    public abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached on the instance, so when the view is recreated the same view
        // object is returned and the layout is inflated only once per fragment.
        if (baseview == null) {
            baseview = inflater.inflate(getLayoutId(), container, false);
        }

        // Binding runs on every onCreateView call, so the subclass fields point at the cached
        // view's children each time.
        ButterKnife.bind(this, baseview);
        return baseview;
    }

    public boolean isLogin() {
        return UserStore.isUserLogin();
    }

    public void jumpLogin() {
        // Shows the login prompt; navigation happens only if the user taps its button.
        makeDialog();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Set to true on resume and false on pause, so isShow() reports whether the fragment is
        // currently in the resumed state.
        isShow = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isShow = false;
    }

    /**
     * Starts as true, so isShow() returns true before the first onResume as well.
     */
    private boolean isShow = true;

    public boolean isShow() {
        return isShow;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters to subclasses: views are ready before initData runs, and whatever
        // initData creates, such as a presenter, exists before initListener attaches listeners
        // that use it.
        initView();
        initData();
        initListener();
    }

    public abstract void initView();
    public abstract void initData();
    public abstract void initListener();

    /**
     * Searches only the cached root view, so it must not be called before onCreateView has set
     * baseview.
     */
    public View findViewById(int id) {
        return baseview.findViewById(id);
    }

    public void onDestroyView() {
        super.onDestroyView();
    }

    public Toolbar initToolbar(int titleString) {
        // The toolbar comes from the host activity's layout, not from this fragment's view, and
        // the host must be an AppCompatActivity for the cast to succeed.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        Toolbar toolbar = activity.findViewById(R.id.fragment_toolbar);
        TextView textView = toolbar.findViewById(R.id.toolbar_title);
        // The custom title view is optional; without it the title is simply not shown, because the
        // built-in action bar title is turned off below.
        if (textView != null) {
            textView.setText(titleString);
        }
        activity.setSupportActionBar(toolbar);
        ActionBar ab = activity.getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(false);
            ab.setDisplayShowTitleEnabled(false);
        }
        return toolbar;
    }

    /**
     * Same as the resource-id version, but it takes a literal title string; an empty string leaves
     * the title blank.
     */
    public Toolbar initToolbar(String titleString) {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        Toolbar toolbar = activity.findViewById(R.id.fragment_toolbar);
        TextView textView = toolbar.findViewById(R.id.toolbar_title);
        if (textView != null) {
            textView.setText(titleString);
        }
        activity.setSupportActionBar(toolbar);
        ActionBar ab = activity.getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(false);
            ab.setDisplayShowTitleEnabled(false);
        }
        return toolbar;
    }

    public Toolbar initToolbar(String titleString, boolean enableHome) {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        Toolbar toolbar = activity.findViewById(R.id.fragment_toolbar);
        TextView textView = toolbar.findViewById(R.id.toolbar_title);
        if (textView != null) {
            textView.setText(titleString);
        }
        activity.setSupportActionBar(toolbar);
        ActionBar ab = activity.getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(enableHome);
            ab.setDisplayShowTitleEnabled(false);
            // The navigation listener is attached whether or not enableHome is true, and only when
            // the action bar exists; a tap forwards to the activity's back handling.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
        }
        return toolbar;
    }

    /**
     * Resource-id counterpart of the string version above, with the same home-button and
     * back-navigation wiring.
     */
    public Toolbar initToolbar(int titleString, boolean enableHome) {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        Toolbar toolbar = activity.findViewById(R.id.fragment_toolbar);
        TextView textView = toolbar.findViewById(R.id.toolbar_title);
        if (textView != null) {
            textView.setText(titleString);
        }
        activity.setSupportActionBar(toolbar);
        ActionBar ab = activity.getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(enableHome);
            ab.setDisplayShowTitleEnabled(false);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
        }
        return toolbar;
    }


    /**
     * Each check method builds a fixed list of permissions and passes it to checkPermission. For
     * example, checkCameraPermission with only CAMERA already granted leaves two permissions to
     * request.
     */
    public boolean checkFilePermission() {
        String[] reqPermission = new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        return checkPermission(reqPermission);
    }

    public boolean checkCameraPermission() {
        String[] reqPermission = new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };

        return checkPermission(reqPermission);
    }

    public boolean checkAudioPermission() {
        String[] reqPermission = new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO
        };

        return checkPermission(reqPermission);
    }

    public boolean checkVideoPermission() {
        String[] reqPermission = new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
        };

        return checkPermission(reqPermission);
    }

    /**
     * Returns true only when every listed permission is already granted. Otherwise it collects the
     * missing ones, shows the explanation dialog for them and returns false at once; the actual
     * request happens later, from that dialog.
     */
    public boolean checkPermission(String[] permission) {
        List<String> permissionsRequest = new ArrayList<>();
        for (String element : permission) {
            if (ActivityCompat.checkSelfPermission(getActivity(), element)
                    != PackageManager.PERMISSION_GRANTED) {

                permissionsRequest.add(element);
            }
        }

        // An empty input array also returns true here, because there is nothing missing to
        // request.
        if (permissionsRequest.size() == 0) {
            return true;
        }

        showPermissionDialog(permissionsRequest.toArray(new String[permissionsRequest.size()]));

        return false;
    }

    /**
     * The default name placed first in the explanation message; a subclass can override it to
     * change that text.
     */
    public String getPermissionTitle() {
        return "客服";
    }

    /**
     * Called only when every permission in a request is granted. It does nothing here, so a
     * subclass overrides it to continue with the work that needed the permissions.
     */
    public void requestPermissions() {

    }

    /**
     * The message fills the permission_before_tip format with the title from getPermissionTitle
     * and the permission names from StringUtil. The dialog can be cancelled, and cancelling sends
     * no request.
     */
    public void showPermissionDialog(final String[] permissionsRequest) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setMessage(String.format(getResources().getString(R.string.permission_before_tip), getPermissionTitle(),
                StringUtil.getPermissionStr(permissionsRequest)));
        builder.setTitle("权限说明");
        builder.setCancelable(true);
        builder.setPositiveButton("申请", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The two-argument framework requestPermissions is called with request code 1. Its
                // result arrives in onRequestPermissionsResult, which does not check the code.
                BaseFragment.this.requestPermissions(permissionsRequest, 1);
            }
        });
        builder.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty grantResults array (an interrupted request) counts as not granted.
        boolean flag = grantResults.length > 0;
        // A single denial is enough to clear the flag. For example, {GRANTED, DENIED} stops at the
        // second entry and leads to the settings dialog.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                flag = false;
                break;
            }
        }

        if (flag) {
            requestPermissions();
        } else {
            openAppDetails();
        }
    }

    /**
     * Offers to open this app's system details page, where the user can grant the permissions by
     * hand. The negative button has no listener and only closes the dialog.
     */
    private void openAppDetails() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setMessage(R.string.permission_tip);
        builder.setPositiveButton("去手动授权",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        // The package: URI tells the settings screen which app's details to show.
                        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                        // The settings page opens as a separate task that is kept out of history
                        // and out of the recents list, so leaving it returns the user to the app.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        startActivity(intent);
                    }
                });

        builder.setNegativeButton("取消", null);
        builder.show();
    }
}
