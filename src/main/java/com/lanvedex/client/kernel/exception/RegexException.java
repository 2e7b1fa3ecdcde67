package com.lanvedex.client.kernel.exception;

import com.lanvedex.client.kernel.QuickApplication;

/**
 * 校验失败: the message is shown to the user, given as text or as a string resource id.
 */
public class RegexException extends Exception {

    public RegexException(String message) {
        super(message);
    }

    public RegexException(int resId) {
        super(QuickApplication.getInstance().getString(resId));
    }
}
