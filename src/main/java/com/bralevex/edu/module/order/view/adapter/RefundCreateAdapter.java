/*
 * Lists an order's items as checkable rows for starting an after-sale request of a given
 * REFUND_TYPE. For exchanges, items without stock become a separate invalid view type that cannot
 * be checked, hides its checkbox and shows an invalid-section header above the first row of each
 * run. Checked state lives in the base class's sp map keyed by position, and getIds, getChoise and
 * length read it back to hand the selection to the caller.
 */
package com.bralevex.edu.module.order.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.TextView;

import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.GlideApp;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.adapter.RecyclerChoiceBaseAdapter;
import com.bralevex.edu.module.market.view.widget.ChoiceFrameLayout;
import com.bralevex.edu.module.market.view.widget.FlagTextView;
import com.bralevex.edu.module.order.model.OrderItemModel;
import com.bralevex.edu.module.order.model.REFUND_TYPE;

import java.util.ArrayList;
import java.util.List;

/**
 * 售后 订单详情
 */

public class RefundCreateAdapter extends RecyclerChoiceBaseAdapter<OrderItemModel> {

    /**
     * View type codes returned by getItemViewType; both types use the same layout, and onBind
     * switches visibility by type.
     */
    static final int INVALIDITY_TYPE = 1;
    static final int NORMAL_TYPE = 2;

    REFUND_TYPE type;

    @Override
    public int getItemViewType(int position) {
        OrderItemModel data = getItemData(position);
        // Stock only matters for HUANHUO; for other types every item is NORMAL_TYPE even without
        // stock.
        if (type == REFUND_TYPE.HUANHUO && !data.hasStock()) {
            return INVALIDITY_TYPE;
        } else {
            return NORMAL_TYPE;
        }
    }

    public RefundCreateAdapter(Context mContext, List<OrderItemModel> mDatas, REFUND_TYPE type) {
        super(mContext, mDatas);
        this.type = type;
    }

    public String[] getIds() {
        // The array has one slot per entry in sp, checked or not, and slots of unchecked keys stay
        // null. Example: sp {0:true, 3:false, 5:true} gives [id0, null, id5].
        String[] ss = new String[sp.size()];
        for (int i = 0; i < sp.size(); i++) {
            int key = sp.keyAt(i);
            if (sp.get(key)) {
                ss[i] = mDatas.get(key).getId();
            }
        }
        return ss;
    }

    /**
     * Same walk as getIds, but this collects only checked items, in ascending position order and
     * without null gaps.
     */
    public ArrayList<OrderItemModel> getChoise() {
        ArrayList<OrderItemModel> datas = new ArrayList<>();
        for (int i = 0; i < sp.size(); i++) {
            int key = sp.keyAt(i);
            if (sp.get(key)) {
                datas.add(mDatas.get(key));
            }
        }
        return datas;
    }

    /**
     * Counts the non-empty ids from getIds, so the null slots of unchecked keys and items with an
     * empty id are not counted; for the example in getIds this returns 2.
     */
    public int length() {
        String[] ids = getIds();
        int count = 0;
        for (int i = 0; i < ids.length; i++) {
            if (StringUtil.isNotEmpty(ids[i])) {
                count++;
            }
        }
        return count;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ChoiceFrameLayout choiceFrameLayout = new ChoiceFrameLayout(this.mContext);
        choiceFrameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // With attachToRoot true, inflate returns the ChoiceFrameLayout itself, so holder.itemView
        // is that frame, which onBind casts to Checkable.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(this.getLayoutId(viewType), choiceFrameLayout, true);
        return new BaseRecyclerViewHolder(itemView);
    }

    @Override
    public boolean isCheckable(int position) {
        // Invalid rows report false, so the base class's choice handling does not let them be
        // checked.
        if (getItemViewType(position) == NORMAL_TYPE) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.recycler_order_refund_edit_item;
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, OrderItemModel data) {
        if (getItemViewType(position) == INVALIDITY_TYPE) {
            (holder.getView(R.id.cb_sel)).setVisibility(View.GONE);
            if (position == 0 || getItemViewType(position - 1) == NORMAL_TYPE) {
                holder.getView(R.id.lyt_invalidity).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.lyt_invalidity).setVisibility(View.GONE);
            }
        } else {
            holder.getView(R.id.cb_sel).setVisibility(View.VISIBLE);
            holder.getView(R.id.lyt_invalidity).setVisibility(View.GONE);
        }

        GlideApp.with(HflApplication.getAppCtx())
                .load(StringUtil.makePic(data.getImg()))
                .placeholder(R.mipmap.default_nor)
                .into(holder.getImageView(R.id.iv_product));

        FlagTextView tv = ((FlagTextView) holder.getView(R.id.w_tv_name));
        tv.setText(data.getName());

        TextView tvSize = holder.getTextView(R.id.tv_size);
        tvSize.setText(String.format(mContext.getResources().getString(R.string.market_size_label), data.getSkuDesc()));

        TextView tvPrice = holder.getTextView(R.id.tv_price);
        tvPrice.setText("¥" + data.getPrice());

        // Both the frame and the checkbox are set from sp on every bind so recycled rows don't
        // keep another row's check mark; without sp both are cleared.
        if (sp != null) {
            ((Checkable) holder.itemView).setChecked(sp.get(position));
            (((CheckBox) holder.getView(R.id.cb_sel))).setChecked(sp.get(position));
        } else {
            ((Checkable) holder.itemView).setChecked(false);
            (((CheckBox) holder.getView(R.id.cb_sel))).setChecked(false);
        }
    }
}
