/*
 * Shows one student's photo, name, birthday, height and weight on a card, and passes taps on the
 * card to the parent fragment. Data arrives through setData, which stores the model and fills the
 * views through initData. initData writes nothing while no model is stored. The layout's click
 * listener casts getParentFragment() to CloverFragment and calls doAnimation, so this fragment has
 * to be hosted as a child of a CloverFragment.
 */
package com.bralevex.edu.module.base.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.GlideApp;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.personal.model.StudentModel;

/**
 * 校园卡中学生信息的Fragment。
 */
public class CloverNegativeFragment extends BaseFragment implements View.OnClickListener {

    View mLyt;

    ImageView mIvClover;
    TextView mTvName;
    TextView mTvBirthday;
    TextView mTvHeight;
    TextView mTvWeight;

    StudentModel studentModel;

    public CloverNegativeFragment() {
    }

    /**
     * Attaches an empty Bundle, so getArguments() returns non-null for instances built here.
     */
    public static CloverNegativeFragment getInstance() {
        CloverNegativeFragment mFragment = new CloverNegativeFragment();
        Bundle bundle = new Bundle();
        mFragment.setArguments(bundle);
        return mFragment;
    }

    /**
     * A null model is ignored and any earlier model and text stay shown. The views must already be
     * bound, because initData writes to them directly.
     */
    public void setData(StudentModel mLogInfo) {
        if (null == mLogInfo) {
            return;
        }
        studentModel = mLogInfo;
        initData();
    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_clover_student_card;
    }

    @Override
    public void initData() {

        if (null != studentModel) {
            //设置图片
            GlideApp.with(HflApplication.getAppCtx()).load(studentModel.getClover()).placeholder(R.mipmap.ic_launcher).into(mIvClover);
            // Each label is a format string resource with one model value substituted.
            // getActivity() must be non-null, so the fragment has to be attached.
            mTvName.setText(String.format(getActivity().getResources().getString(R.string.student_name), studentModel.getName()));
            mTvBirthday.setText(String.format(getActivity().getResources().getString(R.string.student_birthday), studentModel.getBirthday()));
            mTvHeight.setText(String.format(getActivity().getResources().getString(R.string.student_height), studentModel.getHeight()));
            mTvWeight.setText(String.format(getActivity().getResources().getString(R.string.student_weight), studentModel.getWeight()));
        }
    }

    @Override
    public void initListener() {
        mLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any other parent type throws ClassCastException on click.
                CloverFragment mCloverFragment = (CloverFragment) getParentFragment();
                mCloverFragment.doAnimation();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
