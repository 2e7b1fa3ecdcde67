package com.hyphenate.chat;

import org.json.JSONObject;

/**
 * Stands in for the Hyphenate IM SDK's message (see ChatClient). Every customer-service Message
 * is one, so a list of them can be read as EMMessages. ext() holds the attributes as JSON.
 */
public class EMMessage {

    public enum Direct { SEND, RECEIVE }

    Direct direct;
    JSONObject ext = new JSONObject();

    EMMessage(Direct direct) {
        this.direct = direct;
    }

    public Direct direct() {
        return direct;
    }

    public JSONObject ext() {
        return ext;
    }
}
