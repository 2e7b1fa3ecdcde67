package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.util.PathUtil;

import java.util.UUID;

/**
 * Stands in for the Easemob customer-service (helpdesk) SDK and the parts of its IM SDK the app
 * uses (com.hyphenate.*); neither can run here. Conversations are kept in memory, per process:
 * init starts from an empty store with nobody signed in. Any account signs in. What the app sends
 * goes to the service side (ChatManager.sentMessages); what the service side (agent, robot or the
 * backend replacement/a test) answers comes in through ChatManager.receiveMessage and waitCount.
 * Callbacks run on the calling thread.
 */
public class ChatClient {

    private static final ChatClient INSTANCE = new ChatClient();
    private volatile ChatManager chatManager = new ChatManager();
    private volatile String currentUser;
    private volatile String accessToken;

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        chatManager = new ChatManager();
        currentUser = null;
        accessToken = null;
        PathUtil.getInstance().initDirs(context);
    }

    public ChatManager chatManager() {
        return chatManager;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public void login(String username, String password, Callback callback) {
        accessToken = UUID.randomUUID().toString();
        currentUser = username;
        callback.onSuccess();
    }

    public String accessToken() {
        return accessToken;
    }

    String currentUser() {
        return currentUser;
    }
}
