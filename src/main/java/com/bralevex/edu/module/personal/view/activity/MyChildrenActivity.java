/*
 * Shows the logged-in user's students in a list and lets the user pick the default student, edit a
 * student, delete one or add one. initView sets up the adapter over the shared mStudents list and
 * seeds it with an entry built from the stored login info. initData, onNewIntent and a result for
 * request 13 then reload it from the server through loadData. Tapping a row asks for confirmation,
 * then changeStudentInfo updates the app-level student, broadcasts the children action and
 * translate moves the chosen row to the top with a DiffUtil animation. A delete calls delStudent,
 * which reloads with refresh so the app-level student and the broadcast follow the new list.
 */
package com.bralevex.edu.module.personal.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.flyco.dialog.listener.OnBtnClickL;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.service.NetworkFailure;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.model.LoginResult;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.adapter.CustomItemTouchCallback;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.base.view.widget.dialog.IOSDialog;
import com.bralevex.edu.module.personal.model.StudentModel;
import com.bralevex.edu.module.personal.view.adapter.StudentRemoveAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import butterknife.BindView;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements View.OnClickListener so the binder can forward taps on the add-submit view to
 * onClick.
 */
public class MyChildrenActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.recycler)
    RecyclerView mRecyclerStudent;

    StudentRemoveAdapter mStudentAdapter;

    /**
     * This is the same list instance handed to the adapter in initView, so changing it in place
     * and notifying the adapter updates the screen. It is null until initView runs.
     */
    List<StudentModel> mStudents;

    /**
     * Login info read in initView and used only to build the first list entry.
     */
    LoginResult model;

    /**
     * Created on the first tap and reused after that; each tap fills it again with the tapped
     * student's text and buttons.
     */
    IOSDialog tipDialog;

    /**
     * Registered in onCreate for the same action this activity broadcasts after a change, and
     * unregistered in onDestroy, so the two calls must stay paired.
     */
    BroadcastReceiver subReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Android throws IllegalArgumentException when unregistering a receiver that is not
        // registered, so this relies on onCreate having registered it.
        unregisterReceiver(subReceiver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**
         * 动态注册广播
         */
        IntentFilter myIntentFilter = new IntentFilter();
        // The same action string is sent by changeStudentInfo and by loadData(true).
        myIntentFilter.addAction("com.bralevex.edu.cattle.children");
        //注册广播
        registerReceiver(subReceiver, myIntentFilter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_children_main;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_submit:
                //点击添加学生
                Bundle ok = new Bundle();
                ok.putBoolean("add", true);
                // Request code 13 is matched in onActivityResult, which reloads the list whatever
                // result code comes back.
                ActivityUtils.startActivityForResult(this, InputSchoolCodeActivity.class, ok, 13);
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads without refresh, so the app-level student is not touched and no broadcast goes
        // out.
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 13) {
            initData();
        }
    }

    /**
     * 修改孩子信息
     *
     * @param position
     * @param data
     */
    public void changeStudentInfo(int position, StudentModel data) {
        // Only the chosen student's id is sent. On success the model the server returns becomes
        // the app-level student.
        APINewUtil.getUtil().changeStudentInfo(
                data.getId(),
                new WDNewNetServiceCallback<ResponseData<StudentModel>>(this) {

                    @Override
                    protected void onFailure(Call<ResponseData<StudentModel>> call, NetworkFailure t) {
                    }

                    @Override
                    protected void onSuccess(Call<ResponseData<StudentModel>> call, Response<ResponseData<StudentModel>> response, ResponseData<StudentModel> result) {
                        StudentModel updateModel = result.data;
                        if (updateModel != null) {
                            HflApplication.getAppCtx().fillStudent(updateModel);
                        }
                        // The broadcast goes out even when result.data is null.
                        sendBroadcast(new Intent("com.bralevex.edu.cattle.children"));
                        //更新界面
                        mStudentAdapter.getDatas().get(0).setDefault(false);
                        mStudentAdapter.getDatas().get(position).setDefault(true);
                        translate(position);
                    }

                    @Override
                    protected void onClientError(int errorCode, String errorMsg) {
                    }
                });
    }

    /**
     * 删除成员
     *
     * @param id
     */
    public void delStudent(String id) {
        // The loading dialog is hidden when the delete fails or when the reload after it finishes.
        doShowLoadingDialog();
        APINewUtil.getUtil().delStudent(id,
                new WDNewNetServiceCallback<ResponseData>(this) {

                    @Override
                    protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
                        doHideLoadingDialog();
                    }

                    @Override
                    protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                        // loadData(true) hides the loading dialog when it returns, and also
                        // re-reads the default so the app-level student matches the list after the
                        // delete.
                        loadData(true);
                    }

                    @Override
                    protected void onClientError(int errorCode, String errorMsg) {
                    }
                });

    }

    /**
     * Replaces the list with the server's students. With refresh true it also pushes the server's
     * default student to the app and broadcasts the change.
     */
    void loadData(final boolean refresh) {

        //从服务器请求最新数据
        APINewUtil.getUtil().getStudentList(
                new WDNewNetServiceCallback<ResponseData<StudentModel[]>>(this) {

                    @Override
                    protected void onFailure(Call<ResponseData<StudentModel[]>> call, NetworkFailure t) {
                        doHideLoadingDialog();
                    }

                    @Override
                    protected void onSuccess(Call<ResponseData<StudentModel[]>> call, Response<ResponseData<StudentModel[]>> response, ResponseData<StudentModel[]> result) {
                        doHideLoadingDialog();
                        StudentModel[] studentModels = result.data;
                        // Clearing also drops the login-based entry added in initView, so after a
                        // load the list holds only server data.
                        mStudents.clear();
                        // The layout animation is set again before notifying, so the rebuilt list
                        // plays the drop-down animation.
                        initAinm();
                        List<StudentModel> data = new ArrayList<>();
                        if (studentModels != null && studentModels.length > 0) {
                            for (int i = 0; i < studentModels.length; i++) {
                                data.add(studentModels[i]);
                            }
                        }
                        // Sorting uses StudentModel's own compareTo, so the display order is set
                        // there and not by the server's order.
                        Collections.sort(data);
                        mStudents.addAll(data);
                        mStudentAdapter.notifyDataSetChanged();
                        if (refresh) {
                            //刷新应用级的数据
                            StudentModel fillModel = null;
                            // If several students are flagged default, the last one in server
                            // order wins. If none is, the app-level student stays as it was, but
                            // the broadcast still goes out.
                            if (studentModels != null && studentModels.length > 0) {
                                for (int i = 0; i < studentModels.length; i++) {
                                    if (studentModels[i].isDefault()) {
                                        fillModel = studentModels[i];
                                    }
                                }
                            }
                            if (fillModel != null) {
                                HflApplication.getAppCtx().fillStudent(fillModel);
                            }
                            sendBroadcast(new Intent("com.bralevex.edu.cattle.children"));
                        }

                        // An empty list sets the user status type to 0; a non-empty list leaves it
                        // unchanged.
                        if (data.size() == 0) {
                            UserStore.setUserStatusType(0);
                        }

                    }

                    @Override
                    protected void onClientError(int errorCode, String errorMsg) {
                    }
                });
    }

    @Override
    public void initData() {
        loadData(false);
    }

    @Override
    public void initView() {
        // init views
        initToolbar(R.string.mine_child_title);
        mStudents = new ArrayList<>();
        mStudentAdapter = new StudentRemoveAdapter(this, mStudents);
        // set item touch helper recycler view
        mRecyclerStudent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Spacing values of 5dp and 0dp are converted to pixels for the screen's density.
        mRecyclerStudent.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this, 5.0f), SystemUtil.dip2px(this, 0.0f)));
        // The swipe callback wraps the adapter and gets a 90dp value converted to pixels.
        CustomItemTouchCallback mCallback = new CustomItemTouchCallback(mStudentAdapter, SystemUtil.dip2px(this, 90.0f));
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(mCallback);
        mItemTouchHelper.attachToRecyclerView(mRecyclerStudent);
        mRecyclerStudent.setAdapter(mStudentAdapter);
        initAinm();
        // init self students information
        model = UserStore.getUserLoginInfo();
        // Shows the user's own entry straight away until the first loadData replaces the list.
        mStudents.add(new StudentModel(model));
        mStudentAdapter.notifyDataSetChanged();

        //监听所有条目的点击事件
        mStudentAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<StudentModel>() {
            @Override
            public void onItemClick(View view, int position, StudentModel data) {
                //切换孩子
                makeTipDialog(position, data);
            }
        });

        mStudentAdapter.setStudentListener(new StudentRemoveAdapter.StudentListener() {
            @Override
            public void onEdit(StudentModel model) {
                //跳转到孩子详细编辑页面
                Bundle ok = new Bundle();
                ok.putSerializable("data", model);
                // Started without a request code, so returning from the edit screen does not
                // reload this list.
                ActivityUtils.startActivity(MyChildrenActivity.this, ChildrenInfoActivity.class, ok);
            }

            @Override
            public void onDel(StudentModel model) {
                //删除原有的数据
                delStudent(model.getId());
            }

        });

    }

    // moves the chosen student to the top and animates the change
    void translate(int position) {
        // Collections.copy needs a destination at least as long as the source, so oldResult is
        // first filled with nulls. The result is a snapshot of the order before the swap.
        List<StudentModel> oldResult = new ArrayList<>();
        Collections.addAll(oldResult, new StudentModel[mStudents.size()]);
        Collections.copy(oldResult, mStudents);
        // Only rows 0 and position trade places; every other row stays where it is.
        Collections.swap(mStudents, position, 0);
        DiffCallBack callBack = new DiffCallBack(mStudents, oldResult);
        // DiffUtil compares the two orders, and the adapter gets moves and item changes instead of
        // a full refresh.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(callBack);
        diffResult.dispatchUpdatesTo(mStudentAdapter);
    }

    /**
     * Items are matched by name, so two students with the same name count as the same item to
     * DiffUtil.
     */
    public class DiffCallBack extends DiffUtil.Callback {

        private List<StudentModel> mOldDatas, mNewDatas;

        public DiffCallBack(List<StudentModel> oldDatas, List<StudentModel> newDatas) {
            this.mOldDatas = oldDatas;
            this.mNewDatas = newDatas;
        }

        @Override
        public int getOldListSize() {
            // A null list counts as empty.
            return mOldDatas != null ? mOldDatas.size() : 0;
        }

        @Override
        public int getNewListSize() {
            return mNewDatas != null ? mNewDatas.size() : 0;
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return mOldDatas.get(oldItemPosition).getName().equals(mNewDatas.get(newItemPosition).getName());
        }

        //新旧数据对比返回指定数据
        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Any pair that touches position 0 is reported as changed, so the top row is always
            // rebound after a swap.
            if (oldItemPosition == 0 || newItemPosition == 0) {
                return false;
            }
            StudentModel oldData = mOldDatas.get(oldItemPosition);
            StudentModel newData = mNewDatas.get(newItemPosition);
            //判断新旧数据
            if (!oldData.getId().equals(newData.getId())) {
                return false;
            }
            if (oldData.getId() != newData.getId()) {
                return false;
            }
            return true;
        }

        //如果areContentsTheSame返回false才会调用
        @Nullable
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            StudentModel oldData = mOldDatas.get(oldItemPosition);
            StudentModel newData = mNewDatas.get(newItemPosition);
            Bundle playLoadData = new Bundle();
            // The VISABLE flag is set for a pair at the top position or with differing ids. With
            // neither, null is returned and the adapter gets a plain change.
            if (oldItemPosition == 0 || newItemPosition == 0) {
                playLoadData.putBoolean("VISABLE", true);
            }
            if (!oldData.getId().equals(newData.getId())) {
                playLoadData.putBoolean("VISABLE", true);
            }
            if (playLoadData.size() == 0) return null;
            return playLoadData;
        }
    }

    /**
     * Loads the drop-down layout animation and sets it on the recycler, so mRecyclerStudent must
     * already be bound.
     */
    private void initAinm() {
        LayoutAnimationController animationController = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_down);
        mRecyclerStudent.setLayoutAnimation(animationController);
    }

    /**
     * Builds a two-button prompt naming the tapped student. The second button sends the change for
     * that position, and the first just closes the dialog.
     */
    void makeTipDialog(int position, StudentModel data) {
        // tip dialog
        if (tipDialog == null) {
            tipDialog = new IOSDialog(this);
        }
        tipDialog.isTitleShow(false)
                .content(String.format(getResources().getString(R.string.mine_children_choose_tip), data.getName()))
                .btnNum(2)
                .btnText(new int[]{R.string.normal_cancel, R.string.normal_define})
                .setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        tipDialog.dismiss();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        //发送请求
                        changeStudentInfo(position, data);
                        tipDialog.dismiss();
                    }
                });
        // Back key events with repeat count 0, both down and up, are consumed so the back key does
        // not close the dialog. Repeated events fall through to default handling.
        tipDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                return true;
            }
            return false;
        });
        tipDialog.show();
    }
}
