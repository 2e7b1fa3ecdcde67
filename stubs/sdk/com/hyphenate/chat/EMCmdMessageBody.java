package com.hyphenate.chat;

/** Stands in for the Hyphenate SDK's command body (see ChatClient); toString is the action. */
public class EMCmdMessageBody {

    private final String action;

    public EMCmdMessageBody(String action) {
        this.action = action;
    }

    @Override
    public String toString() {
        return action;
    }
}
