/*
 * Shows the user's students and lets a tap switch the default student after a confirmation dialog.
 * The item click listener set in the constructor opens an IOSDialog. Confirming calls
 * changeStudentInfo, which sends the student id to the server, stores the returned student through
 * HflApplication and broadcasts "com.bralevex.edu.cattle.children". The isMore flag switches
 * between a compact mode and a full mode that shows dividers and an edit entry for students with a
 * school id. Positions are mapped into the list by modulo through getRealIndex.
 */
package com.bralevex.edu.module.personal.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.flyco.dialog.listener.OnBtnClickL;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.service.NetworkFailure;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.widget.dialog.IOSDialog;
import com.bralevex.edu.module.personal.model.StudentModel;
import com.bralevex.edu.module.personal.view.activity.ChildrenInfoActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class StudentAdapter extends RecyclerBaseAdapter<StudentModel> {
    public StudentAdapter(Context mContext, List<StudentModel> mDatas) {
        super(mContext, mDatas);
        // Set in the constructor, so both constructors send every item click to the confirmation
        // dialog.
        mOnItemClickListener = new OnItemClickListener<StudentModel>() {
            @Override
            public void onItemClick(View view, int position, StudentModel data) {
                makeTipDialog(data);
            }
        };
    }

     /**
      * The dialog is created once and reused. Each call rewrites its text and both button
      * handlers, so the confirm handler always acts on the student from the latest call.
      */
     void makeTipDialog(final StudentModel data){
        if(tipDialog == null){
                tipDialog = new IOSDialog(mContext);
        }
        // The tip string is formatted with the student's name. The first button only dismisses,
        // while the second changes the default student and then dismisses.
        tipDialog.isTitleShow(false).content(String.format(mContext.getResources().getString(R.string.mine_children_choose_tip), data.getName()))
                .btnNum(2).btnText(new int[]{R.string.normal_cancel, R.string.normal_define}).setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                tipDialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                changeStudentInfo(data);
                tipDialog.dismiss();
            }
        });
        // Returning true for the first back-key event consumes it, so back does not close the
        // dialog. Repeated back events, with a repeat count above zero, are not consumed.
        tipDialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> keyCode == KeyEvent.KEYCODE_BACK
                && keyEvent.getRepeatCount() == 0);
        tipDialog.show();
    }
    /**
     * False by default; only the three-argument constructor sets it.
     */
    boolean isMore = false;
    IOSDialog tipDialog;
    public StudentAdapter(Context mContext, List<StudentModel> mDatas,boolean isMore) {
        this(mContext,mDatas);
        this.isMore = isMore;

    }

    @Override
    public int getItemCount() {
        // Outside isMore mode with at least two students, the count is exactly the list size. In
        // every other case the base class decides.
        if(!isMore&&mDatas != null&& mDatas.size()>1){
            return mDatas.size();
        }
        return super.getItemCount();
    }

    @Override
    public StudentModel getItemData(int position) {
        // Positions pass through getRealIndex, so a position past the end wraps to the start.
        return mDatas.get(getRealIndex(position));
    }

    @Override
    protected boolean isClickable(int position) {
        // The current default student is never clickable; other rows defer to the base rule.
        if(mDatas.get(getRealIndex(position)).isDefault()){
            return false;
        }
        return super.isClickable(position);
    }

    @Override
    protected void onBind(final BaseRecyclerViewHolder holder, int position, StudentModel data) {
        if (data.isDefault()) {
            holder.getImageView(R.id.iv_stu_sel).setImageResource(R.mipmap.cb_checked_icon);
        } else {
             holder.getImageView(R.id.iv_stu_sel).setImageResource(R.mipmap.icon_student_nor);
        }
        holder.getTextView(R.id.tv_name).setText(data.getName());
        holder.getTextView(R.id.tv_school).setText(data.getSchool());
        holder.getTextView(R.id.tv_class).setText(data.getClassGrade());
        holder.getTextView(R.id.tv_sex).setText(data.getSex());
        holder.getImageView(R.id.iv_head).setImageResource(data.getHead());
        // The edit entry is visible only in isMore mode for a student with a non-empty school id.
        // Otherwise it is INVISIBLE and keeps its space.
        if(isMore && StringUtil.isNotEmpty(data.getSchool_id())){
            holder.getView(R.id.tv_edit).setVisibility(View.VISIBLE);
        }else{
            holder.getView(R.id.tv_edit).setVisibility(View.INVISIBLE);
        }
        // The student is stored as the view's tag and read back on click. The same condition is
        // checked again, so a tap on lyt_edit does nothing while the edit entry is hidden.
        holder.getView(R.id.lyt_edit).setTag(data);
        holder.getView(R.id.lyt_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isMore && StringUtil.isNotEmpty(data.getSchool_id())){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data",(StudentModel)v.getTag());
                    // Opens ChildrenInfoActivity with the student under the bundle key "data".
                    ActivityUtils.startActivity(mContext,ChildrenInfoActivity.class,bundle);
                }
            }
        });
        // The divider shows only in isMore mode and is GONE otherwise, so it takes no space in
        // compact mode.
        if(isMore){
            holder.getView(R.id.view_divider).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.view_divider).setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.recycler_student_item;
    }

    /**
     * Maps any position into the list by modulo; with 3 students, position 4 gives index 1. The
     * list must not be empty, because a size of 0 makes the modulo throw ArithmeticException.
     */
    public int getRealIndex(int index) {
        return index % mDatas.size();
    }

    public void changeStudentInfo(StudentModel data) {// 更新学生信息
        // Network failures and client errors are ignored here and leave the local data unchanged.
        APINewUtil.getUtil().changeStudentInfo(data.getId(),new WDNewNetServiceCallback<ResponseData<StudentModel>>(mContext) {
            @Override
            protected void onFailure(Call<ResponseData<StudentModel>> call, NetworkFailure failure) {
            }

            @Override
            protected void onSuccess(Call<ResponseData<StudentModel>> call, Response<ResponseData<StudentModel>> response, ResponseData<StudentModel> body) {
                StudentModel student = body.data;
                // The returned student is stored only when present, but the broadcast is sent on
                // every success, even when data is null.
                if(student!=null){
                    HflApplication.getAppCtx().fillStudent(student);
                }
                mContext.sendBroadcast(new Intent("com.bralevex.edu.cattle.children"));
            }

            @Override
            protected void onClientError(int error_code, String error_msg) {

            }
        });
    }
}
