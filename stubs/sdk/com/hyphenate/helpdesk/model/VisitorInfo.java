package com.hyphenate.helpdesk.model;

import java.util.LinkedHashMap;

/** Stands in for the customer-service SDK's visitor details (see com.hyphenate.chat.ChatClient). */
public class VisitorInfo extends LinkedHashMap<String, String> {

    private VisitorInfo set(String key, String value) {
        put(key, value);
        return this;
    }

    public VisitorInfo nickName(String s) {
        return set("nickName", s);
    }

    public VisitorInfo name(String s) {
        return set("name", s);
    }

    public VisitorInfo qq(String s) {
        return set("qq", s);
    }

    public VisitorInfo phone(String s) {
        return set("phone", s);
    }

    public VisitorInfo companyName(String s) {
        return set("companyName", s);
    }

    public VisitorInfo email(String s) {
        return set("email", s);
    }

    public VisitorInfo description(String s) {
        return set("description", s);
    }
}
