/*
 * Lists the user's saved addresses and lets them pick, add, edit, delete, or mark one as the
 * default. The chosen address goes back to the caller under "address". The address field holds the
 * current choice. It starts from the incoming extra and is replaced by a newly created address. It
 * falls back to the default or first entry when a load finds no choice, and it is cleared when its
 * entry is deleted. The presenter loads, edits and deletes, reporting through showList,
 * showAfterEdit and showAfterDel, which rebuild mData and notify the adapter.
 */
package com.bralevex.edu.module.personal.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.flyco.dialog.listener.OnBtnClickL;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.adapter.CustomItemTouchCallback;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.widget.dialog.IOSDialog;
import com.bralevex.edu.module.base.view.widget.scroll.EmptyRecyclerView;
import com.bralevex.edu.module.personal.model.AddressListResult;
import com.bralevex.edu.module.personal.view.adapter.AddressListAdapter;
import com.bralevex.edu.module.personal.view.mvp.AddressListContract;
import com.bralevex.edu.module.personal.view.mvp.AddressListPresenter;

import java.util.ArrayList;
import java.util.List;

public class AddressListActivity extends BaseActivity implements AddressListContract.View {

    /**
     * The add button and the edit action share this request code, since both open
     * AddressCreateActivity and the result is handled the same way.
     */
    private static final int ADDRESS_CREATE_REQUEST = 12;

    EmptyRecyclerView mRecyclerView;

    View mEmptyView;

    ImageView mIvEmpty;

    TextView mTvEmpty;

    public void onAddAddressButtonClicked() {
        ActivityUtils.startActivityForResult(this, AddressCreateActivity.class, ADDRESS_CREATE_REQUEST);
    }

    TextView mTvSubmit;

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("address", address);
        this.setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful create or edit is handled. A finished edit sends back no "address"
        // extra, so address becomes null and the reload through showList picks the default again.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ADDRESS_CREATE_REQUEST:
                    address = (AddressListResult.AddressResult) data.getSerializableExtra("address");
                    initData();
                    break;
            }
        }
    }

    @Override
    public void showList(AddressListResult.AddressResult[] result) {
        mData.clear();
        List<AddressListResult.AddressResult> temp = new ArrayList<>();
        for (int i = 0; i < result.length; i++) {
            temp.add(result[i]);
            if (address == null && "1".equals(result[i].is_default)) {
                address = result[i];
            }
        }
        if (address == null && temp.size() > 0) {
            address = temp.get(0);
        }
        mData.addAll(temp);
        mRecyclerView.setEmptyView(mEmptyView);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showAfterEdit(AddressListResult.AddressResult[] result, String id) {
        ToastUtil.getInstance().showToast(this, R.string.normal_succ);
        mData.clear();
        List<AddressListResult.AddressResult> temp = new ArrayList<>();
        for (int i = 0; i < result.length; i++) {
            temp.add(result[i]);
            if (id.equals(String.valueOf(result[i].id))) {
                address = result[i];
            }
        }
        mData.addAll(temp);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showAfterDel(String id) {
        // Clears the choice when the deleted id is the chosen one, then reloads so that showList
        // can pick a new choice.
        if (StringUtil.parseInt(id) == this.address.id) {
            address = null;
        }
        this.initData();
    }

    @Override
    public void setPresenter(AddressListContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    AddressListAdapter mAdapter;

    List<AddressListResult.AddressResult> mData;

    RecyclerView.ItemDecoration lineItemDecoration;

    AddressListResult.AddressResult address;

    AddressListContract.Presenter mPresenter;

    @Override
    public void initParams() {
        address = (AddressListResult.AddressResult) getIntent().getSerializableExtra("address");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_list;
    }

    @Override
    public void initView() {
        initToolbar(R.string.address_list_title);
        new AddressListPresenter(this);
        mData = new ArrayList<>();
        mAdapter = new AddressListAdapter(this, mData);
        lineItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        ((DividerItemDecoration) lineItemDecoration).setDrawable(getResources().getDrawable(R.drawable.universal_divider));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(lineItemDecoration);
        CustomItemTouchCallback callback = new CustomItemTouchCallback(mAdapter, SystemUtil.dip2px(this, 152));
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        mIvEmpty.setImageResource(R.mipmap.default_address_none);
        mTvEmpty.setText(Html.fromHtml(getResources().getString(R.string.address_none_create)));
        // Tapping the empty placeholder acts like the add button, reaching
        // onAddAddressButtonClicked through that button's bound listener.
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTvSubmit.performClick();
            }
        });
        mAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<AddressListResult.AddressResult>() {
            // Tapping a row returns it as the result at once, bypassing onBackPressed.
            @Override
            public void onItemClick(View v, int position, AddressListResult.AddressResult data) {
                Intent intent = new Intent();
                intent.putExtra("address", data);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        this.mAdapter.setmListener(new AddressListAdapter.OptionListener() {
            @Override
            public void onEdit(AddressListResult.AddressResult model) {
                // The address is passed under "result", the key AddressCreateActivity reads to
                // enter edit mode.
                Bundle b = new Bundle();
                b.putSerializable("result", model);
                ActivityUtils.startActivityForResult(AddressListActivity.this, AddressCreateActivity.class, b, ADDRESS_CREATE_REQUEST);
            }

            @Override
            public void onDel(AddressListResult.AddressResult model) {
                // The id is held in delId until the dialog's confirm button passes it to the
                // presenter.
                delId = model.id + "";
                mDelDialog.show();
            }

            @Override
            public void onDef(AddressListResult.AddressResult model) {
                if (model == null) {
                    return;
                }
                // Sends the address back unchanged except for the default flag, which is set to
                // "1".
                mPresenter.editAddress(model.name, model.phone, model.province, model.city, model.area, model.detail, "1", model.id + "");
            }
        });
        makeDelDialog();
    }

    IOSDialog mDelDialog;

    String delId;

    @Override
    public void initData() {
        mPresenter.getAddressList();
    }

    /**
     * The dialog is created only once. Its first button just dismisses; the second deletes delId
     * and then dismisses.
     */
    private void makeDelDialog() {
        if (mDelDialog == null) {
            mDelDialog = new IOSDialog(this);
        }
        mDelDialog.isTitleShow(false)
                .content(R.string.address_del_tip).btnNum(2)
                .btnText(new int[]{R.string.normal_cancel, R.string.normal_define})
                .setOnBtnClickL(new OnBtnClickL() {

                    @Override
                    public void onBtnClick() {
                        mDelDialog.dismiss();
                    }
                }, new OnBtnClickL() {

                    @Override
                    public void onBtnClick() {
                        mPresenter.delAddress(delId);
                        mDelDialog.dismiss();
                    }
                });
        // Only the first back key event, with repeat count 0, dismisses the dialog and is
        // consumed. Repeats return false and receive default handling.
        mDelDialog.setOnKeyListener((dialogInterface, i, keyEvent) -> {
            if (i == KeyEvent.KEYCODE_BACK) {
                if (keyEvent.getRepeatCount() == 0) {
                    mDelDialog.dismiss();
                    return true;
                }
            }
            return false;
        });
    }

    @Override
    public Context getContextImpl() {
        return this;
    }

}
