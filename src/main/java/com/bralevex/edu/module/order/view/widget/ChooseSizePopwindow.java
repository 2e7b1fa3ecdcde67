/*
 * A full-screen popup shows the order items in a horizontal strip and, below it, the sizes of the
 * item last passed to load. load shows cached sizes from skus; otherwise it clears the list and
 * asks the server, caches the answer and shows it only if that item is still selected. Choosing a
 * size copies the cached model's current pick onto the selected item and refreshes the strip. A
 * tap on the root view dismisses, and the confirm button only calls the listener.
 */
package com.bralevex.edu.module.order.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.service.NetworkFailure;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.market.model.MarketSkuModel;
import com.bralevex.edu.module.market.view.adapter.SkuChosenAdapter;
import com.bralevex.edu.module.order.model.ChangeSizeResult;
import com.bralevex.edu.module.order.model.OrderItemModel;
import com.bralevex.edu.module.order.view.adapter.RefundMotifyImgAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 换码: a bottom sheet with the items on top and the sizes of the selected item below. A picked
 * size is stored on the item (setCurr); confirm hands over to the caller. With type "2" sizes
 * without stock cannot be picked.
 */
public class ChooseSizePopwindow extends PopupWindow {
    /**
     * Set by setAnchorView; showPopWindow does nothing while it is null.
     */
    private View mDropDownAnchorView;
    RefundMotifyImgAdapter mItemAdapter;
    SkuChosenAdapter mSkuAdapter;
    CommitListener mListener;
    /**
     * The sizes of each item, by item id, fetched once.
     */
    HashMap<String, MarketSkuModel> skus = new HashMap<>();
    /**
     * The item whose sizes are on show. load sets it before any request, so late answers can be
     * matched against it.
     */
    OrderItemModel item;

    public ChooseSizePopwindow(Context context, List<OrderItemModel> datas, String type) {
        super(context);
        View root = LayoutInflater.from(context).inflate(R.layout.popup_choose_size, null);
        RecyclerView items = root.findViewById(R.id.recycler);
        items.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mItemAdapter = new RefundMotifyImgAdapter(context, datas);
        items.setAdapter(mItemAdapter);
        mItemAdapter.setChoiceListener(new RecyclerBaseAdapter.OnItemClickListener<OrderItemModel>() {
            @Override
            public void onItemClick(View view, int position, OrderItemModel data) {
                load(data);
            }
        });

        RecyclerView sizes = root.findViewById(R.id.recycler_sku);
        sizes.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Starts with an empty list and no sku model; type is handed to SkuChosenAdapter as given.
        mSkuAdapter = new SkuChosenAdapter(context, new ArrayList<>(), null, type);
        sizes.setAdapter(mSkuAdapter);
        mSkuAdapter.setChosenListener(new SkuChosenAdapter.ChosenListener() {
            @Override
            public void chosen() {
                // A pick made before the selected item's sizes arrive finds no cached entry and is
                // ignored.
                MarketSkuModel sku = item == null ? null : skus.get(item.getId());
                if (sku != null) {
                    // The pick is read from the cached MarketSkuModel that load handed to the
                    // adapter with setSkuModel.
                    item.setCurr(sku.getCurrent());
                    mItemAdapter.notifyDataSetChanged();
                }
            }
        });

        root.findViewById(R.id.tv_define).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm does not dismiss; closing is left to the listener or a tap on the root.
                if (mListener != null) mListener.onCommited();
            }
        });
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(root);
        // A translucent black backdrop; because the popup fills the screen, it darkens everything
        // behind the sheet.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#B3000000")));
        // Focusable, so the popup takes touch and key input, including back.
        setFocusable(true);
        setAnimationStyle(R.style.anim_push_bottom);
        // The first item's sizes start loading while the popup is built; with an empty list, item
        // stays null and size picks are ignored.
        if (!datas.isEmpty()) load(datas.get(0));
    }

    void load(final OrderItemModel model) {
        // item is set first, even on a cache miss, so the answer can tell whether the user has
        // moved on.
        item = model;
        MarketSkuModel sku = skus.get(model.getId());
        if (sku != null) {
            mSkuAdapter.setSkuModel(sku.getList(), sku);
            return;
        }
        // Clears the list while the request runs, so the previous item's sizes are not offered for
        // this one.
        mSkuAdapter.setSkuModel(new ArrayList<>(), null);
        APINewUtil.getUtil().modifySize(model.getGoodscode(), model.getSaleProductId(), model.getSkuDesc(), new WDNewNetServiceCallback<ResponseData<ChangeSizeResult>>(getContentView().getContext()) {
            @Override
            protected void onSuccess(Call<ResponseData<ChangeSizeResult>> call, Response<ResponseData<ChangeSizeResult>> response, ResponseData<ChangeSizeResult> result) {
                // A missing or empty answer is not cached, so selecting the item again retries the
                // request; the list stays empty meanwhile.
                if (result.data == null || result.data.items == null || result.data.items.length == 0) return;
                MarketSkuModel sku = result.data.getSku();
                skus.put(model.getId(), sku);
                // Compared by reference. If A is requested, B is tapped and then A's answer
                // arrives, A is cached but B's size list is left untouched.
                if (item == model) mSkuAdapter.setSkuModel(sku.getList(), sku);
            }

            // Failures and client errors leave the list empty and nothing cached, so a later tap
            // on the item retries.
            @Override
            protected void onFailure(Call<ResponseData<ChangeSizeResult>> call, NetworkFailure t) {
            }

            @Override
            protected void onClientError(int code, String msg) {
            }
        });
    }

    public void setAnchorView(View anchor) {
        mDropDownAnchorView = anchor;
    }

    public void setOnCommitListener(CommitListener l) {
        mListener = l;
    }

    /**
     * No-op until the anchor is attached to a window.
     */
    public void showPopWindow() {
        if (mDropDownAnchorView != null && mDropDownAnchorView.getWindowToken() != null) {
            // MATCH_PARENT in both directions lets the backdrop cover the screen, with the content
            // pinned by Gravity.BOTTOM.
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            showAtLocation(mDropDownAnchorView, Gravity.BOTTOM, 0, 0);
        }
    }

    public interface CommitListener {
        void onCommited();
    }
}
