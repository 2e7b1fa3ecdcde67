package com.bralevex.edu.module.chart.view.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.chart.view.adapter.TagAdapter;
import com.bralevex.edu.module.chart.view.widget.flow.FlowTagLayout;
import com.bralevex.edu.module.chart.view.widget.flow.OnTagSelectListener;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Message;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.model.EvaluationInfo;
import com.hyphenate.helpdesk.model.MessageHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户评价界面
 */
public class SatisfactionActivity extends BaseActivity implements View.OnClickListener {


     /**
      * These four view fields are package-private so SatisfactionActivity$$ViewBinder can assign
      * them before initView runs.
      */
     RatingBar ratingBar;
     EditText etContent;
     TextView tvLevelName;
     FlowTagLayout mFlowTagLayout;

    private TagAdapter<EvaluationInfo.TagInfo> tagAdapter;
    private Message message;
    private EvaluationInfo evaluationInfo;
    /**
     * Set by initData and by the rating listener. It is read by the refresh methods and sent as
     * the chosen degree by doSubmit.
     */
    private volatile EvaluationInfo.Degree currentDegree;
    /**
     * Holds the tags chosen for the current degree. It is cleared whenever the degree changes or
     * the selection is rebuilt.
     */
    private List<EvaluationInfo.TagInfo> selectedTags = Collections.synchronizedList(new ArrayList<EvaluationInfo.TagInfo>());

    /**
     * The message passed in the "msg" extra. When present, it is used instead of looking the
     * message up by msgid.
     */
    private Message currentMessage;

    String msgid;


    @Override
    public void onClick(View v) {
        // Only the submit view starts a submission; other clicks are ignored.
        if (v.getId() == R.id.submit) {
            doSubmit();
        }
    }

    /**
     * Shows the degree's name. With no degree or an empty name, the label is blanked rather than
     * left showing the previous degree.
     */
    private void refreshLevelName() {

        if (currentDegree != null && !TextUtils.isEmpty(currentDegree.getName())) {
            tvLevelName.setText(currentDegree.getName());
        } else {
            tvLevelName.setText("");
        }
    }

    /**
     * The selection is cleared in both branches, so tags picked for a previous degree can never be
     * submitted with a new one. INVISIBLE keeps the layout's space, so the views below do not
     * shift.
     */
    private void refreshFlowLayout() {
        if (currentDegree != null && currentDegree.getAppraiseTag() != null && !currentDegree.getAppraiseTag().isEmpty()) {
            mFlowTagLayout.setVisibility(View.VISIBLE);
            selectedTags.clear();
            tagAdapter.clearAndAndAll(currentDegree.getAppraiseTag());
        } else {
            selectedTags.clear();
            mFlowTagLayout.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Sends the message, the comment text, the current degree and the selected tags. Both
     * callbacks hop to the UI thread before touching the dialog or views.
     */
    public void doSubmit() {
        doShowLoadingDialog();
        MessageHelper.sendEvalMessage(message, etContent.getText().toString(), currentDegree,
                selectedTags, new Callback() {
                    @Override
                    public void onSuccess() {
                        SatisfactionActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                doHideLoadingDialog();

                                try {
                                    // Marks the message's weichat JSON with "read"="1" and stores
                                    // it back. A JSON or SDK failure is only printed; the body
                                    // update, toast, RESULT_OK and finish still happen.
                                    JSONObject jsonObjectAttribute = message.getJSONObjectAttribute("weichat");
                                    jsonObjectAttribute.put("read", "1");
                                    message.setAttribute("weichat", jsonObjectAttribute);
                                } catch (HyphenateException | JSONException e) {
                                    e.printStackTrace();
                                }
                                ChatClient.getInstance().chatManager().updateMessageBody(message);
                                ToastUtil.getInstance().showToast(SatisfactionActivity.this, R.string.normal_succ);
                                setResult(Activity.RESULT_OK);
                                finish();
                            }
                        });

                    }

                    @Override
                    public void onError(int error, String errorMsg) {
                        SatisfactionActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                doHideLoadingDialog();
                                ToastUtil.getInstance().showToast(SatisfactionActivity.this, R.string.normal_fail);

                            }
                        });
                    }

                    @Override
                    public void onProgress(int progress, String status) {
                        /**提交评价没有进度回调**/
                    }
                });
    }

    @Override
    public void initParams() {
        currentMessage = getIntent().getParcelableExtra("msg");
        msgid = getIntent().getStringExtra("msgid");

    }

    @Override
    public void initData() {
        // Without a parcelled message, the message is loaded from the chat manager by msgid.
        // Otherwise a new received TXT message copies the sender, id and weichat attribute. If
        // reading weichat throws, the copy is left without that attribute.
        if (currentMessage == null) {
            message = ChatClient.getInstance().chatManager().getMessage(msgid);
        } else {
            message = Message.createReceiveMessage(Message.Type.TXT);
            message.setFrom(currentMessage.getFrom());
            message.setMsgId(currentMessage.getMsgId());
            try {
                JSONObject jsonObjectAttribute = currentMessage.getJSONObjectAttribute("weichat");
                message.setAttribute("weichat", jsonObjectAttribute);
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        }
        // The initial degree is the one for rating 5. refreshFlowLayout uses tagAdapter, so
        // initView must have run before this.
        evaluationInfo = MessageHelper.getEvalRequest(message);
        currentDegree = evaluationInfo.getDegree(5);

        refreshLevelName();
        refreshFlowLayout();
    }

    @Override
    public void initView() {
        initToolbar("满意度评价");
        // 多选模式
        mFlowTagLayout.setTagCheckedMode(2);
        tagAdapter = new TagAdapter<>(this);
        mFlowTagLayout.setAdapter(tagAdapter);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // A rating below 1 is reset to 1. setRating fires this listener again with 1f, and
                // that second call updates the degree. Example: dragging to 0 ends with the degree
                // for rating 1.
                if (rating < 1f) {
                    ratingBar.setRating(1f);
                    return;
                }

                // The float rating is truncated, so a rating of 3.5 selects degree 3.
                currentDegree = evaluationInfo.getDegree((int) rating);
                refreshLevelName();
                refreshFlowLayout();
            }
        });
        mFlowTagLayout.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // Each callback carries the whole current selection, so the list is rebuilt from
                // scratch by mapping each position to its adapter item.
                selectedTags.clear();
                if (selectedList != null && !selectedList.isEmpty()) {
                    for (int i : selectedList) {
                        selectedTags.add((EvaluationInfo.TagInfo) parent.getAdapter().getItem(i));

                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_satisfaction;
    }
}
