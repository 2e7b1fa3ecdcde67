package com.hyphenate.helpdesk.callback;

/** Stands in for the Easemob customer-service SDK's value callback (see ChatClient). */
public interface ValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
