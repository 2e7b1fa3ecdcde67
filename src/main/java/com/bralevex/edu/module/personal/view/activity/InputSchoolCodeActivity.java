/*
 * Collects a school code through a hidden EditText whose characters are shown in a six-column grid
 * of cells, then checks the code with the server. Typing rebuilds pwdDatas, the list handed to the
 * keyboard adapter. Once the adapter's string reaches six characters, or when the confirm button
 * is pressed, onSureClicked validates the code and sends it. A found school opens either the
 * child-info or the complete-user-info screen, carrying the code and the incoming flag, and this
 * screen closes.
 */
package com.bralevex.edu.module.personal.view.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedex.client.kernel.exception.RegexException;
import com.lanvedex.client.kernel.utils.StringUtils;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.service.NetworkFailure;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.adapter.RecyclerKeyboardAdapter;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.personal.model.SchoolResult;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class InputSchoolCodeActivity extends BaseActivity {

    EditText mEtNone;

    RecyclerView recyclerView;

    /**
     * Holds one string per entered character and is refilled from scratch on each text change.
     */
    List<String> pwdDatas = new ArrayList<>();

    RecyclerKeyboardAdapter mAdapter;
    String flag;

    /**
     * Picks the next screen after a successful lookup; it is false when the "add" extra is absent.
     */
    boolean isAdd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_children_school_code;
    }

    @Override
    public void initParams() {
        isAdd = getIntent().getBooleanExtra("add", false);
        flag = getIntent().getStringExtra("flag");
    }

    @Override
    public void initView() {
        initToolbar(R.string.school_choose_input_title);

        mAdapter = new RecyclerKeyboardAdapter(this, pwdDatas);
        // The six columns match the six characters that trigger submission.
        GridLayoutManager manager = new GridLayoutManager(this, 6);
        recyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this, 4.0f)));
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, int position, String data) {
                // The cells are not editable, so a tap moves focus to the hidden EditText and asks
                // the input method to show the keyboard for it.
                mEtNone.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(mEtNone, 0);
            }
        });

        // Keeps the keyboard shown on entry without resizing or panning the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        // A second focus request, posted 500 ms later on the view's queue, puts the cursor in the
        // hidden field after the screen is shown.
        mEtNone.postDelayed(new Runnable() {
            @Override
            public void run() {
                mEtNone.requestFocus();
            }
        }, 500);

        // Mirror the hidden input into the code cells and submit once six characters are entered
        mEtNone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                pwdDatas.clear();
                // For example, input "ab12" becomes ["a", "b", "1", "2"].
                for (int i = 0; i < s.toString().length(); ++i) {
                    pwdDatas.add(s.charAt(i) + "");
                }
                // The check reads the adapter's string, not pwdDatas, and runs before
                // notifyDataSetChanged, so the request for a six-character code starts before the
                // cells redraw.
                if (mAdapter.getData().length() >= 6)
                    onSureClicked();
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Hides the keyboard using the hidden field's window token; the typed text is kept.
     */
    public void onEmpytClicked() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEtNone.getWindowToken(), 0);

    }

    /**
     * Only an empty code is rejected; its message comes from regex_schoolcode and is shown by the
     * catch in onSureClicked.
     */
    void prepare(String schoolCode) throws RegexException {
        if (StringUtils.isEmpty(schoolCode)) {
            throw new RegexException(getResources().getString(R.string.regex_schoolcode));
        }
    }

    public void onSureClicked() {
        // The code sent is the adapter's string, so this behaves the same whether the watcher or
        // the confirm button calls it.
        String code = mAdapter.getData();
        try {
            prepare(code);
            // The callback captures code, so the next screen receives exactly the code that was
            // sent.
            APINewUtil.getUtil().fetchSchoolInfo(code, "2", new WDNewNetServiceCallback<ResponseData<SchoolResult>>(this) {
                @Override
                protected void onSuccess(Call<ResponseData<SchoolResult>> call, Response<ResponseData<SchoolResult>> response, ResponseData<SchoolResult> result) {
                    // A success without data leaves the screen open and shows no message.
                    if (result.data != null) {
                        if (isAdd) {
                            Intent intent = new Intent(InputSchoolCodeActivity.this, ChildrenInfoActivity.class);
                            intent.putExtra("code", code);
                            intent.putExtra("flag", flag);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(InputSchoolCodeActivity.this, CompleteUserInfoActivity.class);
                            intent.putExtra("code", code);
                            intent.putExtra("flag", flag);
                            startActivity(intent);
                        }
                        // Closing after starting the next screen removes this one from the back
                        // stack.
                        finish();
                    }
                }

                @Override
                protected void onClientError(int errorCode, String errorMsg) {
                }

                @Override
                protected void onFailure(Call<ResponseData<SchoolResult>> call, NetworkFailure t) {
                }
            });
        } catch (RegexException e) {
            // A RegexException from prepare skips the request, and its message is shown as a
            // toast.
            ToastUtil.getInstance().showToast(InputSchoolCodeActivity.this, e.getMessage());
        }
    }
}
