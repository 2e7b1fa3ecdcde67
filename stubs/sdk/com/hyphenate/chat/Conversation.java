package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stands in for the customer-service SDK's conversation (see ChatClient): messages by id, in order. */
public class Conversation {

    final Map<String, Message> messages = new LinkedHashMap<>();
    int unread;

    public synchronized List<Message> getAllMessages() {
        return new ArrayList<>(messages.values());
    }

    synchronized void put(Message message) {
        messages.put(message.msgId, message);
    }
}
