/*
 * Robolectric tests of the customer-service chat. The first checks that the welcome text appears
 * exactly once across reopened chat screens, and that a sent message is trimmed, comes back after
 * reopening and reaches the backend's chat log with the user's id. The second feeds in a rating
 * invitation and checks the answer the satisfaction screen sends. Helpers build the chat intent
 * through IntentCenter, open ChatActivity and move the main looper past its delayed check, and
 * gather the texts of every shown TextView by walking the view tree.
 */
package com.bralevex.edu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bralevex.edu.core.utils.IntentCenter;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.chart.view.activity.ChatActivity;
import com.bralevex.edu.module.chart.view.activity.SatisfactionActivity;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatTest extends AppTestBase {

    /**
     * Must match the welcome the backend serves, since the tests count how often it appears.
     */
    static final String WELCOME = "您好，我是客服小蓝，请问有什么可以帮您？";

    @Test
    public void welcomeShowsOnceAndSentMessageStaysAndIsLogged() throws Exception {
        signIn();
        HflApplication.getAppCtx().fillWel(""); // no stored welcome: it comes from the customer-service URL
        Intent intent = chatIntent();
        ActivityController<ChatActivity> c = open(intent);
        // The welcome arrives over the network, so it is awaited rather than asserted at once.
        waitFor(() -> texts(c.get()).contains(WELCOME));
        c.pause().stop().destroy();
        ActivityController<ChatActivity> c2 = open(intent);
        ChatActivity chat = c2.get();
        // Exactly one copy: reopening must show the welcome again without adding a second one.
        assertEquals(1, Collections.frequency(texts(chat), WELCOME));
        ((EditText) chat.findViewById(R.id.et_content)).setText(" 校服什么时候到？ ");
        // The typed text has leading and trailing spaces, and the bubble is expected with them
        // trimmed off.
        chat.findViewById(R.id.tv_send).performClick();
        idle();
        waitFor(() -> texts(chat).contains("校服什么时候到？"));
        c2.pause().stop().destroy();
        // A third screen checks that the single welcome and the sent message both return from
        // history.
        ChatActivity again = open(intent).get();
        assertEquals(1, Collections.frequency(texts(again), WELCOME));
        assertTrue(texts(again).contains("校服什么时候到？"));
        // The backend writes its log after the send, so the log is polled.
        waitFor(() -> server.chatLogs().stream().anyMatch(l -> l.contains("校服什么时候到？")));
        List<String> logs = server.chatLogs();
        // The newest log entry is JSON holding the message text, the service account and the
        // signed-in user's id as a string.
        JSONObject log = new JSONObject(logs.get(logs.size() - 1));
        assertEquals("校服什么时候到？", log.getString("msg"));
        assertEquals("kefu_service", log.getString("kefu"));
        assertEquals(String.valueOf(HflApplication.getAppCtx().getUserInfo().userid), log.getString("user_id"));
    }

    @Test
    public void ratingWithTagsAndTextIsSent() throws Exception {
        signIn();
        Intent intent = chatIntent();
        ChatActivity chat = open(intent).get();
        // A received text message from the chat's service id; its weichat attribute with ctrlType
        // inviteEnquiry asks the user for a rating.
        Message invite = Message.createReceiveMessage(Message.Type.TXT);
        invite.setFrom(intent.getStringExtra("userId"));
        invite.addBody(new EMTextMessageBody("请评价"));
        // Two degrees, level 5 with one tag and level 4 with two; org.json accepts the unquoted
        // keys and values.
        invite.setAttribute("weichat", new JSONObject("{ctrlType:inviteEnquiry,degrees:[{level:5,name:非常满意,tags:[专业]},"
                + "{level:4,name:满意,tags:[及时,礼貌]}]}"));
        // Delivered through the client's chat manager as if it had come from the server.
        ChatClient.getInstance().chatManager().receiveMessage(invite);
        idle();
        // The invitation makes the chat start the satisfaction screen, whose intent carries the
        // degrees shown below.
        Intent rate = shadowOf(chat).getNextStartedActivity();
        SatisfactionActivity s = Robolectric.buildActivity(SatisfactionActivity.class, rate).setup().get();
        assertTrue(texts(s).contains("非常满意"));
        ((RatingBar) s.findViewById(R.id.ratingBar1)).setRating(4);
        // With the rating at 4, the level-4 tags are offered, and tapping 礼貌 makes it the only tag
        // sent.
        view(s, "礼貌").performClick();
        ((EditText) s.findViewById(R.id.et_edittext)).setText("回复很快");
        s.findViewById(R.id.submit).performClick();
        idle();
        assertTrue(s.isFinishing());
        List<Message> sent = ChatClient.getInstance().chatManager().sentMessages();
        // The last message the chat manager sent is the rating answer.
        Message answer = sent.get(sent.size() - 1);
        assertEquals("回复很快", answer.body().toString());
        JSONObject w = answer.ext().getJSONObject("weichat");
        // The answer links back to the invitation by its message id and carries the chosen level
        // and tags.
        assertEquals(invite.getMsgId(), w.getString("inviteId"));
        assertEquals(4, w.getInt("level"));
        assertEquals("[\"礼貌\"]", w.getJSONArray("tags").toString());
    }

    static Intent chatIntent() {
        // A plain activity that exists only so IntentCenter can start the chat, which lets the
        // intent be captured instead of followed.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        IntentCenter.toChat(from);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Opens the chat and lets its 1 s welcome check run. */
    static ActivityController<ChatActivity> open(Intent intent) {
        ActivityController<ChatActivity> c = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        waitFor(() -> c.get().findViewById(R.id.tv_send) != null);
        // Moves the main looper's clock one second ahead so the delayed welcome check runs, then
        // runs whatever it posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idle();
        return c;
    }

    static View view(Activity a, String text) {
        List<View> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), out);
        // Returns the first shown TextView whose text equals the given text exactly, or null.
        for (View v : out) if (((TextView) v).getText().toString().equals(text)) return v;
        return null;
    }

    static List<String> texts(Activity a) {
        List<View> views = new ArrayList<>();
        collect(a.getWindow().getDecorView(), views);
        List<String> out = new ArrayList<>();
        for (View v : views) out.add(((TextView) v).getText().toString());
        return out;
    }

    static void collect(View v, List<View> out) {
        // Only shown views count, so hidden text does not skew the welcome count; EditTexts and
        // Buttons are TextViews and are included too.
        if (v instanceof TextView && v.isShown()) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}
