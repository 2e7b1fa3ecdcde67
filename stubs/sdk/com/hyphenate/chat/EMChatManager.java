package com.hyphenate.chat;

/** Stands in for the Hyphenate IM SDK's chat manager: reads ChatClient's store. */
public class EMChatManager {

    public int getUnreadMessageCount() {
        return ChatClient.getInstance().chatManager().getUnreadMsgsCount();
    }
}
