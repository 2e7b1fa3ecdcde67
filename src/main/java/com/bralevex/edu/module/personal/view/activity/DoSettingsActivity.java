/*
 * Lets the user edit one text value, a nickname or a feedback message, and submit it to the
 * server; the "type" intent extra chooses which. initParams reads the type and any prefilled
 * content. initView sizes the input and the counter from the type, and initData fills in the
 * prefilled text and keeps the counter in step with typing. onClick sends the trimmed text through
 * APINewUtil, and on success the screen sets RESULT_OK and finishes.
 */
package com.bralevex.edu.module.personal.view.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.service.NetworkFailure;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.view.activity.BaseActivity;

import retrofit2.Call;
import retrofit2.Response;

public class DoSettingsActivity extends BaseActivity implements View.OnClickListener{
    EditText mContent;
    TextView mCount;

    public static final int TYPE_SET_NICKNAME =1;//设置昵称
    public static final int TYPE_SET_GROUP_USERBACK = 4;//用户反馈

    /**
     * Character limit shared by the length filter and the counter; it stays 10 unless initView
     * switches to feedback.
     */
    int maxCount = MAX_COUNT;
    static final int MAX_COUNT = 10;

    int type;
    String content;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_do_settings;
    }

    @Override
    public void initParams() {
        // A missing extra yields 0, which matches neither type: the toolbar is not set, the limit
        // stays 10, and submitting does nothing after the empty check.
        type = getIntent().getIntExtra("type",0);
        content = getIntent().getStringExtra("content");
    }

    @Override
    public void initView() {
        if (type ==TYPE_SET_NICKNAME){
            initToolbar(R.string.setting_nickname_label);
        }else if (type == TYPE_SET_GROUP_USERBACK){
            initToolbar(R.string.setting_feedback_label);
            // Feedback allows 10 * 20 = 200 characters, shown as eight lines starting from the
            // start edge.
            maxCount = MAX_COUNT*20;
            mContent.setLines(8);
            mContent.setGravity(Gravity.START);
        }
        // LengthFilter drops characters past maxCount, so typing can never push the counter above
        // the limit.
        mContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxCount)});
        // The label format takes the current length and the limit as strings, for example "0" and
        // "200" for feedback.
        mCount.setText(String.format(getResources().getString(R.string.setting_count_label),"0",""+maxCount));
    }

    @Override
    public void initData() {
        if (!TextUtils.isEmpty(content)) {
            // setText also passes through the length filter from initView, so prefilled text
            // longer than maxCount is cut, and the counter reads the length after that cut.
            mContent.setText(content);
            mCount.setText(String.format(getResources().getString(R.string.setting_count_label),""+mContent.length(),""+ maxCount));
        }

        // The watcher is added after the prefill, so setting the initial text does not fire it;
        // that is why the counter was set explicitly above.
        mContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mCount.setText(String.format(getResources().getString(R.string.setting_count_label),""+s.length(),""+ maxCount));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_submit){
            // The text is trimmed first, so whitespace-only input counts as empty and is rejected
            // with a toast.
            String msg = mContent.getText().toString().trim();
            if (TextUtils.isEmpty(msg)) {
                ToastUtil.getInstance().showToast(DoSettingsActivity.this, "提交内容不能为空！");
                return;
            }
            if (type == TYPE_SET_NICKNAME) {
                APINewUtil.getUtil().setNickName(msg, new WDNewNetServiceCallback<ResponseData>(this) {
                    @Override
                    protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                        // Broadcasts this action before reporting RESULT_OK and closing, so
                        // receivers registered for it hear of the new nickname.
                        sendBroadcast(new Intent("com.bralevex.edu.cattle.information"));
                        setResult(RESULT_OK);
                        finish();
                    }

                    // Only onSuccess in this callback calls finish, so after an error the typed
                    // text stays on screen.
                    @Override
                    protected void onClientError(int errorCode, String errorMsg) {

                    }

                    @Override
                    protected void onFailure(Call<ResponseData> call, NetworkFailure t) {

                    }
                });
            }else if(type == TYPE_SET_GROUP_USERBACK){
                APINewUtil.getUtil().setUserBack(msg, new WDNewNetServiceCallback<ResponseData>(this) {
                    @Override
                    protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                        // Feedback success shows a thank-you toast instead of broadcasting, then
                        // returns RESULT_OK and closes.
                        ToastUtil.getInstance().showToast(DoSettingsActivity.this, "感谢您的反馈！");
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    protected void onClientError(int errorCode, String errorMsg) {

                    }

                    @Override
                    protected void onFailure(Call<ResponseData> call, NetworkFailure t) {

                    }
                });
            }
        }
    }
}
