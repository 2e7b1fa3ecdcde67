/*
 * Collects a child's school placement and profile for an account identified by a code, then
 * submits them and opens the host screen. On start the code and flag come from the intent, the
 * school tree is fetched, and a date picker, a sex radio listener and text watchers are set up.
 * Department, grade and class are picked in cascade, and each choice clears the choices below it.
 * Every change reruns prepare, which throws RegexException at the first missing value, so submit
 * stays disabled until the form passes. Submitting confirms in a dialog, posts the data, stores
 * the returned user info and clears the task to the host screen.
 */
package com.bralevex.edu.module.personal.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lanvedex.client.kernel.exception.RegexException;
import com.lanvedex.client.kernel.utils.DateUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.service.NetworkFailure;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.model.Login2Result;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.activity.HostActivity;
import com.bralevex.edu.module.base.view.mvp.LoginContract;
import com.bralevex.edu.module.base.view.mvp.LoginPresenter;
import com.bralevex.edu.module.base.view.widget.mulipicker.oldwheelview.view.SchoolPickerView;
import com.bralevex.edu.module.base.view.widget.mulipicker.wheelwidget.TimePickerView;
import com.bralevex.edu.module.personal.model.SchoolResult;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CompleteUserInfoActivity extends BaseActivity implements LoginContract.View, View.OnClickListener, TextWatcher {
    TextView mSchoolName;

    TextView mDepartment;

    TextView mGrade;

    TextView mClass;

    RadioGroup mRgSex;

    EditText mName;

    View mLytCollect;

    EditText mHeight;

    EditText mWeight;

    TextView mBirthday;

    /**
     * Birthday in the dateFormatYMD pattern that is sent with the request; it stays empty until a
     * date is picked.
     */
    String mBirthStr;
    /**
     * "1" for the male button and "2" for the female one; it stays null until a button is checked,
     * and prepare rejects that.
     */
    String mSexStr;

    /**
     * Current class choice; reset to null whenever the department or grade above it changes.
     */
    SchoolResult.Clazz mSelectedClass;
    /**
     * School data from fetchSchoolInfo; it is null until that call succeeds, and while it is null
     * prepare skips the height, weight and birthday checks.
     */
    SchoolResult model;

    /**
     * Each picker is created on first use and reused afterward.
     */
    SchoolPickerView<SchoolResult.Department> mDepPickPop;
    SchoolPickerView<SchoolResult.Grade> mGradePickPop;
    SchoolPickerView<SchoolResult.Clazz> mClazzPickPop;

    SchoolResult.Department mSelectedDep;
    SchoolResult.Grade mSelectedGrade;
    /**
     * Departments of the fetched school; while this is null or empty the department picker does
     * not open.
     */
    List<SchoolResult.Department> mDepData;

    TimePickerView pvTime;

    @Override
    public void initParams() {
        // The code is used both to fetch the school and in the final submission; the flag is only
        // passed on to the host screen.
        sCode = getIntent().getStringExtra("code");
        flag = getIntent().getStringExtra("flag");
    }

    String flag;
    LoginContract.Presenter mPresenter;

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        mPresenter = presenter;
    }

    public Context getContext() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_children_complete;
    }

    @Override
    public void initView() {
        initToolbar(R.string.children_information_title);
        getInfo(sCode);

        // The constructed presenter is not stored here; mPresenter holds only what is passed to
        // setPresenter.
        new LoginPresenter(this);

        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        Calendar calendar = Calendar.getInstance();
        // Only the last 24 years and the current one can be picked: in year Y the range is Y-24
        // through Y.
        pvTime.setRange(calendar.get(Calendar.YEAR) - 24, calendar.get(Calendar.YEAR));
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The same date is formatted twice, in dateFormatYMD_china for the label and in
                // dateFormatYMD for the request.
                String time = DateUtil.getStringByFormat(date, DateUtil.dateFormatYMD_china);
                mBirthday.setText(time);
                time = DateUtil.getStringByFormat(date, DateUtil.dateFormatYMD);
                mBirthStr = time;
                prepareButton();
            }
        });

        mRgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id leaves mSexStr unchanged.
                switch (checkedId) {
                    case R.id.rb_male:
                        mSexStr = "1";
                        break;
                    case R.id.rb_female:
                        mSexStr = "2";

                }
                prepareButton();
            }
        });

        // The activity watches all three fields, and afterTextChanged reruns validation after
        // every edit.
        mName.addTextChangedListener(this);
        mHeight.addTextChangedListener(this);
        mWeight.addTextChangedListener(this);

        // Runs before the fetch returns, so submit starts disabled because at least the department
        // is still unselected.
        prepareButton();
    }

    String sSchoolId, sCode;

    /**
     * Enables submit first and disables it again if prepare throws, so the button's state always
     * matches the latest validation.
     */
    void prepareButton() {
        findViewById(R.id.tv_submit).setEnabled(true);

        try {
            prepare();
        } catch (RegexException e) {
            findViewById(R.id.tv_submit).setEnabled(false);
        }
    }

    /**
     * The checks run in a fixed order and the first failure is thrown, so its message names the
     * earliest missing item: name, department, grade, class, sex, then height, weight and
     * birthday.
     */
    void prepare() throws RegexException {
        String name = mName.getText().toString();
        String height = mHeight.getText().toString();
        String weight = mWeight.getText().toString();
        if (TextUtils.isEmpty(name)) {
            throw new RegexException(R.string.regex_child_name);
        }
        if (mSelectedDep == null) {
            throw new RegexException(R.string.regex_child_department);
        }
        if (mSelectedGrade == null) {
            throw new RegexException(R.string.regex_child_grade);
        }
        if (mSelectedClass == null) {
            throw new RegexException(R.string.regex_child_class);
        }
        if (TextUtils.isEmpty(mSexStr)) {
            throw new RegexException(R.string.regex_child_sex);
        }

        // Height, weight and birthday are required only when the fetched school asks to collect
        // them, the same flag that shows their row.
        if (model != null && model.isShowCollect()) {
            // A value that parses to zero or below counts as missing, so "0" fails just like an
            // empty field.
            if (TextUtils.isEmpty(height) || StringUtil.parseInt(height) <= 0) {
                throw new RegexException(R.string.regex_child_height);
            }
            if (TextUtils.isEmpty(weight) || StringUtil.parseInt(weight) <= 0) {
                throw new RegexException(R.string.regex_child_weight);
            }
            if (TextUtils.isEmpty(mBirthStr)) {
                throw new RegexException(R.string.regex_child_birthday);
            }
        }
    }

    /**
     * Must run only after prepare has passed, because the department, grade and class ids are read
     * without null checks.
     */
    public void onConfirmClicked() {
        final String name = mName.getText().toString();
        final String height = mHeight.getText().toString();
        final String weight = mWeight.getText().toString();
        new AlertDialog.Builder(this)
                .setMessage(R.string.children_info_submit_tip)
                .setPositiveButton(R.string.normal_define, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The sex, the selections and mBirthStr are read when the positive button
                        // is pressed, while name, height and weight were captured when the dialog
                        // was built.
                        APINewUtil.getUtil().completeInfo(name, mSexStr, mSelectedDep.dep_id, mSelectedGrade.grade_id, mSelectedClass.class_id,
                                sCode, height, weight, mBirthStr, new WDNewNetServiceCallback<ResponseData<Login2Result>>(CompleteUserInfoActivity.this) {
                                    @Override
                                    protected void onSuccess(Call<ResponseData<Login2Result>> call, Response<ResponseData<Login2Result>> response, ResponseData<Login2Result> data) {
                                        // The returned user info is stored app-wide and the user
                                        // status is set before this screen is left.
                                        HflApplication.getAppCtx().fillInfo(data.data.userinfo);
                                        UserStore.setUserStatusType(1);
                                        jumpHost();
                                    }

                                    @Override
                                    protected void onClientError(int code, String message) {

                                    }

                                    @Override
                                    protected void onFailure(Call<ResponseData<Login2Result>> call, NetworkFailure failure) {

                                    }
                                });
                    }
                })
                .setNegativeButton(R.string.normal_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .create().show();

    }

    void jumpHost() {
        Intent intent = new Intent(this, HostActivity.class);
        // NEW_TASK with CLEAR_TASK starts the host screen in a fresh task and removes this
        // activity and everything below it, so Back cannot return to the form.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("flag",flag);
        startActivity(intent);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_department: {
                // Nothing opens before the school data arrives or when it lists no departments.
                if (mDepData == null || mDepData.isEmpty()) {
                    break;
                }
                // The department list is bound only once, when the picker is first created.
                if (mDepPickPop == null) {
                    mDepPickPop = new SchoolPickerView<>(this);
                    mDepPickPop.setListener(new SchoolPickerView.PickerConfrimListener<SchoolResult.Department>() {
                        @Override
                        public void selectItem(SchoolResult.Department data) {
                            if (data == null)return;
                            mSelectedDep = data;
                            mDepartment.setText(mSelectedDep.getName());
                            // A new department invalidates grade and class, so both are cleared
                            // and their labels emptied.
                            mSelectedGrade = null;
                            mSelectedClass = null;

                            mGrade.setText("");
                            mClass.setText("");
                            prepareButton();
                        }
                    });

                    mDepPickPop.bindData(mDepData);
                }

                mDepPickPop.show(getWindow().getDecorView());

                break;
            }
            case R.id.layout_grade: {
                // Without a department there is no grade list, so the click is ignored with no
                // message.
                if (mSelectedDep == null)
                    break;
                if (mGradePickPop == null) {
                    mGradePickPop = new SchoolPickerView<>(this);
                    mGradePickPop.setListener(new SchoolPickerView.PickerConfrimListener<SchoolResult.Grade>() {
                        @Override
                        public void selectItem(SchoolResult.Grade data) {
                            if (data == null)return;
                            mSelectedGrade = data;
                            mGrade.setText(mSelectedGrade.getName());
                            mSelectedClass = null;

                            mClass.setText("");
                            prepareButton();
                        }
                    });
                }

                // Rebound on every open, unlike the department picker, because the list depends on
                // the department currently selected.
                mGradePickPop.bindData(mSelectedDep.grade);
                mGradePickPop.show(getWindow().getDecorView());

                break;
            }
            case R.id.layout_class: {
                // Unlike the grade case, a missing grade here shows the grade prompt as a toast.
                if (mSelectedGrade == null) {
                    ToastUtil.getInstance().showToast(this, R.string.regex_child_grade);
                    break;
                }
                if (mClazzPickPop == null) {
                    mClazzPickPop = new SchoolPickerView<>(this);
                    mClazzPickPop.setListener(new SchoolPickerView.PickerConfrimListener<SchoolResult.Clazz>() {
                        @Override
                        public void selectItem(SchoolResult.Clazz data) {
                            if (data == null)return;
                            mSelectedClass = data;
                            mClass.setText(mSelectedClass.getName());
                            prepareButton();
                        }
                    });
                }

                mClazzPickPop.bindData(mSelectedGrade.grade_class);
                mClazzPickPop.show(getWindow().getDecorView());
                break;
            }
            // prepare runs again so that a failure shows its message as a toast; only a passing
            // form reaches the confirm dialog.
            case R.id.tv_submit:
                try {
                    prepare();
                    onConfirmClicked();
                } catch (RegexException e) {
                    ToastUtil.getInstance().showToast(this, e.getMessage());
                }
                break;
            // The birthday row is visible only when the school asks for the extra data.
            case R.id.lyt_collect:
                pvTime.show();
                break;
        }

    }

    void getInfo(String code) {
        APINewUtil.getUtil().fetchSchoolInfo(code, "2", new WDNewNetServiceCallback<ResponseData<SchoolResult>>(this) {
            @Override
            protected void onSuccess(Call<ResponseData<SchoolResult>> call, Response<ResponseData<SchoolResult>> response, ResponseData<SchoolResult> data) {
                model = data.data;
                mDepData = model.department;

                // The label shows the code and the school name joined by a fixed separator.
                String showTxt = sCode + "　　" + model.getName();
                mSchoolName.setText(showTxt);
                sSchoolId = model.school_id + "";

                // The same isShowCollect flag decides whether prepare requires height, weight and
                // birthday.
                if (model.isShowCollect()) {
                    mLytCollect.setVisibility(View.VISIBLE);
                } else {
                    mLytCollect.setVisibility(View.GONE);
                }
                // Revalidates because model now decides whether the extra fields are required.
                prepareButton();
            }

            @Override
            protected void onClientError(int code, String message) {

            }

            @Override
            protected void onFailure(Call<ResponseData<SchoolResult>> call, NetworkFailure failure) {

            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Only this callback acts, and it runs after the text has changed, so prepare reads the final
     * value.
     */
    @Override
    public void afterTextChanged(Editable s) {
        prepareButton();
    }
}
