/*
 * Shows one feedback thread and lets the user reply to it or rate how it was handled. The thread
 * id comes from the AdviseModel passed under the "data" argument. initData rebuilds the whole list
 * from the details request, and both a sent reply and a submitted rating reload it through
 * initData. The list holds the feedback first, then its replies, then a rating row when that row
 * says it should be shown. Request errors are ignored, leaving the screen as it was.
 */
package com.bralevex.edu.module.message.view.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.service.NetworkFailure;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.view.fragment.BaseFragment;
import com.bralevex.edu.module.message.model.AdviseDetailsModel;
import com.bralevex.edu.module.message.model.AdviseModel;
import com.bralevex.edu.module.message.view.adapter.AdviseDetailsAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 反馈详情：反馈、回复，处理完成后评分（分数和是否解决都选了才提交），评分前可以回复
 */
public class AdviseDetailsFragment extends BaseFragment {

    RecyclerView mRecyclerView;
    View mLytReply;
    EditText mEtContent;

    List<AdviseModel> mDatas = new ArrayList<>();
    AdviseDetailsAdapter mAdapter;
    /**
     * Thread id, read once in initView and used by all three requests.
     */
    String id;

    @Override
    public void initView() {
        initToolbar(R.string.advise_details_title, true);
        // Requires arguments holding a Serializable AdviseModel under "data"; without them this
        // line throws.
        id = ((AdviseModel) getArguments().getSerializable("data")).getId();
        mAdapter = new AdviseDetailsAdapter(getActivity(), mDatas);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        // The adapter reports the chosen values, and a rating is submitted only when both are
        // chosen: onScore(4, -1) sends nothing, while onScore(4, 1) sends score "4" and resolve
        // "1".
        mAdapter.setmListener(new AdviseDetailsAdapter.ScoreListener() {
            @Override
            public void onScore(int score, int resolve) {
                if (score > 0 && resolve >= 0) {
                    score(score, resolve);
                }
            }
        });
    }

    @Override
    public void initData() {
        APINewUtil.getUtil().getAdviseDetails(id, new WDNewNetServiceCallback<ResponseData<AdviseDetailsModel>>(getActivity()) {
            @Override
            protected void onSuccess(Call<ResponseData<AdviseDetailsModel>> call, Response<ResponseData<AdviseDetailsModel>> response, ResponseData<AdviseDetailsModel> result) {
                // Cleared first, so a reload after a reply or a rating replaces the rows instead
                // of appending to them.
                mDatas.clear();
                // The same details object builds two rows: false gives the feedback row at the
                // top, and true gives the closing rating row.
                mDatas.add(new AdviseModel(result.data, false));
                if (result.data.replies != null) {
                    mDatas.addAll(result.data.replies);
                }
                // The AdviseModel itself decides whether the rating row appears.
                AdviseModel finish = new AdviseModel(result.data, true);
                if (finish.isShowScore()) {
                    mDatas.add(finish);
                }
                // A score above 0 counts as rated, and a rated thread takes no more replies, so
                // the reply bar is hidden.
                mLytReply.setVisibility(finish.getScore() > 0 ? View.GONE : View.VISIBLE);
                mAdapter.notifyDataSetChanged();
                // Scrolls to the newest row; the feedback row is always present, so the index is
                // never negative. For example, feedback plus 2 replies plus a rating row gives
                // size 4 and position 3.
                mRecyclerView.scrollToPosition(mDatas.size() - 1);
            }

            @Override
            protected void onClientError(int code, String message) {
            }

            @Override
            protected void onFailure(Call<ResponseData<AdviseDetailsModel>> call, NetworkFailure t) {
            }
        });
    }

    public void onSendClicked() {
        // The input is trimmed, so text made only of spaces counts as empty and sends nothing.
        String msg = mEtContent.getText().toString().trim();
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        APINewUtil.getUtil().setAdviseReply(id, msg, new WDNewNetServiceCallback<ResponseData<AdviseModel>>(getActivity()) {
            @Override
            protected void onSuccess(Call<ResponseData<AdviseModel>> call, Response<ResponseData<AdviseModel>> response, ResponseData<AdviseModel> result) {
                // The input is cleared only on success, so a failed send keeps the text for
                // another try.
                mEtContent.setText("");
                // Reloads the thread so the new reply appears in the order the server returns.
                initData();
            }

            @Override
            protected void onClientError(int code, String message) {
            }

            @Override
            protected void onFailure(Call<ResponseData<AdviseModel>> call, NetworkFailure t) {
            }
        });
    }

    void score(int score, int resolve) {
        // Score and resolve are sent as strings, so 4 and 1 become "4" and "1".
        APINewUtil.getUtil().getAdviseScore(id, String.valueOf(score), String.valueOf(resolve), new WDNewNetServiceCallback<ResponseData>(getActivity()) {
            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                ToastUtil.getInstance().showToast(getActivity(), R.string.normal_succ);
                // The reload picks up the new score, which hides the reply bar once the thread has
                // a score above 0.
                initData();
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
    public void initListener() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_advise_details;
    }
}
