/*
 * Maps adapter positions into three ranges: headers first, then getInnerItemCount general rows,
 * then footers. getItemViewType and onBindViewHolder use the same arithmetic. Header and footer
 * view types encode their index as an offset from a base, which onCreateViewHolder decodes back to
 * the stored viewType.
 */
package com.bralevex.edu.module.base.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter with header rows before and footer rows after the general rows. Each header and
 * footer gets its own view type; the viewType given to addHeader/addFooter is handed back to
 * onCreateHeaderViewHolder/onCreateFooterViewHolder. General rows are bound with their index in
 * the data, not their adapter position.
 */
public abstract class HeaderAndFooterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * General row view types have to stay below this value, or onCreateViewHolder reads them as
     * header or footer types.
     */
    private static final int BASE_ITEM_TYPE_HEADER = 100000;
    private static final int BASE_ITEM_TYPE_FOOTER = 200000;

    /**
     * Hold the viewType values passed to addHeader and addFooter, in the order they were added.
     */
    private final List<Integer> mHeaders = new ArrayList<>();
    private final List<Integer> mFooters = new ArrayList<>();

    public abstract int getInnerItemCount();

    public abstract RecyclerView.ViewHolder onCreateGeneralViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindGeneralViewHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * The default header and footer holders wrap an empty View; subclasses override these to build
     * real ones.
     */
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    public void addHeader(int viewType) {
        mHeaders.add(viewType);
    }

    public void addFooter(int viewType) {
        mFooters.add(viewType);
    }

    @Override
    public int getItemCount() {
        return mHeaders.size() + getInnerItemCount() + mFooters.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaders.size()) {
            return BASE_ITEM_TYPE_HEADER + position;
        }
        // Negative for header and general rows, so only footers pass. With 2 headers, 3 rows and 1
        // footer, position 5 gives footer 0 and type 200000, while position 3 gives -2.
        int footer = position - mHeaders.size() - getInnerItemCount();
        if (footer >= 0) {
            return BASE_ITEM_TYPE_FOOTER + footer;
        }
        // Every general row reports type 0, so onCreateGeneralViewHolder receives 0 unless a
        // subclass overrides this method.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer range is checked first because it lies above the header range; 200001 maps to
        // mFooters.get(1).
        if (viewType >= BASE_ITEM_TYPE_FOOTER) {
            return onCreateFooterViewHolder(parent, mFooters.get(viewType - BASE_ITEM_TYPE_FOOTER));
        }
        if (viewType >= BASE_ITEM_TYPE_HEADER) {
            return onCreateHeaderViewHolder(parent, mHeaders.get(viewType - BASE_ITEM_TYPE_HEADER));
        }
        return onCreateGeneralViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < mHeaders.size()) {
            onBindHeaderViewHolder(holder, position);
            return;
        }
        int footer = position - mHeaders.size() - getInnerItemCount();
        if (footer >= 0) {
            onBindFooterViewHolder(holder, footer);
        } else {
            // With 2 headers, position 3 binds data index 1.
            onBindGeneralViewHolder(holder, position - mHeaders.size());
        }
    }
}
