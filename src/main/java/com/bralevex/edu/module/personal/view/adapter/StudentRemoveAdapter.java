/*
 * Shows students in removable rows, highlights the default student and passes edit and delete taps
 * to a StudentListener. Each clickable view carries its student as a tag, and the handlers read
 * the tag and the listener at click time. Move and remove callbacks from ItemTouchStatus are
 * answered with no action.
 */
package com.bralevex.edu.module.personal.view.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.base.view.adapter.ItemTouchStatus;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.personal.model.StudentModel;

import java.util.List;

public class StudentRemoveAdapter extends RecyclerBaseAdapter<StudentModel> implements ItemTouchStatus {
    public StudentRemoveAdapter(Context mContext, List<StudentModel> mDatas) {
        super(mContext, mDatas);
    }

    public interface StudentListener {
        void onEdit(StudentModel obj);
        void onDel(StudentModel obj);
    }

    public void setStudentListener(StudentListener studentListener) {
        this.studentListener = studentListener;
    }

    /**
     * Public and settable through setStudentListener; while it is null, edit and delete taps are
     * ignored.
     */
    public StudentRemoveAdapter.StudentListener studentListener;

    @Override
    protected void onBind(final BaseRecyclerViewHolder holder, int position, StudentModel data) {
        // Clears any scroll offset left on a recycled item view so the row starts unshifted.
        holder.itemView.scrollTo(0,0);
        // The default student gets the selected background, a visible selection mark and
        // getIconSel(). Other students get the normal background, a hidden mark that keeps its
        // space, and getIcon().
        if (data.isDefault()) {
            holder.itemView.setBackgroundResource(R.mipmap.student_sel_bg);
            holder.getImageView(R.id.iv_sel).setVisibility(View.VISIBLE);
            holder.getImageView(R.id.iv_student_icon).setImageResource(data.getIconSel());
        } else {
            holder.itemView.setBackgroundResource(R.mipmap.student_nor_bg);
            holder.getImageView(R.id.iv_sel).setVisibility(View.INVISIBLE);
            holder.getImageView(R.id.iv_student_icon).setImageResource(data.getIcon());
        }
        holder.getTextView(R.id.tv_name).setText(data.getName());
        holder.getTextView(R.id.tv_school).setText(data.getSchool());
        holder.getTextView(R.id.tv_class).setText(data.getClassGrade());
        holder.getImageView(R.id.iv_student_head).setImageResource(data.getHead());
        // Editing is offered only for a student with a non-empty school id, and the click handler
        // below checks the same condition on the tagged student.
        if(StringUtil.isNotEmpty(data.getSchool_id())){
            holder.getView(R.id.tv_edit).setVisibility(View.VISIBLE);
        }else{
            holder.getView(R.id.tv_edit).setVisibility(View.INVISIBLE);
        }
        holder.getView(R.id.lyt_edit).setTag(data);
        holder.getView(R.id.lyt_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(StringUtil.isNotEmpty(((StudentModel)v.getTag()).getSchool_id())){
                    if(studentListener != null) {
                        studentListener.onEdit((StudentModel)v.getTag());
                    }
                }
            }
        });
        // Delete has no condition: every row passes its tagged student to onDel when a listener is
        // set.
        holder.getView(R.id.tv_del).setTag(data);
        holder.getView(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(studentListener != null) {
                    studentListener.onDel((StudentModel)v.getTag());
                }
            }
        });
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.recycler_student_remove_item;
    }
    static final int TOP_STYPE = 1;
    static final int NOR_STYPE = 2;
    @Override
    public int getItemViewType(int position) {
        return NOR_STYPE;
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        return false;
    }

    @Override
    public boolean onItemRemove(int position) {
        return false;
    }

    @Override
    public void onSaveItemStatus(RecyclerView.ViewHolder viewHolder) {

    }
}
