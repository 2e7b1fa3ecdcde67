package com.hyphenate.helpdesk.model;

import java.util.LinkedHashMap;

/** Stands in for the customer-service SDK's queue choice (see com.hyphenate.chat.ChatClient). */
public class QueueIdentityInfo extends LinkedHashMap<String, String> {

    public QueueIdentityInfo queueName(String s) {
        put("queueName", s);
        return this;
    }
}
