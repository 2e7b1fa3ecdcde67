/*
 * Lists the children to pick from, marking the default one with a checked icon, and can block row
 * taps for a fixed time so a tap cannot land while rows are still moving.
 * disableClickDuringAnimation clears a flag that isClickable reports to the base adapter, and a
 * main-thread callback sets the flag back after ANIM_TIME.
 */
package com.bralevex.edu.module.market.view.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.personal.model.StudentModel;

import java.util.List;

/**
 * 切换孩子列表: the default child is marked and sits at position 0.
 */
public class StudentChoosePriAdapter extends RecyclerBaseAdapter<StudentModel> {
    /**
     * Milliseconds that taps stay blocked; 1000 means taps work again one second after the call.
     */
    static final long ANIM_TIME = 1000;
    boolean clickable = true;

    public StudentChoosePriAdapter(Context context, List<StudentModel> datas) {
        super(context, datas);
    }

    /**
     * Refuses row taps until the move animation of a change has had time to end.
     */
    public void disableClickDuringAnimation() {
        clickable = false;
        // The main looper is used so the flag is set back on the UI thread, which is where
        // isClickable reads it.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                clickable = true;
            }
        }, ANIM_TIME);
    }

    @Override
    protected boolean isClickable(int position) {
        return clickable;
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, StudentModel data) {
        // A default child shows the checked icon; every other row shows the plain student icon.
        holder.setImageResource(R.id.iv_stu_sel, data.isDefault() ? R.mipmap.cb_checked_icon : R.mipmap.icon_student_nor);
        holder.setImageResource(R.id.iv_head, data.getHead());
        holder.setText(R.id.tv_name, data.getName());
        holder.setText(R.id.tv_sex, data.getSex());
        holder.setText(R.id.tv_school, data.getSchool());
        holder.setText(R.id.tv_class, data.getClassGrade());
        // The shared student row layout has edit controls and a divider, and this picker hides
        // both.
        holder.getView(R.id.lyt_edit).setVisibility(View.GONE);
        holder.getView(R.id.view_divider).setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.recycler_student_item;
    }
}
