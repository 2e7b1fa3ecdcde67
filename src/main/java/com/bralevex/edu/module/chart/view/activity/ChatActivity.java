/*
 * Opens a chat screen after making sure the chat client is logged in, then adds one of two chat
 * fragments into the layout container. initParams reads the "userId" extra, and initView starts
 * the login using the app's stored chat credentials. The fragment is added only once a login state
 * is reached: an earlier session or a successful login.
 */
package com.bralevex.edu.module.chart.view.activity;

import android.os.Bundle;
import android.view.WindowManager;

import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.hyphenate.chat.AgoraMessage;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;

public class ChatActivity extends BaseActivity {

    public static ChatActivity activityInstance;
    private ChartFragment chatFragment;
    String toChatUsername;

    @Override
    public void initView() {
        // The fragment is not added here; it is added later by show(), after loginChat resolves
        // the login state.
        loginChat(HflApplication.getAppCtx().getUserInfo().getHxUsername(), HflApplication.getAppCtx().getUserInfo().getHxPassword());
    }

    @Override
    public void initParams() {
        toChatUsername = getIntent().getExtras().getString("userId");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden on entry and resizes the window when it opens, so the chat
        // input stays visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Both fragment types get the full intent extras as arguments, so the chosen fragment sees the
     * same "userId" and any other extras.
     */
    void show() {
        // The constant is on the left, so a missing "userId" extra (null) falls through to the
        // plain ChartFragment branch.
        if ("kefuchannelimid_062308".equals(getIntent().getStringExtra("userId"))) {
            chatFragment = new ChartKefuFragment();
            chatFragment.setArguments(getIntent().getExtras());
        } else {
            chatFragment = new ChartFragment();
            chatFragment.setArguments(getIntent().getExtras());
        }
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
    }

    private void loginChat(String username, String password) {
        doShowLoadingDialog();
        // The login check and the login call run on a new thread, not on the caller's thread.
        new Thread(() -> {
            //设置当前Chatkit用户
            AgoraMessage.newAgoraMessage().setCurrentChatUsername("IM服务号");

            // An existing session skips the login call entirely and goes straight to the fragment.
            if (ChatClient.getInstance().isLoggedInBefore()) {
                doHideLoadingDialog();
                show();
                return;
            }
            // With no stored username or password, the activity closes without trying to log in or
            // show a chat.
            if (StringUtil.isEmpty(username) || StringUtil.isEmpty(password)) {
                finish();
                return;
            }
            ChatClient.getInstance().login(username, password, new Callback() {
                @Override
                public void onSuccess() {
                    doHideLoadingDialog();
                    show();
                }

                @Override
                public void onError(int code, String error) {
                    // On failure the activity stays open with no fragment added; only the dialog
                    // is hidden and the error text and code are shown.
                    doHideLoadingDialog();
                    ToastUtil.getInstance().showToast(ChatActivity.this, error + "code" + code);
                }

                @Override
                public void onProgress(int progress, String status) {
                    doHideLoadingDialog();
                }
            });
        }).start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_main;
    }
}
