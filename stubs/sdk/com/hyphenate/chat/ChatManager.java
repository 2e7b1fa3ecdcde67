package com.hyphenate.chat;

import com.hyphenate.helpdesk.callback.ValueCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the customer-service SDK's chat manager (see ChatClient). A session with a party
 * starts with the first message sent to it or received from it. sendMessage hands the message to
 * the service side; saveMessage keeps it in its conversation. The service side calls
 * receiveMessage (kept, counted unread, given to the listeners) and waitCount.
 */
public class ChatManager {

    public interface MessageListener {
        void onMessage(List<Message> msgs);

        void onCmdMessage(List<Message> msgs);

        void onMessageStatusUpdate();

        void onMessageSent();

        void onMessageReceived(List<EMMessage> msgs);
    }

    public interface VisitorWaitListener {
        void waitCount(int num);
    }

    private final List<MessageListener> listeners = new CopyOnWriteArrayList<>();
    private final List<VisitorWaitListener> waitListeners = new CopyOnWriteArrayList<>();
    private final Map<String, Conversation> conversations = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final List<Message> sent = new CopyOnWriteArrayList<>();

    public void addMessageListener(MessageListener l) {
        listeners.add(l);
    }

    public void removeMessageListener(MessageListener l) {
        listeners.remove(l);
    }

    public void addVisitorWaitListener(VisitorWaitListener l) {
        waitListeners.add(l);
    }

    public void removeVisitorWaitListener(VisitorWaitListener l) {
        waitListeners.remove(l);
    }

    public void sendMessage(Message message) {
        message.direct = EMMessage.Direct.SEND;
        message.from = ChatClient.getInstance().currentUser();
        message.status = Message.Status.SUCCESS;
        startSession(message.to);
        sent.add(message);
        for (MessageListener l : listeners) {
            l.onMessageSent();
        }
    }

    public void saveMessage(Message message) {
        getConversation(message.conversationId()).put(message);
    }

    /** Stores the message's new attributes (and body, if it has one) on the kept one. */
    public void updateMessageBody(Message message) {
        Message kept = getMessage(message.msgId);
        if (kept != null) {
            kept.ext = message.ext;
            if (message.body != null) {
                kept.body = message.body;
            }
        }
    }

    public synchronized Message getMessage(String msgId) {
        for (Conversation c : conversations.values()) {
            synchronized (c) {
                if (c.messages.containsKey(msgId)) {
                    return c.messages.get(msgId);
                }
            }
        }
        return null;
    }

    public synchronized Conversation getConversation(String username) {
        Conversation c = conversations.get(username);
        if (c == null) {
            conversations.put(username, c = new Conversation());
        }
        return c;
    }

    public synchronized int getUnreadMsgsCount() {
        int n = 0;
        for (Conversation c : conversations.values()) {
            n += c.unread;
        }
        return n;
    }

    /** The current session's id with that party, "" when there is none. */
    public void getCurrentSessionId(String toChatUsername, ValueCallBack<String> callback) {
        String id;
        synchronized (this) {
            id = sessions.get(toChatUsername);
        }
        callback.onSuccess(id == null ? "" : id);
    }

    private synchronized void startSession(String username) {
        if (!sessions.containsKey(username)) {
            sessions.put(username, UUID.randomUUID().toString());
        }
    }

    /** Service side: a message from the agent or robot reaches the visitor. */
    public void receiveMessage(Message message) {
        message.direct = EMMessage.Direct.RECEIVE;
        startSession(message.from);
        List<Message> msgs = Collections.singletonList(message);
        if (message.type == Message.Type.CMD) {
            for (MessageListener l : listeners) {
                l.onCmdMessage(msgs);
            }
            return;
        }
        Conversation c = getConversation(message.from);
        synchronized (c) {
            c.put(message);
            c.unread++;
        }
        for (MessageListener l : listeners) {
            l.onMessage(msgs);
        }
    }

    /** Service side: how many visitors wait before this one. */
    public void waitCount(int num) {
        for (VisitorWaitListener l : waitListeners) {
            l.waitCount(num);
        }
    }

    /** Service side: what the app has sent, oldest first. */
    public List<Message> sentMessages() {
        return new ArrayList<>(sent);
    }
}
