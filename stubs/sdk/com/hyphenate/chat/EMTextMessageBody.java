package com.hyphenate.chat;

/** Stands in for the Hyphenate SDK's text body (see ChatClient); toString is the text. */
public class EMTextMessageBody {

    private final String text;

    public EMTextMessageBody(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
