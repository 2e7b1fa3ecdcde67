/*
 * Lists order items as selectable cards, each wrapped in a ChoiceFrameLayout, with the item at
 * position 0 selected at the start. Selection is kept in the inherited SparseBooleanArray `sp`,
 * keyed by adapter position. onBind reads `sp` to set each card's checked state and to show or
 * hide its background view. getCurrItem scans the same array to return the selected data item.
 * Each card also shows the item's picture, name, original size label and current size label.
 */
package com.bralevex.edu.module.order.view.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.GlideApp;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.adapter.RecyclerChoiceBaseAdapter;
import com.bralevex.edu.module.market.view.widget.ChoiceFrameLayout;
import com.bralevex.edu.module.order.model.OrderItemModel;

import java.util.List;

public class RefundMotifyImgAdapter extends RecyclerChoiceBaseAdapter<OrderItemModel> {

    public RefundMotifyImgAdapter(Context context, List<OrderItemModel> datas) {
        super(context, datas);
        // Sets the inherited choice mode to 1 and seeds `sp` with position 0 checked, so the first
        // card draws as checked and getCurrItem returns mDatas.get(0) before any tap.
        choiseMode = 1;
        sp = new SparseBooleanArray();
        sp.append(0, true);
    }

    /**
     * Returns the negation of isItemChecked, so this is true only when the position is not
     * currently checked.
     */
    @Override
    protected boolean singleChoiceNone(int position) {
        if (isItemChecked(position)) {
            return false;
        }
        return true;
    }

    /**
     * Walks the keys of `sp` in order and returns the item for the first key whose value is true.
     * For example, {0:false, 2:true} returns mDatas.get(2), and a map with no true value returns
     * null. Each checked key must be a valid index into mDatas.
     */
    public OrderItemModel getCurrItem() {

        for (int i = 0; i < sp.size(); i++) {
            int key = sp.keyAt(i);
            if (sp.get(key)) {
                return mDatas.get(key);
            }
        }
        return null;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        ChoiceFrameLayout layout = new ChoiceFrameLayout(mContext);


        // With attachToRoot true, inflate returns the root, so convertView is the
        // ChoiceFrameLayout itself, which lets onBind cast itemView to it.
        View convertView = LayoutInflater.from(viewGroup.getContext()).inflate(getLayoutId(i), layout, true);

        BaseRecyclerViewHolder holder = new BaseRecyclerViewHolder(convertView);
        return holder;
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder baseRecyclerViewHolder, int position, OrderItemModel bean) {
        if (bean == null) {
            return;
        }
        // SparseBooleanArray.get returns false for absent keys, so positions that were never
        // recorded bind as unchecked with the background view gone.
        if (sp != null) {
            ((ChoiceFrameLayout) baseRecyclerViewHolder.itemView).setChecked(sp.get(position));
            baseRecyclerViewHolder.getView(R.id.iv_clothes_bg).setVisibility(sp.get(position) ? View.VISIBLE : View.GONE);
        } else {
            ((ChoiceFrameLayout) baseRecyclerViewHolder.itemView).setChecked(false);
            baseRecyclerViewHolder.getView(R.id.iv_clothes_bg).setVisibility(View.GONE);
        }

        // Loads the picture path through StringUtil.makePic using the application context, and
        // shows default_nor until the load finishes.
        GlideApp.with(HflApplication.getAppCtx())
                .load(StringUtil.makePic(bean.getImg()))
                .placeholder(R.mipmap.default_nor)

                .into(baseRecyclerViewHolder.getImageView(R.id.iv_product));

        baseRecyclerViewHolder.getTextView(R.id.tv_name).setText(bean.getName());


        // Both size lines are built with String.format on resource templates; the second
        // dereferences getCurr(), so each item needs a non-null current selection.
        baseRecyclerViewHolder.getTextView(R.id.tv_size).setText(String.format(mContext.getResources().getString(R.string.market_size_ori_label), bean.getSkuDesc()));
        baseRecyclerViewHolder.getTextView(R.id.tv_curr_size).setText(String.format(mContext.getResources().getString(R.string.market_size_label), bean.getCurr().getName()));
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.recycler_modify_size_item;
    }
}
