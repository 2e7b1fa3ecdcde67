/*
 * Runs a cart screen that shows one fixed child TrolleyFragment plus one child per banner fetched
 * from the server, and gathers the item lists the children report back. Children report through
 * callbackFun1, whose lists are merged into the two RecyclerViews for the "2" and "3" types and
 * into the scroll view's count. Clear actions on those lists and a confirm dialog send a delete
 * request, after which the children are rebuilt. Two broadcasts, registered in onActivityCreated
 * and unregistered in onDestroy, trigger a full reload and refresh the unread badge. initView must
 * run before initData, because it creates the collections and adapters that initData and the
 * callbacks use.
 */
package com.bralevex.edu.module.market.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedex.client.kernel.listener.FragmentCallBack;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.flyco.dialog.listener.OnBtnClickL;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.service.NetworkFailure;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.Notice2ActionProvider;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.fragment.BaseLazyFragment;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.base.view.widget.dialog.IOSDialog;
import com.bralevex.edu.module.base.view.widget.scroll.CCEmptyScrollView;
import com.bralevex.edu.module.market.model.BannerDetail;
import com.bralevex.edu.module.market.model.manager.TrolleyFilter;
import com.bralevex.edu.module.market.model.marketmodel.ProductBean;
import com.bralevex.edu.module.market.model.marketmodel.TrolleyBaseModel;
import com.bralevex.edu.module.market.view.adapter.TrolleyValidAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class TrolleyMainFragment extends BaseLazyFragment implements FragmentCallBack {

    IOSDialog tipDialog;
    TrolleyValidAdapter mNoStockAdapter;
    TrolleyValidAdapter mDisableAdapter;
    List<ProductBean> mDataNoStock;
    List<ProductBean> mDataDisable;

    /**
     * These are the ids that the confirm button deletes; each clear listener replaces them with
     * every id its adapter holds.
     */
    String[] ids;
    List<TrolleyFragment> trolleys;
    /**
     * Holds the latest list reported by each child, keyed by the "id" in its bundle. A second
     * report from the same child replaces its earlier entry instead of adding to it.
     */
    HashMap<String, List<TrolleyBaseModel>> trolleyModels;

    CCEmptyScrollView mSvBody;

    View mEmptyView;

    RecyclerView mInvalidRecyclerView;

    RecyclerView mNoStockRecyclerView;

    TrolleyFragment fragment1;
    List<BannerDetail> bannerDetails;

    /**
     * Holds the ten container slots for banner fragments. insert() attaches only the first
     * fids.length banners, so an eleventh banner gets a fragment in trolleys but is never placed.
     */
    int[] fids = {R.id.temp1, R.id.temp2, R.id.temp3, R.id.temp4, R.id.temp5, R.id.temp6, R.id.temp7, R.id.temp8, R.id.temp9, R.id.temp10};

    Notice2ActionProvider mActionProvider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //必须主动定制menu
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops any items already in the menu, so only the items from menu_notice2
        // remain.
        menu.clear();
        inflater.inflate(R.menu.menu_notice2, menu);
        MenuItem item = menu.findItem(R.id.action_custom);
        // Stays null until the menu is built, which is why the notice receiver checks it before
        // use.
        mActionProvider = (Notice2ActionProvider) MenuItemCompat.getActionProvider(item);
        super.onCreateOptionsMenu(menu, inflater);
    }

    BroadcastReceiver subReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every child is removed before fragment1 is nulled, because a new fragment1 from
            // initData would otherwise sit beside stale banner children. Banner children are
            // re-added only when initData's banner request succeeds.
            getChildFragmentManager().beginTransaction().remove(fragment1).commitAllowingStateLoss();
            for (int i = 0; i < trolleys.size(); i++) {
                getChildFragmentManager().beginTransaction().remove(trolleys.get(i)).commitAllowingStateLoss();
            }
            trolleys.clear();
            fragment1 = null;
            initData();
        }
    };

    BroadcastReceiver subNoticeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.bralevex.edu.cattle.notice".equals(intent.getAction())) {
                if (mActionProvider != null)
                    mActionProvider.setUnread(HflApplication.getAppCtx().getMessageCount());
            }
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().registerReceiver(subReceiver, new IntentFilter("com.bralevex.edu.cattle.children"));
        getActivity().registerReceiver(subNoticeReceiver, new IntentFilter("com.bralevex.edu.cattle.notice"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(subReceiver);
        getActivity().unregisterReceiver(subNoticeReceiver);
    }

    /**
     * Walks bannerDetails by index, reusing the fragment already at that index in trolleys or
     * creating one. trolleys is filled in order, so a new fragment lands at index i. After the
     * delete, trolleys is empty, so two banners produce two new fragments placed in temp1 and
     * temp2.
     */
    void insert() {
        for (int i = 0; i < bannerDetails.size(); i++) {
            BannerDetail detail = bannerDetails.get(i);
            TrolleyFragment fg = null;
            if (trolleys.size() > i) {
                fg = trolleys.get(i);
            }
            if (fg == null) {
                fg = TrolleyFragment.getInstance(detail);
                trolleys.add(fg);
            }
            // replace() swaps out whatever child already sits in that slot, so calling insert
            // again does not stack fragments.
            if (i < fids.length)
                getChildFragmentManager().beginTransaction().replace(fids[i], fg).commitAllowingStateLoss();
        }
    }

    @Override
    public void callbackFun1(Bundle arg) {
        // The cast assumes the child put a List of TrolleyBaseModel under "list".
        List<TrolleyBaseModel> models = (List<TrolleyBaseModel>) arg.getSerializable("list");
        String id = arg.getString("id");
        trolleyModels.put(id, models);
        //重新组合不同状态的商品
        mDataNoStock.clear();
        mDataDisable.clear();
        int size = 0;
        for (List<TrolleyBaseModel> trolleys : trolleyModels.values()) {
            size += trolleys.size();
            mDataNoStock.addAll(TrolleyFilter.filterProductForType(trolleys, "2"));
            mDataDisable.addAll(TrolleyFilter.filterProductForType(trolleys, "3"));
        }
        // These notifications also fire the observers from initView, which hide each RecyclerView
        // when its adapter has no inner items.
        mDisableAdapter.notifyDataSetChanged();
        mNoStockAdapter.notifyDataSetChanged();
        mSvBody.setCount(size);
    }

    @Override
    public void callbackFun2(Bundle arg) {

    }

    void makeTipDialog() {
        // The dialog is built once and reused; onClear later swaps its content to the clear-all
        // text, and that text stays for any later showing.
        if (tipDialog == null)
            tipDialog = new IOSDialog(getActivity());
        tipDialog.isTitleShow(false).content(R.string.trolley_del_tip)
                .btnNum(2).btnText(new int[]{R.string.normal_cancel, R.string.normal_define})
                .setOnBtnClickL(new OnBtnClickL() {//left btn click listener
                    @Override
                    public void onBtnClick() {
                        tipDialog.dismiss();
                    }
                }, new OnBtnClickL() {//right btn click listener
                    @Override
                    public void onBtnClick() {
                        // With no ids set, the confirm button only closes the dialog and sends no
                        // request.
                        if (ids != null && ids.length > 0) {
                            //删除购物车
                            ((BaseActivity) getActivity()).doShowLoadingDialog();
                            APINewUtil.getUtil().delCart(ids, new WDNewNetServiceCallback<ResponseData>(getActivity()) {
                                @Override
                                protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                                    // After a delete, child fragments are recreated from the
                                    // current bannerDetails, and fragment1 is nulled so initData
                                    // builds a fresh one and drops the old reports.
                                    ((BaseActivity) getActivity()).doHideLoadingDialog();
                                    trolleys.clear();
                                    fragment1 = null;
                                    initData();
                                    // initData already starts a banner fetch for students. This
                                    // call places children for the banners still held, so the
                                    // slots fill before that fetch returns.
                                    insert();
                                }

                                @Override
                                protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
                                    ((BaseActivity) getActivity()).doHideLoadingDialog();
                                }

                                @Override
                                protected void onClientError(int errorCode, String errorMsg) {

                                }
                            });
                        }
                        tipDialog.dismiss();
                    }
                });
        // Only the first back-key event is consumed to close the dialog; repeats from a held key
        // fall through.
        tipDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if ((keyCode == KeyEvent.KEYCODE_BACK)
                    && (event.getRepeatCount() == 0)) {
                tipDialog.dismiss();
                return true;
            }
            return false;
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_trolley_list;
    }

    @Override
    public void initView() {
        initToolbar(R.string.trolley_title);
        ((BaseActivity) getActivity()).doShowLoadingDialog();
        // The collections must exist before the adapters are built. callbackFun1 and initData
        // refill these same list objects rather than replacing them.
        trolleys = new ArrayList<>();
        trolleyModels = new HashMap<>();
        bannerDetails = new ArrayList<>();
        mDataNoStock = new ArrayList<>();
        mDataDisable = new ArrayList<>();
        mNoStockAdapter = new TrolleyValidAdapter(getActivity(), mDataNoStock, "2");
        mDisableAdapter = new TrolleyValidAdapter(getActivity(), mDataDisable, "3");
        mNoStockRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mNoStockRecyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(getActivity(), 6), 0));
        mNoStockRecyclerView.setAdapter(mNoStockAdapter);
        // Both the valid adapter calls for the "2" list here and the one for the "3" list below
        // use the same layout and spacing, and differ only in the list, the type tag and the
        // RecyclerView.
        mNoStockAdapter.addHeader(0);
        mNoStockAdapter.setmListener(new TrolleyValidAdapter.ClearListener() {
            @Override
            public void onClear() {
                // The ids are copied before the dialog opens, so the confirm button deletes
                // whatever this adapter held at the moment of the tap.
                ids = mNoStockAdapter.getAllIds();
                tipDialog.content(R.string.trolley_del_all_tip);
                tipDialog.show();
            }
        });
        mNoStockAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver(){
            @Override
            public void onChanged() {
                if (mNoStockAdapter.getInnerItemCount() == 0) {
                    mNoStockRecyclerView.setVisibility(View.GONE);
                } else {
                    mNoStockRecyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
        mInvalidRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mInvalidRecyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(getActivity(), 6), 0));
        mInvalidRecyclerView.setAdapter(mDisableAdapter);
        mDisableAdapter.addHeader(0);
        mDisableAdapter.setmListener(new TrolleyValidAdapter.ClearListener() {
            @Override
            public void onClear() {
                ids = mDisableAdapter.getAllIds();
                tipDialog.content(R.string.trolley_del_all_tip);
                tipDialog.show();
            }
        });
        mDisableAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver(){
            @Override
            public void onChanged() {
                if (mDisableAdapter.getInnerItemCount() == 0) {
                    mInvalidRecyclerView.setVisibility(View.GONE);
                } else {
                    mInvalidRecyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
        // The clear listeners above use tipDialog only when tapped, but it must exist by then, and
        // this call builds it.
        makeTipDialog();
        TextView tv = mEmptyView.findViewById(R.id.tv_empty);
        tv.setText(Html.fromHtml(getResources().getString(R.string.trolley_all_empty)));
        ImageView iv = mEmptyView.findViewById(R.id.iv_empty);
        iv.setImageResource(R.mipmap.default_market_none);
        // The scroll view is given the empty view here, and the count set in callbackFun1 is what
        // it is checked against.
        mSvBody.setEmptyView(mEmptyView);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        // fragment1 is kept across calls unless the reload or delete path nulls it first. In that
        // case a fresh child built with type "2" takes the main content slot.
        if (fragment1 == null) {
            fragment1 = TrolleyFragment.getInstance(new BannerDetail("2"));
        }
        getChildFragmentManager().beginTransaction().replace(R.id.content, fragment1).commitAllowingStateLoss();
        // The merged data is reset without notifying the adapters, so the lists on screen refresh
        // only when the next child report reaches callbackFun1.
        mDataNoStock.clear();
        mDataDisable.clear();
        trolleyModels.clear();
        //获取banner
        if (isStudent())
            APINewUtil.getUtil().getBanner(new WDNewNetServiceCallback<ResponseData<BannerDetail[]>>(getActivity()) {
                @Override
                protected void onSuccess(Call<ResponseData<BannerDetail[]>> call, Response<ResponseData<BannerDetail[]>> response, ResponseData<BannerDetail[]> result) {
                    // bannerDetails is replaced in full before insert(), so slots follow the
                    // latest server order.
                    bannerDetails.clear();
                    for (BannerDetail detail : result.data) {
                        bannerDetails.add(detail);
                    }
                    insert();
                    ((BaseActivity) getActivity()).doHideLoadingDialog();
                }

                @Override
                protected void onFailure(Call<ResponseData<BannerDetail[]>> call, NetworkFailure t) {
                    ((BaseActivity) getActivity()).doHideLoadingDialog();
                }

                @Override
                protected void onClientError(int errorCode, String errorMsg) {

                }
            });
        else
            ((BaseActivity) getActivity()).doHideLoadingDialog();
    }
}
