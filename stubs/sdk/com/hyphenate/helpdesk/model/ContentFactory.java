package com.hyphenate.helpdesk.model;

/** Stands in for the customer-service SDK's content factory (see com.hyphenate.chat.ChatClient). */
public class ContentFactory {

    public static VisitorInfo createVisitorInfo(VisitorInfo info) {
        return info != null ? info : new VisitorInfo();
    }

    public static QueueIdentityInfo createQueueIdentityInfo(QueueIdentityInfo info) {
        return info != null ? info : new QueueIdentityInfo();
    }
}
