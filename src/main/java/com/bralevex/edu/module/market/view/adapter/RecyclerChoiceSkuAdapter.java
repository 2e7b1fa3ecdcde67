/*
 * Shows one group of SKU options as a single-choice list of SizeView cells and tracks which option
 * id is selected. Callers set the starting selection with setSel, the in-stock id set with
 * setReserve and a type string with setType. onBind marks options missing from the stock set as
 * not checkable, and when type is "2" isCheckable also refuses them with a toast; getType reads
 * the chosen id back.
 */
package com.bralevex.edu.module.market.view.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.ViewGroup;

import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.view.adapter.RecyclerChoiceBaseAdapter;
import com.bralevex.edu.module.market.model.SkuModel;
import com.bralevex.edu.module.market.view.widget.SizeView;

import java.util.Set;

public class RecyclerChoiceSkuAdapter extends RecyclerChoiceBaseAdapter<SkuModel.Sku> {

    /**
     * Ids of options counted as in stock; while null, every option is treated as available.
     */
    Set<String> reserve;
    String type;
    String sel;

    public RecyclerChoiceSkuAdapter(Context mContext, SkuModel.Sku[] maps) {
        super(mContext, maps);
        choiseMode = 1;
        // A fresh selection map, so setSel starts from no selected position.
        sp = new SparseBooleanArray();
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setReserve(Set<String> reserve) {
        this.reserve = reserve;
    }

    /**
     * Marks every position whose id equals sel without clearing earlier entries in sp; a null sel
     * or one matching no id selects nothing.
     */
    public void setSel(String sel) {
        this.sel = sel;
        for (int i = 0; i < mDatas.size(); i++) {
            if (!mDatas.get(i).id.equals(sel))
                continue;
            sp.put(i, true);
        }
    }

    public String getType() {
        // Returns the id of the last true entry in sp key order, or an empty string when none is
        // true; with ids ["a","b"] and only position 1 true, the result is "b".
        String t = "";
        for (int i = 0; i < sp.size(); i++) {
            int position = sp.keyAt(i);
            if (sp.get(position)) {
                t = mDatas.get(position).id;
            }
        }
        return t;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SizeView sizeView = new SizeView(mContext);

        return new BaseRecyclerViewHolder(sizeView);
    }

    /**
     * The cell is first reset to checkable because a recycled SizeView may keep false from an
     * earlier row; only then can the stock test turn it off.
     */
    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, SkuModel.Sku data) {
        ((SizeView) holder.itemView).setCheckable(true);

        // sizes without stock are shown as not checkable
        if (reserve != null && !reserve.contains(getItemData(position).id)) {
            ((SizeView) holder.itemView).setCheckable(false);
        }
        ((SizeView) holder.itemView).setDesc(data.name);
        // Without sp the cell is drawn unchecked.
        if (sp != null)
            ((SizeView) holder.itemView).setChecked(sp.get(position));
        else
            ((SizeView) holder.itemView).setChecked(false);

    }

    @Override
    public boolean isCheckable(int position) {
        // A tap is refused only when a stock set exists, type is "2" and the option's id is
        // missing from that set; otherwise the base class decides.
        if (reserve != null && "2".equals(type))
            if (!reserve.contains(getItemData(position).id)) {

                ToastUtil.getInstance().showToast(mContext, R.string.market_choose_none_stock_tip);
                return false;
            }
        return super.isCheckable(position);
    }

    /**
     * The same test as isCheckable but without the toast: false only for an option missing from
     * the stock set while type is "2", true in every other case.
     */
    public boolean isEnable(int position) {
        if (reserve == null || !"2".equals(type))
            return true;
        else if (reserve.contains(getItemData(position).id))
            return true;
        return false;
    }

    @Override
    protected int getLayoutId(int type) {

        // Returns 0 because cells are created as SizeView objects in onCreateViewHolder.
        return 0;
    }
}
