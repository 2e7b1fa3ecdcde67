package com.hyphenate.exceptions;

/** Stands in for the Easemob/Hyphenate SDK's checked exception (see ChatClient). */
public class HyphenateException extends Exception {

    public HyphenateException(String message) {
        super(message);
    }
}
