/*
 * Copies every message whose body is not a command body into a new list, leaving the input list
 * untouched.
 */
package edu.hfl.com.kefu.view.adapter;

import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.Message;

import java.util.ArrayList;
import java.util.List;

public class EMMessageFilter {

    /**
     * 会话里用户看得到的消息：去掉命令消息，顺序不变
     */
    public static List<EMMessage> getMessage(List<Message> messages) {
        List<EMMessage> list = new ArrayList<>();
        for (Message message : messages) {
            // A null body is kept, since instanceof is false for null.
            if (!(message.body() instanceof EMCmdMessageBody)) {
                list.add(message);
            }
        }
        return list;
    }
}
