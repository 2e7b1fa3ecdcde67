/*
 * Chat screen for one conversation, whose id comes from the userId argument and also titles the
 * toolbar. Every send path builds a message to that id and goes through sendMessage. sendMessage
 * sends the message, saves it into the local conversation, then has the adapter reload from that
 * conversation and scroll to the last message. The adapter holds only the list returned by its
 * latest getAllMessages call.
 */
package com.bralevex.edu.module.chart.view.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.model.LoginResult;
import com.bralevex.edu.module.base.view.fragment.BaseFragment;
import com.bralevex.edu.module.order.model.OrderList;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天界面：会话 userId（参数）的消息列表和文字输入；发送的消息存入会话后刷新列表
 */
public class ChartFragment extends BaseFragment {

    public String toChatUsername;
    public LoginResult userLoginInfo;
    public OrderList list;
    public RecyclerView mChatList;
    public ChatMessageAdapter mMessageAdapter;
    EditText mEtContent;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chart;
    }

    @Override
    public void initView() {
        // getArguments() must be non-null and carry userId; without arguments this line throws.
        toChatUsername = getArguments().getString("userId");
        initToolbar(toChatUsername, true);
        mMessageAdapter = new ChatMessageAdapter(mChatList, toChatUsername);
        mChatList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mChatList.setAdapter(mMessageAdapter);
    }

    @Override
    public void initData() {
        // Loads the stored conversation once the view is ready and jumps to its newest message.
        mMessageAdapter.refreshSelectLast();
    }

    @Override
    public void initListener() {
    }

    public void onSendClicked() {
        String content = mEtContent.getText().toString();
        // Text that is empty after trimming is dropped, but the untrimmed text is what gets sent;
        // for example, "  hi " is sent with its spaces.
        if (TextUtils.isEmpty(content.trim())) {
            return;
        }
        sendTxtMessage(content);
        // The input is cleared only after a send was started.
        mEtContent.setText("");
    }

    protected void sendTxtMessage(String content) {
        sendMessage(Message.createTxtSendMessage(content, toChatUsername));
    }

    protected void sendImageMessage(String imagePath) {
        sendMessage(Message.createImageSendMessage(imagePath, false, toChatUsername));
    }

    protected void sendImageMessage(Uri imageUri) {
        sendMessage(Message.createImageSendMessage(imageUri, false, toChatUsername));
    }

    protected void sendVoiceMessage(String filePath, int length) {
        sendMessage(Message.createVoiceSendMessage(filePath, length, toChatUsername));
    }

    protected void sendVideoMessage(String videoPath, String thumbPath, int videoLength) {
        sendMessage(Message.createVideoSendMessage(videoPath, thumbPath, videoLength, toChatUsername));
    }

    protected void sendVideoMessage(Uri videoUri, int videoLength) {
        sendMessage(Message.createVideoSendMessage(videoUri, "", videoLength, toChatUsername));
    }

    protected void sendMessage(Message message) {
        ChatClient.getInstance().chatManager().sendMessage(message);
        // The message is saved to the conversation right after sending, so the reload below, which
        // reads the conversation, includes it.
        ChatClient.getInstance().chatManager().saveMessage(message);
        mMessageAdapter.refreshSelectLast();
    }

    /**
     * Shows the conversation's messages, sent ones on the right. The SDK calls back on its own
     * threads, so reloading goes through the list's handler.
     */
    public static class ChatMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final RecyclerView mList;
        final String mUsername;
        List<Message> mMessages = new ArrayList<>();

        ChatMessageAdapter(RecyclerView list, String username) {
            mList = list;
            mUsername = username;
        }

        public void refresh() {
            // Both the swap of mMessages and notifyDataSetChanged happen inside the same posted
            // runnable, so the adapter's list and its change notification never run apart.
            mList.post(new Runnable() {
                @Override
                public void run() {
                    mMessages = ChatClient.getInstance().chatManager().getConversation(mUsername).getAllMessages();
                    notifyDataSetChanged();
                }
            });
        }

        public void refreshSelectLast() {
            refresh();
            // This is posted after refresh's runnable on the same queue, so it runs after the
            // reload. With 5 messages it scrolls to position 4; with none it does nothing.
            mList.post(new Runnable() {
                @Override
                public void run() {
                    if (!mMessages.isEmpty()) {
                        mList.scrollToPosition(mMessages.size() - 1);
                    }
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // One layout serves every row; the empty anonymous subclass exists because ViewHolder
            // is abstract.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_chat_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Message message = mMessages.get(position);
            // Messages this side sent use the send bubble and sit at the end of the row; all
            // others use the receive bubble at the start.
            boolean send = message.direct() == EMMessage.Direct.SEND;
            TextView content = holder.itemView.findViewById(R.id.tv_content);
            // String.valueOf gives the body's toString, or "null" for a missing body.
            content.setText(String.valueOf(message.body()));
            content.setBackgroundResource(send ? R.drawable.pmc_chat_send : R.drawable.pmc_chat_receive);
            ((LinearLayout) holder.itemView).setGravity(send ? Gravity.END : Gravity.START);
        }

        @Override
        public int getItemCount() {
            return mMessages.size();
        }
    }
}
