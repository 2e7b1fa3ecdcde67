/*
 * Shows the user's submitted feedback in a list: initView builds the adapter over mDatas once,
 * initData fetches the list from the server and replaces mDatas, and delete asks the server to
 * remove one entry and drops it locally on success. A tap opens AdviseDetailsActivity with the
 * entry; a long press shows a popup whose delete, like the adapter's own delete option, goes
 * through delete. Every update edits mDatas in place and calls notifyDataSetChanged, since the
 * adapter holds that same list.
 */
package com.bralevex.edu.module.message.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.service.NetworkFailure;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.view.adapter.CustomItemTouchCallback;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.fragment.BaseFragment;
import com.bralevex.edu.module.base.view.widget.scroll.EmptyRecyclerView;
import com.bralevex.edu.module.message.model.AdviseModel;
import com.bralevex.edu.module.message.view.activity.AdviseDetailsActivity;
import com.bralevex.edu.module.message.view.adapter.AdviseAdapter;
import com.bralevex.edu.module.message.view.widget.popup.AdvisePopwindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 反馈记录：点开看详情，长按复制或删除，左滑删除
 */
public class AdviseListFragment extends BaseFragment {

    EmptyRecyclerView mRecyclerView;

    View mEmptyView;

    /**
     * Owned by this fragment and handed to the adapter as is; assigning a new list to this field
     * instead of editing it would leave the adapter showing the old one.
     */
    List<AdviseModel> mDatas = new ArrayList<>();
    AdviseAdapter mAdapter;
    AdvisePopwindow mPop;

    public static AdviseListFragment getInstance() {
        AdviseListFragment fragment = new AdviseListFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void initView() {
        // The tabs add this same instance again, and BaseFragment keeps its view: set up once.
        if (mAdapter != null) {
            return;
        }
        mAdapter = new AdviseAdapter(getActivity(), mDatas);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Attaches swipe handling through CustomItemTouchCallback, given the adapter and 80dp
        // converted to pixels for the current screen density.
        new ItemTouchHelper(new CustomItemTouchCallback(mAdapter, SystemUtil.dip2px(getActivity(), 80))).attachToRecyclerView(mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        ((TextView) mEmptyView.findViewById(R.id.tv_empty)).setText(R.string.advise_none);
        ((ImageView) mEmptyView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.default_detail_none);
        mRecyclerView.setEmptyView(mEmptyView);
        mAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<AdviseModel>() {
            @Override
            public void onItemClick(View view, int position, AdviseModel data) {
                Bundle bundle = new Bundle();
                // The whole model travels as a Serializable under the key "data".
                bundle.putSerializable("data", data);
                ActivityUtils.startActivity(getActivity(), AdviseDetailsActivity.class, bundle);
            }
        });
        mAdapter.setmListener(new AdviseAdapter.OptionListener() {
            @Override
            public void onDel(AdviseModel data) {
                delete(data);
            }
        });
        // Long presses are set on each row view every time it is attached, so rows the recycler
        // reuses pick the listener up again.
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // The position is read at press time, so it matches mDatas after earlier
                        // deletes, e.g. a row that moved from 3 to 2 reads mDatas.get(2);
                        // returning true consumes the press.
                        showPop(mDatas.get(mRecyclerView.getChildAdapterPosition(v)));
                        return true;
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    /**
     * Builds the popup and its delete listener on first use only; later calls reuse it, swap in
     * the pressed model and show it again anchored to the window's decor view.
     */
    void showPop(AdviseModel model) {
        if (mPop == null) {
            mPop = new AdvisePopwindow(getActivity(), model);
            mPop.setClickListener(new AdvisePopwindow.OnAdviseClickListener() {
                @Override
                public void onDelClicked(AdviseModel model) {
                    delete(model);
                }
            });
        }
        mPop.setModel(model);
        mPop.setAnchorView(getActivity().getWindow().getDecorView());
        mPop.showPopWindow();
    }

    @Override
    public void initData() {
        APINewUtil.getUtil().getAdviseList(new WDNewNetServiceCallback<ResponseData<AdviseModel[]>>(getActivity()) {
            @Override
            protected void onSuccess(Call<ResponseData<AdviseModel[]>> call, Response<ResponseData<AdviseModel[]>> response, ResponseData<AdviseModel[]> result) {
                // Clears before adding so a reload replaces the list; a null data array leaves it
                // empty.
                mDatas.clear();
                if (result.data != null) {
                    mDatas.addAll(Arrays.asList(result.data));
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onClientError(int code, String message) {
            }

            @Override
            protected void onFailure(Call<ResponseData<AdviseModel[]>> call, NetworkFailure t) {
            }
        });
    }

    /**
     * On success it toasts, then List.remove drops the first entry equal to model; client errors
     * and failures change nothing.
     */
    void delete(final AdviseModel model) {
        APINewUtil.getUtil().getAdviseDel(model.getId(), new WDNewNetServiceCallback<ResponseData>(getActivity()) {
            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                ToastUtil.getInstance().showToast(getActivity(), R.string.normal_succ);
                mDatas.remove(model);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onClientError(int code, String message) {
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
            }
        });
    }

    @Override
    public void initListener() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_advise_list;
    }
}
