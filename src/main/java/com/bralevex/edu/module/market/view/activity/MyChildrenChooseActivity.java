/*
 * Shows the user's students in a list, lets one be picked as the default, and offers a way to add
 * another. initView builds the list and its listeners, and both initData and onNewIntent fetch the
 * students through loadData. Clicking a row sends the choice to the server. On success the local
 * default flags move, DiffUtil swaps the picked row to the top, and the adapter's move event
 * closes the screen half a second later. mStudents is the one list shared by the adapter, loadData
 * and translate.
 */
package com.bralevex.edu.module.market.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.service.NetworkFailure;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.market.view.adapter.StudentChoosePriAdapter;
import com.bralevex.edu.module.personal.model.StudentModel;
import com.bralevex.edu.module.personal.view.activity.InputSchoolCodeActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MyChildrenChooseActivity extends BaseActivity implements View.OnClickListener {

    RecyclerView mRecyclerView;
    StudentChoosePriAdapter mStudentAdapter;

    /**
     * This is the same list instance the adapter receives in initView, and loadData and translate
     * edit it in place. Replacing it would leave the adapter showing the old list.
     */
    List<StudentModel> mStudents;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The backdrop and the close icon both dismiss the screen.
            case R.id.lyt_body:
            case R.id.iv_close:
                onBackPressed();
                break;
            case R.id.tv_add:
                Bundle b = new Bundle();
                b.putBoolean("add", true);
                b.putString("flag", "market");
                // The result of this launch comes back under request code 12, with the extras
                // marking it as an add from the market flow.
                ActivityUtils.startActivityForResult(this, InputSchoolCodeActivity.class, b, 12);
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloading here refreshes the list when the activity is brought back with a new intent
        // instead of being recreated.
        loadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.popup_choose_children;
    }

    @Override
    protected boolean isPortrait() {
        return false;
    }

    /**
     * idx must be the row's current position in mStudents, while the server call uses only the
     * student's id.
     */
    public void changeStudentInfo(final int idx, final StudentModel studentSel) {

        APINewUtil.getUtil().changeStudentInfo(studentSel.getId(), new WDNewNetServiceCallback<ResponseData<StudentModel>>(this) {
            @Override
            protected void onSuccess(Call<ResponseData<StudentModel>> call, Response<ResponseData<StudentModel>> response, ResponseData<StudentModel> result) {
                // When the server returns a student, that copy is stored app-wide through
                // fillStudent.
                StudentModel studentModel = result.data;
                if (studentModel != null)
                    HflApplication.getAppCtx().fillStudent(studentModel);

                // The broadcast tells other receivers that the chosen child changed.
                sendBroadcast(new Intent("com.bralevex.edu.cattle.children"));
                // Row 0 is taken to hold the current default. An empty list would throw here, but
                // a row click implies at least one row.
                mStudentAdapter.getDatas().get(0).setDefault(false);
                mStudentAdapter.getDatas().get(idx).setDefault(true);
                translate(idx);
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onFailure(Call<ResponseData<StudentModel>> call, NetworkFailure t) {

            }
        });
    }

    void loadData() {
        APINewUtil.getUtil().getStudentList(new WDNewNetServiceCallback<ResponseData<StudentModel[]>>(this) {
            @Override
            protected void onSuccess(Call<ResponseData<StudentModel[]>> call, Response<ResponseData<StudentModel[]>> response, ResponseData<StudentModel[]> result) {
                doHideLoadingDialog();

                // Null or empty data yields an empty list, which also triggers the status reset
                // below.
                StudentModel[] data = result.data;
                mStudents.clear();
                // Re-applying the layout animation makes the reloaded rows animate in again, not
                // only on first show.
                initAinm();
                List<StudentModel> models = new ArrayList();
                if (data != null && data.length > 0) {
                    for (int i = 0; i < data.length; i++) {
                        models.add(data[i]);
                    }
                }

                // StudentModel's own ordering decides which student lands in row 0, the row that
                // changeStudentInfo treats as the current default.
                Collections.sort(models);
                mStudents.addAll(models);
                mStudentAdapter.notifyDataSetChanged();
                // With no students at all, the stored user status type is reset to 0.
                if (models.size() == 0)
                    UserStore.setUserStatusType(0);
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onFailure(Call<ResponseData<StudentModel[]>> call, NetworkFailure t) {

            }
        });
    }

    @Override
    public void initView() {
        mStudents = new ArrayList<>();
        mStudentAdapter = new StudentChoosePriAdapter(this, mStudents);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this, 10), SystemUtil.dip2px(this, 0), true));
        mRecyclerView.setAdapter(mStudentAdapter);
        initAinm();

        mStudentAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<StudentModel>() {
            @Override
            public void onItemClick(final View view, final int idx, final StudentModel studentSel) {
                //防止在动画没有结束时，再次点击，rv在计算item时会出现同步问题
                //由DiffCallBack.areItemsTheSame引起
                mStudentAdapter.disableClickDuringAnimation();
                changeStudentInfo(idx, studentSel);
            }
        });
        mStudentAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // The delay lets the move animation play before the screen closes. Only translate
                // reorders rows, so picking any row below the top swaps it up and then leaves.
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onBackPressed();
                    }
                }, 500);
            }
        });
    }

    @Override
    public void initData() {
        loadData();
    }

    private void initAinm() {
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_down);
        mRecyclerView.setLayoutAnimation(controller);
    }

    void translate(int from) {
        ArrayList oldDatas = new ArrayList<>();
        // Collections.copy needs a destination at least as long as the source, so the snapshot is
        // first padded with one null per student. For example, three students give three nulls,
        // which copy then overwrites.
        java.util.Collections.addAll(oldDatas, new StudentModel[mStudents.size()]);
        java.util.Collections.copy(oldDatas, mStudents);

        // Example: names [A, B, C] with idx 2 become [C, B, A]. When idx is 0 the swap changes
        // nothing, no move is reported, and the observer leaves the screen open.
        Collections.swap(mStudents, from, 0);
        // Rows are matched by name, so DiffUtil reports the swap as moves plus changes, and the
        // adapter animates them.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallBack(mStudents, oldDatas));
        diffResult.dispatchUpdatesTo(mStudentAdapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The closing screen fades with the alpha animations instead of the default transition.
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    public class DiffCallBack extends DiffUtil.Callback {

        private List<StudentModel> mOldDatas, mNewDatas;

        public DiffCallBack(List<StudentModel> mOldDatas, List<StudentModel> mNewDatas) {
            this.mOldDatas = mOldDatas;
            this.mNewDatas = mNewDatas;
        }

        //老数据集size
        @Override
        public int getOldListSize() {
            // A null list counts as empty.
            return mOldDatas != null ? mOldDatas.size() : 0;
        }

        //新数据集size
        @Override
        public int getNewListSize() {
            return mNewDatas != null ? mNewDatas.size() : 0;
        }

        //判断是否同一个item
        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Two students with the same name are treated as the same row.
            return mOldDatas.get(oldItemPosition).getName().equals(mNewDatas.get(newItemPosition).getName());
        }

        //据areItemsTheSame的返回，来判断内容是否相同
        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Row 0 in either list is always reported as changed, so the top row rebinds and
            // redraws its default marker.
            if (oldItemPosition == 0 || newItemPosition == 0)
                return false;

            StudentModel oldStudent = mOldDatas.get(oldItemPosition);
            StudentModel newStudent = mNewDatas.get(newItemPosition);
            if (!oldStudent.getId().equals(newStudent.getId()))
                return false;

            return oldStudent.getId() == newStudent.getId();
        }

        //可选实现  能获取到当前被改变的view  实现局部刷新
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            // oldId 与 newId 不同的情况
            StudentModel oldStudent = mOldDatas.get(oldItemPosition);
            StudentModel newStudent = mNewDatas.get(newItemPosition);
            Bundle payload = new Bundle();

            // The "VISABLE" flag is set for the top row and for pairs whose ids differ, and the
            // bundle goes to the adapter's partial bind.
            if (oldItemPosition == 0 || newItemPosition == 0)
                //当第一项item改变时，把visiable重新赋值
                payload.putBoolean("VISABLE", true);

            if (!oldStudent.getId().equals(newStudent.getId()))
                payload.putBoolean("VISABLE", true);

            // An empty bundle becomes null, which asks for a full rebind instead of a partial one.
            if (payload.size() == 0)
                return null;

            return payload;
        }
    }
}
