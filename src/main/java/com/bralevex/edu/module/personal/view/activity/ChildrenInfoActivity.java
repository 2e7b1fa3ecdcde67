/*
 * Screen for adding a new child record or editing an existing one. It collects name, sex and a
 * department/grade/class chosen from the school's hierarchy, plus height, weight and birthday when
 * the school enables that section, then submits through APINewUtil. initParams decides between add
 * and edit from the "data" extra, initView fills the fields and wires listeners, and initData
 * loads the school through getInfo, which also re-selects a saved child's department, grade and
 * class by name. Every input change calls prepareButton, which reruns prepare's rules to enable or
 * disable submit; submitting reruns prepare, asks for confirmation, then calls doAdd or doEdit.
 */
package com.bralevex.edu.module.personal.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.lanvedex.client.kernel.exception.RegexException;
import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.DateUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.service.NetworkFailure;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.widget.mulipicker.oldwheelview.view.SchoolPickerView;
import com.bralevex.edu.module.base.view.widget.mulipicker.wheelwidget.TimePickerView;
import com.bralevex.edu.module.market.view.activity.MyChildrenChooseActivity;
import com.bralevex.edu.module.personal.model.SchoolResult;
import com.bralevex.edu.module.personal.model.StudentModel;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 宝宝信息
 */
public class ChildrenInfoActivity extends BaseActivity implements View.OnClickListener, TextWatcher {
    @BindView(R.id.tv_name)
    TextView mSchoolName;

    @BindView(R.id.department)
    TextView mDepartment;

    @BindView(R.id.grade)
    TextView mGrade;

    @BindView(R.id.clazz)
    TextView mClass;

    @BindView(R.id.rg_sex)
    RadioGroup mRgSex;

    @BindView(R.id.rb_male)
    RadioButton mRbMale;

    @BindView(R.id.rb_female)
    RadioButton mRbFemale;

    @BindView(R.id.name)
    EditText mName;

    @BindView(R.id.lyt_collect)
    View mLytCollect;

    @BindView(R.id.height)
    EditText mHeight;

    @BindView(R.id.weight)
    EditText mWeight;

    @BindView(R.id.birthday)
    TextView mBirthday;

    /**
     * Null when the screen adds a new child; that null is what sets isNew.
     */
    StudentModel student;
    /**
     * School info from getInfo; null until it loads, so prepare skips the height, weight and
     * birthday rules before then.
     */
    SchoolResult model;
    /**
     * mSexStr is "1" for male and "2" for female; mBirthStr holds the birthday in
     * DateUtil.dateFormatYMD form for submission, while the label shows dateFormatYMD_china.
     */
    String mSexStr, mBirthStr;


    /**
     * After a successful add, "market" opens MyChildrenChooseActivity; any other value opens
     * MyChildrenActivity.
     */
    String flag;//来源

    String sSchoolId;
    /**
     * When adding, mCode starts as the intent's "code" extra; getInfo then replaces it with the
     * code the server returns.
     */
    String mCode, mGroupId;
    String firstTips;

    TimePickerView pvTime;


    /**
     * Null or empty until school info arrives, and the department picker does nothing while it is.
     */
    List<SchoolResult.Department> mDepData;

    /**
     * Each picker is created on first use and reused afterwards, keeping its listener.
     */
    SchoolPickerView<SchoolResult.Department> mDepPickPop;
    SchoolPickerView<SchoolResult.Grade> mGradePickPop;
    SchoolPickerView<SchoolResult.Clazz> mClazzPickPop;
    /**
     * The three selections form a chain: a grade is only reachable through a department, and a
     * class only through a grade.
     */
    SchoolResult.Clazz mSelectedClass;
    SchoolResult.Grade mSelectedGrade;
    SchoolResult.Department mSelectedDep;

    boolean isNew;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_department:
                // Ignores taps until getInfo has loaded departments, or when the school has none.
                if (mDepData == null || mDepData.isEmpty()) {
                    return;
                }
                if (mDepPickPop == null) {
                    mDepPickPop = new SchoolPickerView(ChildrenInfoActivity.this);
                    mDepPickPop.setListener(new SchoolPickerView.PickerConfrimListener<SchoolResult.Department>() {
                        @Override
                        public void selectItem(SchoolResult.Department item) {
                            if (item == null) {
                                return;
                            }
                            mSelectedDep = item;
                            mDepartment.setText(mSelectedDep.getName());
                            //当外层选项发生变化，重置子类
                            mSelectedGrade = null;
                            mSelectedClass = null;
                            mGrade.setText("");
                            mClass.setText("");
                            prepareButton();
                        }
                    });
                    // Bound only at creation, since the department list is not reloaded
                    // afterwards.
                    mDepPickPop.bindData(mDepData);
                }
                mDepPickPop.show(getWindow().getDecorView());
                break;
            case R.id.layout_grade:
                // Without a department the tap is silently ignored, whereas the class row shows a
                // toast.
                if (mSelectedDep != null) {
                    if (mGradePickPop == null) {
                        mGradePickPop = new SchoolPickerView(ChildrenInfoActivity.this);
                        mGradePickPop.setListener(new SchoolPickerView.PickerConfrimListener<SchoolResult.Grade>() {
                            @Override
                            public void selectItem(SchoolResult.Grade item) {
                                if (item == null) {
                                    return;
                                }
                                mSelectedGrade = item;
                                mGrade.setText(mSelectedGrade.getName());
                                //当外层选项发生变化，重置子类
                                mSelectedClass = null;
                                mClass.setText("");
                                prepareButton();
                            }
                        });
                    }
                    // Rebound on every open because the grade list depends on the currently
                    // selected department.
                    mGradePickPop.bindData(mSelectedDep.grade);
                    mGradePickPop.show(getWindow().getDecorView());
                }
                break;
            case R.id.layout_class:
                if (mSelectedGrade != null) {
                    if (mClazzPickPop == null) {
                        mClazzPickPop = new SchoolPickerView(ChildrenInfoActivity.this);
                        mClazzPickPop.setListener(new SchoolPickerView.PickerConfrimListener<SchoolResult.Clazz>() {
                            @Override
                            public void selectItem(SchoolResult.Clazz item) {
                                if (item == null) {
                                    return;
                                }
                                mSelectedClass = item;
                                mClass.setText(mSelectedClass.getName());
                                prepareButton();
                            }
                        });
                    }
                    mClazzPickPop.bindData(mSelectedGrade.grade_class);
                    mClazzPickPop.show(getWindow().getDecorView());
                } else {
                    // Reuses the grade message, because a missing grade is the cause.
                    ToastUtil.getInstance().showToast(ChildrenInfoActivity.this, R.string.regex_child_grade);
                }
                break;
            case R.id.layout_birthday:
                // pvTime is built in initView, so it exists before any click can arrive.
                pvTime.show();
                break;
            case R.id.tv_submit:
                try {
                    // prepare throws the first failing rule's message, so doSubmit runs only when
                    // every rule passes.
                    prepare();
                    doSubmit();
                } catch (RegexException e) {
                    ToastUtil.getInstance().showToast(ChildrenInfoActivity.this, e.getMessage());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Shared by the name, height and weight fields, so any edit to them re-evaluates the
        // submit button.
        prepareButton();
    }

    /**
     * Enables first, then disables if prepare throws, so the button ends up enabled exactly when
     * all rules pass.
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
     * Rules are checked in order (name, grade, class, sex, then height, weight and birthday when
     * collection is on), and only the first failure is reported. Department is not checked
     * separately, since a grade can only be set through a department.
     */
    void prepare() throws RegexException {
        String name = mName.getText().toString();
        String height = mHeight.getText().toString();
        String weight = mWeight.getText().toString();
        if (TextUtils.isEmpty(name)) {
            throw new RegexException(getResources().getString(R.string.regex_child_name));
        }
        else if (mSelectedGrade == null) {
            throw new RegexException(getResources().getString(R.string.regex_child_grade));
        } else if (mSelectedClass == null) {
            throw new RegexException(getResources().getString(R.string.regex_child_class));
        } else if (TextUtils.isEmpty(mSexStr)) {
            throw new RegexException(getResources().getString(R.string.regex_child_sex));
        }
        if (model != null && model.isShowCollect()) {
            // The value must parse to a positive number: "0" or an empty field is rejected, "120"
            // passes.
            if (TextUtils.isEmpty(height) || StringUtil.parseInt(height) <= 0) {
                throw new RegexException(getResources().getString(R.string.regex_child_height));
            } else if (TextUtils.isEmpty(weight) || StringUtil.parseInt(weight) <= 0) {
                throw new RegexException(getResources().getString(R.string.regex_child_weight));
            } else if (TextUtils.isEmpty(mBirthStr)) {
                throw new RegexException(getResources().getString(R.string.regex_child_birthday));
            }
        }
    }

    @Override
    public void initParams() {
        // A missing "data" extra means add mode, which loads the school by the "code" extra; edit
        // mode loads it by the student's school id.
        student = (StudentModel) getIntent().getSerializableExtra("data");
        flag = getIntent().getStringExtra("flag");
        if (student == null) {
            isNew = true;
        }
        if (isNew) {
            mCode = getIntent().getStringExtra("code");
        } else {
            sSchoolId = student.getSchool_id();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_children_info;
    }

    @Override
    public void initView() {
        initToolbar(R.string.children_information_title);
        if (!isNew) {
            mName.setText(student.getName());
            mDepartment.setText(student.getDepartment());
            mGrade.setText(student.getGrade());
            mClass.setText(student.get_class());
            mHeight.setText(student.getHeight());
            mWeight.setText(student.getWeight());
            mBirthday.setText(student.getBirthday());
            mBirthStr = student.getBirthday();
            // Set directly because the sex listener is only attached further down, so setChecked
            // here does not fire it.
            mSexStr = student.sex;
            if ("1".equals(mSexStr)) {
                mRbMale.setChecked(true);
            } else {
                // Any value other than "1", null included, checks female.
                mRbFemale.setChecked(true);
            }
            // Puts the cursor at the end of the name, capped at 15: a 20-character name puts it at
            // 15.
            int selection = student.getName().length() <= 15 ? student.getName().length() : 15;
            mName.setSelection(selection);
        }
        pvTime = new TimePickerView(ChildrenInfoActivity.this, TimePickerView.Type.YEAR_MONTH_DAY);
        // 控制时间范围
        Calendar calendar = Calendar.getInstance();
        // Allows years from 24 years ago up to the current one; in year Y that is Y-24 through Y.
        pvTime.setRange(calendar.get(Calendar.YEAR) - 24, calendar.get(Calendar.YEAR));
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                mBirthday.setText(DateUtil.getStringByFormat(date, DateUtil.dateFormatYMD_china));
                mBirthStr = DateUtil.getStringByFormat(date, DateUtil.dateFormatYMD);
                prepareButton();
            }
        });
        mRgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_male:
                        mSexStr = "1";
                        break;
                    case R.id.rb_female:
                        mSexStr = "2";
                        break;
                    default:
                        break;
                }
                prepareButton();
            }
        });
        // Attached after the prefill, so setText above triggers no checks; the prepareButton call
        // below covers the prefilled values.
        mName.addTextChangedListener(this);
        mHeight.addTextChangedListener(this);
        mWeight.addTextChangedListener(this);
        prepareButton();
    }

    @Override
    public void initData() {
        String value, type;
        // The type tells the server how to read value, as getInfo documents: "2" for a code, "1"
        // for a school id.
        if (isNew) {
            value = mCode;
            type = "2";
        } else {
            value = sSchoolId;
            type = "1";
        }
        getInfo(value, type);
    }

    /**
     * @param value school_id or code
     * @param doubleValue "1" when value is school_id, "2" when value is code
     */
    void getInfo(String value, String doubleValue){
        APINewUtil.getUtil().fetchSchoolInfo(value,doubleValue, new WDNewNetServiceCallback<ResponseData<SchoolResult>>(ChildrenInfoActivity.this) {
            @Override
            protected void onSuccess(Call<ResponseData<SchoolResult>> call, Response<ResponseData<SchoolResult>> response, ResponseData<SchoolResult> data) {
                model = data.data;
                mDepData = model.department;
                mCode = model.code;
                // The code and school name are separated by two full-width spaces.
                String schoolInfo = mCode  + "　　" + model.getName();
                mSchoolName.setText(schoolInfo);
                // Appending "" turns school_id into the String form that the add and edit calls
                // take.
                sSchoolId = model.school_id + "";


                // Selections are matched by name, and the last match wins. If nothing matches, the
                // selection stays null while the label keeps the saved text, so submit stays
                // disabled until the user picks again.
                if(!isNew){
                    for (SchoolResult.Department d : mDepData) {//设置院系
                        if(d.getName()!=null && d.getName().equals(student.getDepartment())){
                            mSelectedDep = d;
                            mDepartment.setText(mSelectedDep.getName());
                        }
                    }

                    if (mSelectedDep != null) {//设置年级
                        for (SchoolResult.Grade g : mSelectedDep.grade) {
                            if (g.getName() != null && g.getName().equals(student.getGrade())) {
                                mSelectedGrade = g;
                                mGrade.setText(mSelectedGrade.getName());
                            }
                        }
                    }

                    if (mSelectedGrade != null) {//设置班级
                        for (SchoolResult.Clazz c : mSelectedGrade.grade_class) {
                            if (c.getName() != null && c.getName().equals(student.get_class())) {
                                mSelectedClass = c;
                                mClass.setText(mSelectedClass.getName());
                            }
                        }
                    }
                }


                // This visibility matches prepare's rule, which only checks height, weight and
                // birthday when isShowCollect is true.
                if (model != null && model.isShowCollect()) {
                    mLytCollect.setVisibility(View.VISIBLE);
                } else {
                    mLytCollect.setVisibility(View.GONE);
                }
                // Rerun because loading may have completed the grade and class selections in edit
                // mode.
                prepareButton();

            }

            @Override
            protected void onFailure(Call<ResponseData<SchoolResult>> call, NetworkFailure error) {

            }

            @Override
            protected void onClientError(int code, String msg) {

            }
        });
    }

    public void doSubmit() {
        // Read when the dialog opens, so the values submitted are the ones prepare just validated.
        final String name = mName.getText().toString();
        final String height = mHeight.getText().toString();
        final String weight = mWeight.getText().toString();
        new AlertDialog.Builder(ChildrenInfoActivity.this).setMessage(R.string.children_info_submit_tip).setPositiveButton(R.string.normal_define, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (!isNew) {
                    doEdit(name, height, weight);
                } else {
                    doAdd(name, height, weight);
                }
            }
        }).setNegativeButton(R.string.normal_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).create().show();
    }


    void doAdd(String name, String height, String weight) {
        // Sends the ids of the chained selections; prepare has already required grade and class,
        // and a grade implies a department.
        APINewUtil.getUtil().addStudent(sSchoolId, mSelectedDep.dep_id, mSelectedGrade.grade_id, mSelectedClass.class_id,
                name, mSexStr, height, weight, mBirthStr, new WDNewNetServiceCallback<ResponseData>(ChildrenInfoActivity.this) {
                    @Override
                    protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData data) {
                        if ("market".equals(flag)) {
                            ActivityUtils.startActivity(ChildrenInfoActivity.this, MyChildrenChooseActivity.class);
                        } else {
                            ActivityUtils.startActivity(ChildrenInfoActivity.this, MyChildrenActivity.class);
                        }
                    }

                    @Override
                    protected void onFailure(Call<ResponseData> call, NetworkFailure error) {

                    }

                    @Override
                    protected void onClientError(int code, String msg) {

                    }
                });
    }

    void doEdit(String name, String height, String weight) {
        APINewUtil.getUtil().editStudent(student.getId(), sSchoolId, mSelectedDep.dep_id, mSelectedGrade.grade_id, mSelectedClass.class_id,
                name, mSexStr, height, weight, mBirthStr, new WDNewNetServiceCallback<ResponseData>(ChildrenInfoActivity.this) {
                    @Override
                    protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData data) {
                        // The broadcast is sent only when the edited child is the default one;
                        // afterwards the child list opens and onBackPressed closes this screen.
                        if (student.isDefault()) {
                            sendBroadcast(new Intent("com.bralevex.edu.cattle.children"));
                        }
                        ActivityUtils.startActivity(ChildrenInfoActivity.this, MyChildrenActivity.class);
                        onBackPressed();
                    }

                    @Override
                    protected void onFailure(Call<ResponseData> call, NetworkFailure error) {

                    }

                    @Override
                    protected void onClientError(int code, String msg) {

                    }
                });
    }
}
