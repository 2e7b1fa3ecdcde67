/*
 * Generic RecyclerView adapter that keeps its rows in a List and leaves the layout choice and
 * binding to subclasses through getLayoutId and onBind. onCreateViewHolder inflates the subclass
 * layout into a BaseRecyclerViewHolder, whose lookups cache child views by id. onBindViewHolder
 * fetches the row through getItemData, calls onBind and attaches the optional item click listener.
 * The list can be replaced with syncDatas or edited with removeData, setItem and addItem, and each
 * of these notifies RecyclerView.
 */
package com.bralevex.edu.module.base.view.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名： RecyclerBaseAdapter<br>
 * 功能描述：RecyclerView adapter基类<br>
 */
public abstract class RecyclerBaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    /**
     * May be null when the adapter is built without data. getItemCount then reports 0, but the
     * edit methods and getItemData need a non-null list.
     */
    protected List<T> mDatas;
    public OnItemClickListener<T> mOnItemClickListener;

    public RecyclerBaseAdapter() {
        this(null);
    }

    public RecyclerBaseAdapter(Context mContext) {
        this(mContext, (List<T>) null);
    }

    public RecyclerBaseAdapter(Context mContext, List<T> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    /**
     * Copies the array into a new ArrayList, so later edits to the rows do not write through to
     * the array. A null array gives an empty list.
     */
    public RecyclerBaseAdapter(Context mContext, T[] datas) {
        this.mContext = mContext;
        this.mDatas = new ArrayList<T>();
        if (datas != null) {
            for (int i = 0; i < datas.length; i++) {
                this.mDatas.add(datas[i]);
            }
        }
    }

    public List<T> getDatas() {
        return mDatas;
    }

    /**
     * When rows already exist, a null or empty list is ignored, so this method cannot clear the
     * adapter. When there is no list yet, the argument is adopted as it is, with no notify call,
     * and the adapter then shares that list with the caller.
     */
    public void syncDatas(List<T> list) {
        if (mDatas != null) {
            if (list != null && list.size() > 0) {
                mDatas.clear();
                mDatas.addAll(list);
                notifyDataSetChanged();
            }
        } else {
            mDatas = list;
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Positions at or past the end are ignored. The whole range is rebound afterwards because each
     * click listener captures its position at bind time; without the rebind, rows below the
     * removed one would report stale positions.
     */
    public void removeData(int position) {
        if (mDatas.size() > position) {
            mDatas.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(0, mDatas.size());
        }
    }

    public void setItem(T model, int positionToSet) {
        mDatas.set(positionToSet, model);
        notifyItemChanged(positionToSet);
        notifyItemRangeChanged(0, mDatas.size());
    }

    public void addItem(T model, int positionToAdd) {
        mDatas.add(positionToAdd, model);
        notifyItemInserted(positionToAdd);
        notifyItemRangeChanged(0, mDatas.size());
    }

    @Override
    public RecyclerBaseAdapter<T>.BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return new BaseRecyclerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // position is final and captured by the listener, so a click reports the position from the
        // row's last bind. isClickable is checked when the click happens, not when the row is
        // bound.
        final T data = getItemData(position);
        onBind((BaseRecyclerViewHolder) holder, position, data);
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isClickable(position)) {
                        mOnItemClickListener.onItemClick(v, position, data);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null && mDatas.size() > 0 ? mDatas.size() : 0;
    }

    protected abstract void onBind(RecyclerBaseAdapter<T>.BaseRecyclerViewHolder holder, int position, T data);

    protected boolean isClickable(int position) {
        return true;
    }

    public T getItemData(int position) {
        return mDatas.get(position);
    }

    protected abstract int getLayoutId(int viewType);

    public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {

        private SparseArray<View> views;

        public BaseRecyclerViewHolder(View itemView) {
            super(itemView);
            views = new SparseArray<View>();
        }

        /**
         * Looks in the per-holder cache first and falls back to findViewById, so repeated lookups
         * in onBind do not walk the view tree. The cast is unchecked, so a wrong view type fails
         * with a ClassCastException where the caller assigns the result.
         */
        private <T extends View> T converToViewFromId(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
            }
            views.put(id, view);
            return (T) view;
        }

        public View getView(int viewId) {
            return converToViewFromId(viewId);
        }

        public TextView getTextView(int viewId) {
            return (TextView) converToViewFromId(viewId);
        }

        public ImageView getImageView(int viewId) {
            return (ImageView) converToViewFromId(viewId);
        }

        /**
         * The setters return the holder so calls can be chained in onBind. This int overload takes
         * a string resource id, not a number to display.
         */
        public RecyclerBaseAdapter<T>.BaseRecyclerViewHolder setText(int viewId, int text) {
            getTextView(viewId).setText(text);
            return this;
        }

        public RecyclerBaseAdapter<T>.BaseRecyclerViewHolder setText(int viewId, CharSequence text) {
            getTextView(viewId).setText(text);
            return this;
        }

        public RecyclerBaseAdapter<T>.BaseRecyclerViewHolder setTextColor(int textViewId, int color) {
            getTextView(textViewId).setTextColor(color);
            return this;
        }

        public RecyclerBaseAdapter<T>.BaseRecyclerViewHolder setImageResource(int viewId, int imageResId) {
            getImageView(viewId).setImageResource(imageResId);
            return this;
        }

        public void setBackgroundColor(int id, int color) {
            converToViewFromId(id).setBackgroundColor(color);
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T data);
    }

}
