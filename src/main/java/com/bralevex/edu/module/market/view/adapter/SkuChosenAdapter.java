/*
 * Lays out SKU groups, one row per SkuModel, each holding a nested RecyclerView of that group's
 * options driven by a RecyclerChoiceSkuAdapter. The child adapters are cached by group id, so
 * selections survive rebinds until setSkuModel swaps the data and clears the cache. A tap in any
 * group writes the chosen id into that group's sel, calls the ChosenListener and rebinds every
 * row, and each bind fetches the group's stock set again from MarketSkuModel using the stored
 * type.
 */
package com.bralevex.edu.module.market.view.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.market.model.MarketSkuModel;
import com.bralevex.edu.module.market.model.SkuModel;

import java.util.HashMap;
import java.util.List;

public class SkuChosenAdapter extends RecyclerBaseAdapter<SkuModel> {
    /**
     * Child adapters keyed by SkuModel.id; groups with the same id would share one adapter.
     */
    HashMap<String, RecyclerChoiceSkuAdapter> adapters;
    GridLayoutManager gridLayoutManager;
    /**
     * A single decoration object, built from 6dp values, is shared by every nested list.
     */
    SpaceItemDecoration addItemDecoration;
    MarketSkuModel marketSkuModel;
    String type;
    ChosenListener chosenListener;

    public SkuChosenAdapter(Context mContext, List<SkuModel> mDatas, MarketSkuModel marketSkuModel, String type) {
        super(mContext, mDatas);
        this.marketSkuModel = marketSkuModel;
        this.type = type;
        adapters = new HashMap<>();
        addItemDecoration = new SpaceItemDecoration(SystemUtil.dip2px(mContext, 6), SystemUtil.dip2px(mContext, 6));

    }

    public void setSkuModel(List<SkuModel> mDatas, MarketSkuModel marketSkuModel) {

        this.mDatas = mDatas;
        this.marketSkuModel = marketSkuModel;
        // Dropping the cached child adapters makes the next bind build new ones from the new
        // groups' sel values.
        adapters.clear();
        this.notifyDataSetChanged();
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, SkuModel model) {
        // Group titles are shown only when there are at least two groups.
        if (getItemCount() > 1) {
            holder.getTextView(R.id.tv_title).setVisibility(View.VISIBLE);
        } else {
            holder.getTextView(R.id.tv_title).setVisibility(View.GONE);
        }
        holder.getTextView(R.id.tv_title).setText(model.title);

        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recycler);
        RecyclerChoiceSkuAdapter adapter = adapters.get(model.id);

        // one choice adapter per sku group, kept across rebinds
        if (adapter == null) {
            // A new child adapter starts from the group's stored sel and the shared type, and the
            // listener is called once for each adapter created here.
            adapter = new RecyclerChoiceSkuAdapter(mContext, model.details);
            adapter.setSel(model.sel);
            adapter.setType(type);
            adapters.put(model.id, adapter);
            if (chosenListener != null)
                chosenListener.chosen();
        }

        // Groups with one or two options get two columns and larger groups three; 2 options give
        // span 2, 5 options give span 3.
        int span = 3;
        if (model.details.length <= 2)
            span = 2;
        gridLayoutManager = new GridLayoutManager(mContext, span);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Removing before adding stops a rebound row from holding the same decoration twice.
        recyclerView.removeItemDecoration(addItemDecoration);
        recyclerView.addItemDecoration(addItemDecoration);
        recyclerView.setAdapter(adapter);

        // The stock set is fetched on every bind, not only when the child adapter is created, so
        // it follows any change to marketSkuModel.
        if (marketSkuModel != null)
            adapter.setReserve(marketSkuModel.getReserve(model, type));

        // A new listener is set on each bind; it looks the adapter up by id again and copies its
        // getType result into model.sel, which becomes an empty string when nothing is selected.
        adapter.setChoiceListener(new OnItemClickListener<SkuModel.Sku>() {
            @Override
            public void onItemClick(View view, int position, SkuModel.Sku data) {
                RecyclerChoiceSkuAdapter skuAdapter = adapters.get(model.id);
                model.sel = skuAdapter.getType();

                if (chosenListener != null)
                    chosenListener.chosen();
                // The full refresh rebinds every group, so each one gets its stock set fetched
                // again.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.recycler_choose_external_item;
    }

    public void setChosenListener(ChosenListener chosenListener) {
        this.chosenListener = chosenListener;
    }

    /**
     * Called when a child adapter is first created and after each tap in any group.
     */
    public interface ChosenListener {
        void chosen();
    }
}
