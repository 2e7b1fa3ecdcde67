package com.hyphenate.chat;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;

/**
 * Stands in for the customer-service SDK's message (see ChatClient). The body is an
 * EMTextMessageBody, an EMCmdMessageBody or, for image/voice/video, the file path or Uri as a
 * String. addContent puts visitor/queue details into the "weichat" attribute under the content's
 * class name.
 */
public class Message extends EMMessage implements Parcelable {

    public enum Type { TXT, CMD, IMAGE, VOICE, VIDEO }

    public enum Status { CREATE, SUCCESS }

    final Type type;
    String msgId = UUID.randomUUID().toString();
    String from;
    String to;
    long time = System.currentTimeMillis();
    Status status = Status.CREATE;
    Object body;

    Message(Type type, Direct direct) {
        super(direct);
        this.type = type;
    }

    public static Message createSendMessage(Type type) {
        Message message = new Message(type, Direct.SEND);
        message.from = ChatClient.getInstance().currentUser();
        return message;
    }

    public static Message createReceiveMessage(Type type) {
        return new Message(type, Direct.RECEIVE);
    }

    private static Message createSendMessage(Type type, Object body, String to) {
        Message message = createSendMessage(type);
        message.body = body;
        message.to = to;
        return message;
    }

    public static Message createTxtSendMessage(String content, String to) {
        return createSendMessage(Type.TXT, new EMTextMessageBody(content), to);
    }

    public static Message createImageSendMessage(String filePath, boolean sendOriginal, String to) {
        return createSendMessage(Type.IMAGE, filePath, to);
    }

    public static Message createImageSendMessage(Uri uri, boolean sendOriginal, String to) {
        return createSendMessage(Type.IMAGE, uri.toString(), to);
    }

    public static Message createVoiceSendMessage(String filePath, int length, String to) {
        return createSendMessage(Type.VOICE, filePath, to);
    }

    public static Message createVideoSendMessage(String videoPath, String thumbPath, int length, String to) {
        return createSendMessage(Type.VIDEO, videoPath, to);
    }

    public static Message createVideoSendMessage(Uri videoUri, String thumbPath, int length, String to) {
        return createSendMessage(Type.VIDEO, videoUri.toString(), to);
    }

    public void setAttribute(String key, Object value) {
        try {
            ext.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public JSONObject getJSONObjectAttribute(String key) throws HyphenateException {
        JSONObject value = ext.optJSONObject(key);
        if (value == null) {
            throw new HyphenateException("no JSON attribute " + key);
        }
        return value;
    }

    public void addContent(Map<String, String> content) {
        JSONObject weichat = ext.optJSONObject("weichat");
        if (weichat == null) {
            setAttribute("weichat", weichat = new JSONObject());
        }
        try {
            weichat.put(content.getClass().getSimpleName(), new JSONObject(content));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void addBody(Object body) {
        this.body = body;
    }

    public Object body() {
        return body;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getFrom() {
        return from;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMessageTime(long time) {
        this.time = time;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    /** The conversation a message belongs to: the other party's name. */
    String conversationId() {
        return direct == Direct.SEND ? to : from;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type.name());
        dest.writeString(direct.name());
        dest.writeString(msgId);
        dest.writeString(from);
        dest.writeString(to);
        dest.writeLong(time);
        dest.writeString(status.name());
        dest.writeString(ext.toString());
        dest.writeString(body == null ? null : body.toString());
    }

    public static final Parcelable.Creator<Message> CREATOR = new Parcelable.Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            Message m = new Message(Type.valueOf(in.readString()), Direct.valueOf(in.readString()));
            m.msgId = in.readString();
            m.from = in.readString();
            m.to = in.readString();
            m.time = in.readLong();
            m.status = Status.valueOf(in.readString());
            try {
                m.ext = new JSONObject(in.readString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            String body = in.readString();
            m.body = body == null || m.type == Type.IMAGE || m.type == Type.VOICE || m.type == Type.VIDEO ? body
                    : m.type == Type.TXT ? new EMTextMessageBody(body) : new EMCmdMessageBody(body);
            return m;
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
