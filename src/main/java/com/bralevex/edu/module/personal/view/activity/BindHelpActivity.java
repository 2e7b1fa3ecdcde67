/*
 * Shows the help screen for phone binding: the service phone number, phone hours and
 * online-service hours. initView first fills the three text views from built-in defaults through
 * format strings. initData then requests the server's values; each non-empty field replaces its
 * default and refreshes its view. Tapping the phone row dials whatever number is current, and the
 * online row opens chat. The loading dialog is hidden on success, client error and failure alike.
 * The text views are assigned by the generated ViewBinder, so they must be bound before initView
 * or the callback uses them.
 */
package com.bralevex.edu.module.personal.view.activity;

import android.view.View;
import android.widget.TextView;

import com.lanvedex.client.kernel.gson.GsonHelper;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.service.NetworkFailure;
import com.bralevex.edu.core.utils.ActivityUtil;
import com.bralevex.edu.core.utils.IntentCenter;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.base.view.activity.BaseActivity;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 *
 *      绑定手机，帮助中心
 */

public class BindHelpActivity extends BaseActivity implements View.OnClickListener{
    /**
     * These defaults are shown until the response arrives, and they stay whenever the response
     * omits a field or leaves it empty.
     */
    String onlineTime="8:30 - 23:30";
    String phoneTime="8:30 - 23:30";
    String phone="400-000-0000";
    TextView mTvPhone;
    TextView mTvPhoneTime;
    TextView mTvOnlineTime;

    @Override
    public void initData() {
        otherVerify();//绑定手机界面帮助信息
    }
    /**
     * 帮助信息
     */
    void otherVerify() {
        doShowLoadingDialog();
        APINewUtil.getUtil().otherVerify(new WDNewNetServiceCallback<ResponseData>(this) {
            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                doHideLoadingDialog();
                try {
                    // data is treated as a map and converted to JSON text. This lets optString
                    // read each field, returning "" for a missing key instead of throwing.
                    JSONObject json = new JSONObject(GsonHelper.mapToJson((Map) result.data));
                    // An absent key and an empty value both give "", so either case keeps the
                    // current default and leaves the view untouched.
                    if(StringUtil.isNotEmpty(json.optString("online_service_time"))){
                        onlineTime=json.optString("online_service_time");
                        mTvOnlineTime.setText(String.format(BindHelpActivity.this.getResources().getString(R.string.setting_bind_help_online_content),onlineTime));
                    }
                    if(StringUtil.isNotEmpty(json.optString("phone_service_time"))){
                        phoneTime=json.optString("phone_service_time");
                        mTvPhoneTime.setText(String.format(BindHelpActivity.this.getResources().getString(R.string.setting_bind_help_phone_content),phoneTime));
                    }
                    if(StringUtil.isNotEmpty(json.optString("service_phone"))){
                        phone=json.optString("service_phone");
                        mTvPhone.setText(String.format(BindHelpActivity.this.getResources().getString(R.string.setting_bind_help_phone_title),phone));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            protected void onClientError(int code, String message) {
                doHideLoadingDialog();
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
                doHideLoadingDialog();
            }
        });
    }

    @Override
    public void initView() {
        initToolbar(R.string.setting_bind_help_title);
        mTvOnlineTime.setText(String.format(getResources().getString(R.string.setting_bind_help_online_content),onlineTime));
        mTvPhone.setText(String.format(getResources().getString(R.string.setting_bind_help_phone_title),phone));
        mTvPhoneTime.setText(String.format(getResources().getString(R.string.setting_bind_help_phone_content),phoneTime));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_help;
    }

    @Override
    public void onClick(View view) {
        // Clicks from any other view id fall through and do nothing.
        switch (view.getId()) {
            case R.id.lyt_mobile://电话
                // Dials the current phone value, which is either the default or the server's
                // service_phone if one arrived.
                ActivityUtil.callTo(this,phone);
                break;
            case R.id.lyt_online://在线客服
                IntentCenter.toChat(this);
                break;
        }
    }
}
