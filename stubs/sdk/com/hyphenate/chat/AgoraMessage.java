package com.hyphenate.chat;

/** Stands in for the customer-service SDK's call-message settings (see ChatClient). */
public class AgoraMessage {

    private static volatile String currentChatUsername;

    public static AgoraMessage newAgoraMessage() {
        return new AgoraMessage();
    }

    public void setCurrentChatUsername(String name) {
        currentChatUsername = name;
    }
}
