package com.hyphenate.chat;

/** Stands in for the Hyphenate IM SDK's client: the same account and store as ChatClient. */
public class EMClient {

    private static final EMClient INSTANCE = new EMClient();
    private final EMChatManager chatManager = new EMChatManager();

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public String getCurrentUser() {
        return ChatClient.getInstance().currentUser();
    }
}
