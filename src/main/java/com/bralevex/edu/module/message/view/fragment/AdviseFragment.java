/*
 * Feedback entry screen: onSubmitClicked trims the typed text, refuses empty input with a toast,
 * and otherwise posts it through setUserBack. On success it thanks the user, clears the box and
 * clicks the activity's toolbar_advise_list view to move to the feedback records. The binder fills
 * mEtContent and calls onSubmitClicked on taps; client errors and network failures do nothing
 * here, so the text stays in the box.
 */
package com.bralevex.edu.module.message.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.service.NetworkFailure;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.view.fragment.BaseFragment;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 意见反馈：提交后转到“反馈记录”
 */
public class AdviseFragment extends BaseFragment {

    EditText mEtContent;

    public static AdviseFragment getInstance() {
        AdviseFragment fragment = new AdviseFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public void onSubmitClicked() {
        String msg = mEtContent.getText().toString().trim();
        // Trimming first means a box holding only spaces counts as empty, e.g. "   " becomes "".
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.getInstance().showToast(getActivity(), R.string.advise_empty);
            return;
        }
        APINewUtil.getUtil().setUserBack(msg, new WDNewNetServiceCallback<ResponseData>(getActivity()) {
            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                // The reply can arrive after the fragment has left its activity; getActivity is
                // then null, and the toast and findViewById below would fail.
                if (getActivity() == null) {
                    return;
                }
                ToastUtil.getInstance().showToast(getActivity(), R.string.advise_thanks);
                mEtContent.setText("");
                getActivity().findViewById(R.id.toolbar_advise_list).performClick();
            }

            @Override
            protected void onClientError(int code, String message) {
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_advise;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }
}
