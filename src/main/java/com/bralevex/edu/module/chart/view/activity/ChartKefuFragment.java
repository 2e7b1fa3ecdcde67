/*
 * A customer-service chat screen built on ChartFragment. Outgoing text, image, voice and video
 * messages all go through sendMessage, which first attaches the visitor profile with addContent,
 * then sends and saves the message and refreshes the list. While the view exists, a wait listener
 * shows the queue position; between onResume and onStop the fragment listens for incoming
 * messages. One second after initData, sayHello inserts a locally built welcome message when no
 * session exists, fetching the greeting from the server if none is cached. The buttons request a
 * human agent or open order lists.
 */
package com.bralevex.edu.module.chart.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.DateUtil;
import com.lanvedex.client.kernel.utils.LogUtils;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.service.NetworkFailure;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.WDMiscUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.order.model.ORDER_TYPE;
import com.bralevex.edu.module.order.model.OrderList;
import com.bralevex.edu.module.order.view.activity.MyOrdersActivity;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.callback.ValueCallBack;
import com.hyphenate.helpdesk.model.ContentFactory;
import com.hyphenate.helpdesk.model.MessageHelper;
import com.hyphenate.helpdesk.model.QueueIdentityInfo;
import com.hyphenate.helpdesk.model.VisitorInfo;
import com.hyphenate.util.EMLog;
import com.hyphenate.util.PathUtil;
import com.hyphenate.util.UriUtils;

import edu.hfl.com.kefu.view.adapter.EMMessageFilter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.UUID;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ChartKefuFragment extends ChartFragment implements ChatManager.MessageListener {

    /**
     * Assigned by the view binder and set to null on unbind.
     */
    TextView mTvMantip;

    /**
     * Registered in initView and removed in onDestroyView, so it lives only as long as the
     * fragment's view.
     */
    private ChatManager.VisitorWaitListener mVisitorWaitListener;

    @Override
    public void initView() {
        super.initView();
        initToolbar(getResources().getString(R.string.normal_custom), true);
        mVisitorWaitListener = new ChatManager.VisitorWaitListener() {
            @Override
            public void waitCount(final int num) {
                //获取当前排队人数
                if (getActivity() == null) {
                    return;
                }

                // mTvMantip is a view, so it is updated on the UI thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // For example, num 3 shows the tip formatted with "3"; zero or less hides
                        // it.
                        if (num > 0) {
                            mTvMantip.setVisibility(View.VISIBLE);
                            mTvMantip.setText(getContext().getResources().getString(R.string.chat_wait_line, "" + num));
                        } else {
                            mTvMantip.setVisibility(View.GONE);
                        }
                    }
                });
            }
        };
        ChatClient.getInstance().chatManager().addVisitorWaitListener(mVisitorWaitListener);
    }

    @Override
    public void onDestroyView() {
        if (mVisitorWaitListener != null) {
            ChatClient.getInstance().chatManager().removeVisitorWaitListener(mVisitorWaitListener);
            mVisitorWaitListener = null;
        }
        super.onDestroyView();
    }

    @Override
    public void initData() {
        super.initData();
        // Posting to mChatList runs sayHello on the UI thread one second after data setup.
        mChatList.postDelayed(new Runnable() {
            @Override
            public void run() {
                sayHello();
            }
        }, 1000);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on resume shows messages saved while the screen was not visible.
        mMessageAdapter.refresh();
        mMessageAdapter.refreshSelectLast();
        // Incoming-message callbacks are active only from onResume until onStop removes the
        // listener.
        ChatClient.getInstance().chatManager().addMessageListener(this);
    }


    @Override
    public void onStop() {
        super.onStop();
        ChatClient.getInstance().chatManager().removeMessageListener(this);
    }

    @Override
    protected void sendTxtMessage(String content) {
        // Content is trimmed before sending, so it must not be null.
        Message message = Message.createTxtSendMessage(content.trim(), toChatUsername);
        sendMessage(message);
    }

    @Override
    protected void sendImageMessage(String imagePath) {
        Message message = Message.createImageSendMessage(imagePath, false, toChatUsername);
        sendMessage(message);
    }

    @Override
    protected void sendImageMessage(Uri imagePath) {
        Message message = Message.createImageSendMessage(imagePath, false, toChatUsername);
        sendMessage(message);
    }

    @Override
    protected void sendVoiceMessage(String filePath, int length) {
        Message message = Message.createVoiceSendMessage(filePath, length, toChatUsername);
        sendMessage(message);
    }

    @Override
    protected void sendVideoMessage(String videoPath, String thumbPath, int videoLength) {
        Message message = Message.createVideoSendMessage(videoPath, thumbPath, videoLength, toChatUsername);
        sendMessage(message);
    }

    @Override
    protected void sendVideoMessage(Uri videoUri, int videoLength) {
        // The thumbnail path is "" when no thumbnail could be made.
        Message message = Message.createVideoSendMessage(videoUri, getThumbPath(videoUri), videoLength, toChatUsername);
        sendMessage(message);
    }

    /**
     * get video thumb path
     */
    private String getThumbPath(Uri uri) {
        // Returns "" when the uri does not point to existing content.
        if (!UriUtils.isFileExistByUri(getContext(), uri)) {
            return "";
        }

        String filePath = UriUtils.getFilePath(getContext(), uri);
        //create thumb path
        File file = new File(PathUtil.getInstance().getVideoPath(), "thvideo" + System.currentTimeMillis() + ".jpeg");

        //save bitmap
        boolean result = true;
        // A readable file path gets its thumbnail straight from the file. Otherwise a frame is
        // read through the uri with MediaMetadataRetriever.
        if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                // A null bitmap makes compress throw, which the catch turns into a failed result.
                Bitmap ThumbBitmap = ThumbnailUtils.createVideoThumbnail(filePath, 3);
                ThumbBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } catch (Exception e) {
                e.printStackTrace();
                EMLog.e("video", e.getMessage());
                result = false;
            } finally {
                closeQuietly(fos);
            }
        } else {
            FileOutputStream fos = null;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                fos = new FileOutputStream(file);
                retriever.setDataSource(getContext(), uri);
                // Without a time argument the retriever picks a representative frame.
                Bitmap bitmap = retriever.getFrameAtTime();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } catch (Exception e) {
                e.printStackTrace();
                EMLog.e("video", e.getMessage());
                result = false;
            } finally {
                closeQuietly(fos);
                try {
                    // Release errors are swallowed so they cannot hide the thumbnail result.
                    retriever.release();
                } catch (Exception ignored) {
                }
            }

        }
        // On failure the partly written file is deleted, and the caller gets "" rather than a path
        // to a broken image.
        if (!result) {
            file.delete();
        }
        return result ? file.getAbsolutePath() : "";
    }

    /**
     * Close errors are ignored; a null stream, left when opening failed, is skipped.
     */
    private static void closeQuietly(FileOutputStream fos) {
        if (fos == null) {
            return;
        }
        try {
            fos.close();
        } catch (Exception ignored) {
        }
    }

    /**
     * 添加访客信息
     */
    protected void addContent(Message message) {
        // User info and order list are fields that load lazily on first use and are then reused.
        if (userLoginInfo == null) {
            userLoginInfo = UserStore.getUserLoginInfo();
        }
        if (list == null) {
            list = OrderList.load();
        }
        String sex = userLoginInfo.sex;
        // Only the codes "1" and "2" are mapped to labels; any other value is shown as stored.
        if ("1".equals(userLoginInfo.sex)) {
            sex = "男";
        } else if ("2".equals(userLoginInfo.sex)) {
            sex = "女";
        }
        VisitorInfo visitor = ContentFactory.createVisitorInfo(null);
        // The visitor fields hold other data: the nickname field carries the school, qq the
        // nickname with a suffix, email the grade and class, and the company name the client
        // source.
        visitor.nickName(String.format("学校:%s", userLoginInfo.school_name))
                .name(String.format("%1$s,  性别: %2$s", userLoginInfo.nickname, sex))
                .qq(userLoginInfo.nickname + "家长")
                .phone(UserStore.getUserPhoneNumber())
                .companyName("来源：android 客户端")
                .email(String.format("年级:%1$s,班级:%2$s", userLoginInfo.grade_name, userLoginInfo.class_name));
        // 增加额外的字段：订单号
        if (list != null) {
            visitor.description("订单号：" + list.getOrderIds());
        }
        // This re-reads UserStore instead of using the cached userLoginInfo.
        message.setAttribute("nickname", UserStore.getUserLoginInfo().nickname);

        message.addContent(visitor);

        // Only users with a non-empty kefu value get a log record sent and a queue identity that
        // routes the message to that queue.
        if (StringUtil.isNotEmpty(userLoginInfo.kefu)) {
            sendLog(message);

            QueueIdentityInfo queueIdentityInfo = ContentFactory.createQueueIdentityInfo(null);
            queueIdentityInfo.queueName(userLoginInfo.kefu);
            message.addContent(queueIdentityInfo);
        }

    }

    /**
     * addContent must run before sending so the visitor and queue data travel with the message.
     * Saving locally and refreshing then shows it in the list.
     */
    protected void sendMessage(final Message message) {
        addContent(message);

        //发送消息
        ChatClient.getInstance().chatManager().sendMessage(message);
        ChatClient.getInstance().chatManager().saveMessage(message);
        mMessageAdapter.refresh();
        mMessageAdapter.refreshSelectLast();
    }

    /**
     * Builds a JSON record of the user, queue, time and message body and posts it to the backend.
     * If a put fails, the partial object is still sent. All three result callbacks ignore the
     * outcome.
     */
    void sendLog(Message message) {
        JSONObject json = new JSONObject();
        try {
            json.put("user_id", userLoginInfo.userid);
            json.put("class_name", userLoginInfo.class_name);
            json.put("grade_name", userLoginInfo.grade_name);
            json.put("school_name", userLoginInfo.school_name);
            json.put("kefu", userLoginInfo.kefu);
            json.put("time", DateUtil.getCurrentDate(DateUtil.dateFormatYMDHMS));
            json.put("msg", message.body().toString());
            json.put("device", "2");
            json.put("sysversion", WDMiscUtil.getInst().getSystemVersion());
            json.put("phoneType", WDMiscUtil.getInst().getDeviceBrand());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        APINewUtil.getUtil().recordEmLog(json.toString(), new WDNewNetServiceCallback<ResponseData>(getActivity()) {
            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData responseData) {

            }

            @Override
            protected void onClientError(int errorcode, String errorMsg) {

            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure error) {

            }
        });
    }

    //-----------------ChatManager.MessageListener-----------

    @Override
    public void onMessageReceived(List<EMMessage> list) {
        LogUtils.e("onMessageReceived");
    }

    @Override
    public void onMessage(List<Message> list) {
        LogUtils.e("onMessage");
        // Each evaluation request opens SatisfactionActivity with the message under "msg". The
        // list is refreshed once per incoming message.
        for (Message message : list) {
            if (MessageHelper.getEvalRequest(message) != null) {
                Bundle mBundle = new Bundle();
                mBundle.putParcelable("msg", message);
                Intent intent = new Intent(getActivity(), SatisfactionActivity.class);
                intent.putExtras(mBundle);
                startActivity(intent);
            }
            mMessageAdapter.refresh();
            mMessageAdapter.refreshSelectLast();
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ChatClient.getInstance().chatManager().getUnreadMsgsCount();
            }
        });
    }

    @Override
    public void onCmdMessage(List<Message> list) {
        LogUtils.e("onCmdMessage");
    }

    @Override
    public void onMessageStatusUpdate() {
        LogUtils.e("onMessageStatusUpdate");
    }

    @Override
    public void onMessageSent() {
        LogUtils.e("onMessageSent");
    }


    public void onManClicked() {
        // A transfer command is sent only when there is no current session (empty id) or the
        // newest received message came from a robot. Otherwise, and on error, nothing happens.
        ChatClient.getInstance().chatManager().getCurrentSessionId(toChatUsername, new ValueCallBack<String>() {
            @Override
            public void onSuccess(String value) {
                if (value.isEmpty() || lastIsRobot()) {
                    // This command message is sent but not saved locally, so unlike sendMessage it
                    // does not appear in the list.
                    Message message = Message.createSendMessage(Message.Type.CMD);
                    EMCmdMessageBody messageBody = new EMCmdMessageBody("TransferToKf");
                    message.setTo(toChatUsername);
                    message.addBody(messageBody);
                    addContent(message);
                    //发送消息
                    ChatClient.getInstance().chatManager().sendMessage(message);
                }
            }

            @Override
            public void onError(int error, String errorMsg) {
            }
        });
    }

    public void onOrderClicked() {
        Bundle bundle = new Bundle();
        // Both buttons open the same orders screen; only the tag differs, ALL here and SH for
        // refunds.
        bundle.putSerializable("tag", ORDER_TYPE.ALL);
        ActivityUtils.startActivity(getActivity(), MyOrdersActivity.class, bundle);
    }

    public void onRefundClicked() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("tag", ORDER_TYPE.SH);
        ActivityUtils.startActivity(getActivity(), MyOrdersActivity.class, bundle);
    }

    /**
     * 检查最后的一条消息是否是机器人发送的
     */
    boolean lastIsRobot() {
        // Scans from the newest message, skips sent ones, and decides on the first received
        // message it reaches. It returns true only if that message's ext has
        // weichat.agent.userType equal to "Robot". For example, [received robot message, sent
        // message] skips the sent one and returns true. With no received messages it returns
        // false.
        List<EMMessage> messages = EMMessageFilter.getMessage(ChatClient.getInstance().chatManager().getConversation(toChatUsername).getAllMessages());
        for (int i = messages.size() - 1; i >= 0; i--) {
            EMMessage msg = messages.get(i);
            if (msg.direct() == EMMessage.Direct.SEND) {
                continue;
            }

            try {
                JSONObject ext = new JSONObject(msg.ext().toString());
                if (ext.has("weichat")) {
                    JSONObject weichat = ext.optJSONObject("weichat");
                    if (weichat.has("agent")) {
                        JSONObject agent = weichat.optJSONObject("agent");
                        if (agent.has("userType")) {
                            if ("Robot".equals(agent.optString("userType"))) {
                                return true;
                            }
                        }
                    }
                }
            } catch (JSONException ex) {
                return false;
            }
            return false;
        }
        return false;
    }

    /**
     * 当前没有会话时显示欢迎语
     */
    void sayHello() {
        // Acts only when the session id is empty. With no cached welcome text it fetches one, and
        // the fetch then calls makeMessage. With cached text it inserts the welcome unless the
        // newest received message is already the robot welcome, which avoids duplicates when the
        // screen is reopened.
        ChatClient.getInstance().chatManager().getCurrentSessionId(toChatUsername, new ValueCallBack<String>() {
            @Override
            public void onSuccess(String value) {
                LogUtils.e("TAG  value:" + value);
                if (value.isEmpty()) {
                    if (StringUtil.isEmpty(HflApplication.getAppCtx().getUserInfo().kefuWel)) {
                        getNewRobotWelcome();
                    } else if (!lastIsWelRobot()) {
                        makeMessage();
                    }
                }
            }

            @Override
            public void onError(int error, String errorMsg) {

            }
        });

    }

    /**
     * Builds a fake incoming message that is saved locally and never sent. Text that parses as a
     * robot menu gets an empty body, with the JSON attached as the "msgtype" attribute. The agent
     * nickname written below is the value lastIsWelRobot matches, so a later sayHello can see the
     * welcome is already there.
     */
    public void makeMessage() {
        Message message = Message.createReceiveMessage(Message.Type.TXT);
        EMTextMessageBody body = null;

        String txt = HflApplication.getAppCtx().getUserInfo().kefuWel;
        if (!isRobotMenu(txt)) {
            body = new EMTextMessageBody(txt);
        } else {
            try {
                // The empty body is assigned before parsing, so a parse failure still leaves a
                // body to add.
                body = new EMTextMessageBody("");
                message.setAttribute("msgtype", new JSONObject(txt));
            } catch (Exception e) {
                LogUtils.e("RobotMenuonError:" + e.getMessage());
            }
        }
        message.setFrom(toChatUsername);
        message.addBody(body);
        JSONObject json = new JSONObject();
        JSONObject agent = new JSONObject();
        try {
            agent.put("userNickname", "机器人");
            json.put("agent", agent);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        message.setAttribute("weichat", json);
        message.setMessageTime(System.currentTimeMillis());
        // A SUCCESS status and a random UUID id let the saved message show as a normal delivered
        // entry.
        message.setStatus(Message.Status.SUCCESS);
        message.setMsgId(UUID.randomUUID().toString());
        ChatClient.getInstance().chatManager().saveMessage(message);
        mMessageAdapter.refresh();
        mMessageAdapter.refreshSelectLast();
    }

    /**
     * 检查最后的一条消息是否是机器人欢迎语
     */
    boolean lastIsWelRobot() {
        // Same scan as lastIsRobot, except it matches agent.userNickname against the nickname that
        // makeMessage writes.
        List<EMMessage> messages = EMMessageFilter.getMessage(ChatClient.getInstance().chatManager().getConversation(toChatUsername).getAllMessages());
        for (int i = messages.size() - 1; i >= 0; i--) {
            EMMessage msg = messages.get(i);
            if (msg.direct() == EMMessage.Direct.SEND) {
                continue;
            }

            try {
                JSONObject ext = new JSONObject(msg.ext().toString());
                if (ext.has("weichat")) {
                    JSONObject weichat = ext.optJSONObject("weichat");
                    if (weichat.has("agent")) {
                        JSONObject agent = weichat.optJSONObject("agent");
                        if (agent.has("userNickname")) {
                            if ("机器人".equals(agent.optString("userNickname"))) {
                                return true;
                            }
                        }
                    }
                }
            } catch (JSONException ex) {
                return false;
            }
            return false;
        }
        return false;
    }


    /**
     * True only when msg parses as a JSON object holding a "choice" object; plain text or a null
     * string gives false.
     */
    private boolean isRobotMenu(String msg) {
        try {
            JSONObject object = new JSONObject(msg);
            JSONObject menuObj = object.getJSONObject("choice");
            return true;
        } catch (Exception e) {

        }
        return false;
    }

    public void getNewRobotWelcome() {
        String confId = toChatUsername;
        // The chat target doubles as the config id, sent with the client's access token.
        String token = ChatClient.getInstance().accessToken();
        APINewUtil model = APINewUtil.getUtil();
        model.getNewRobotWelcome(confId, token, new WDNewNetServiceCallback<ResponseBody>(getActivity()) {

            @Override
            protected void onSuccess(Call<ResponseBody> call, Response<ResponseBody> response, ResponseBody responseData) {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    LogUtils.e("newwelcome----" + object.optJSONObject("entity").optString("greetingText"));
                    // A greetingTextType of 0 is stored as is, and 1 is converted through
                    // makeHanzi. Any other type stores nothing, but makeMessage still runs with
                    // the previously cached text.
                    int type = object.getJSONObject("entity").getInt("greetingTextType");
                    String data = object.optJSONObject("entity").optString("greetingText");
                    if (type == 0) {
                        HflApplication.getAppCtx().fillWel(data);
                    } else if (type == 1) {
                        String outData = StringUtil.makeHanzi(data);
                        HflApplication.getAppCtx().fillWel(outData.toString());
                    }
                    // A missing entity or bad JSON throws before this point, so no welcome is
                    // inserted and the error is swallowed.
                    makeMessage();
                } catch (Exception e) {
                }
            }

            @Override
            protected void onClientError(int errorcode, String errorMsg) {

            }

            @Override
            protected void onFailure(Call<ResponseBody> call, NetworkFailure error) {

            }
        });
    }


}
