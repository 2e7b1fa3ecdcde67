package com.hyphenate.helpdesk.callback;

/** Stands in for the Easemob customer-service SDK's result callback (see ChatClient). */
public interface Callback {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
