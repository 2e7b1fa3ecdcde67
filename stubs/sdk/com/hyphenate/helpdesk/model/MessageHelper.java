package com.hyphenate.helpdesk.model;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.callback.Callback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Stands in for the customer-service SDK's satisfaction helpers (see
 * com.hyphenate.chat.ChatClient). This stand-in's own form, in a message's "weichat" attribute:
 * the service side asks with {"ctrlType":"inviteEnquiry","degrees":[{"level":5,"name":..,
 * "tags":[..]},..]}; the answer is a text message (the comment) to the asker with
 * {"ctrlType":"enquiry","inviteId":..,"level":..,"tags":[..]}.
 */
public class MessageHelper {

    public static EvaluationInfo getEvalRequest(Message message) {
        JSONObject weichat = message.ext().optJSONObject("weichat");
        if (weichat == null || !"inviteEnquiry".equals(weichat.optString("ctrlType"))) {
            return null;
        }
        return new EvaluationInfo(weichat.optJSONArray("degrees"));
    }

    public static void sendEvalMessage(Message message, String content, EvaluationInfo.Degree degree,
                                       List<EvaluationInfo.TagInfo> tags, Callback callback) {
        if (degree == null) {
            callback.onError(-1, "no degree chosen");
            return;
        }
        Message answer = Message.createTxtSendMessage(content, message.getFrom());
        JSONArray names = new JSONArray();
        for (EvaluationInfo.TagInfo tag : tags) {
            names.put(tag.name);
        }
        try {
            answer.setAttribute("weichat", new JSONObject().put("ctrlType", "enquiry")
                    .put("inviteId", message.getMsgId()).put("level", degree.json.optInt("level")).put("tags", names));
        } catch (JSONException e) {
            callback.onError(-1, e.getMessage());
            return;
        }
        ChatClient.getInstance().chatManager().sendMessage(answer);
        callback.onSuccess();
    }
}
