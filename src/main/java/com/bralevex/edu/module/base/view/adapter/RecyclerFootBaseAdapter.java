/*
 * Uses the same list-backed row model as RecyclerBaseAdapter but is built on
 * HeaderAndFooterWrapper. It overrides getInnerItemCount, onCreateGeneralViewHolder and
 * onBindGeneralViewHolder to serve the data rows. Subclasses supply getLayoutId and onBind.
 * BaseRecyclerViewHolder caches child views by id, and syncDatas, removeData, setItem and addItem
 * edit mDatas and then notify.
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
 * 功能描述：带头尾的RecyclerView adapter基类<br>
 */
public abstract class RecyclerFootBaseAdapter<T> extends HeaderAndFooterWrapper {

    protected Context mContext;
    protected List<T> mDatas;
    public OnItemClickListener<T> mOnItemClickListener;

    public RecyclerFootBaseAdapter() {
        this(null);
    }

    public RecyclerFootBaseAdapter(Context mContext) {
        this(mContext, (List<T>) null);
    }

    public RecyclerFootBaseAdapter(Context mContext, List<T> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    /**
     * Unlike the other constructors, this one needs a non-null array, because datas.length is read
     * without a check. The elements are copied into a new ArrayList.
     */
    public RecyclerFootBaseAdapter(Context mContext, T[] datas) {
        this.mContext = mContext;
        this.mDatas = new ArrayList<T>();
        for (int i = 0; i < datas.length; i++) {
            this.mDatas.add(datas[i]);
        }
    }

    public List<T> getDatas() {
        return mDatas;
    }

    /**
     * An empty or null list never clears existing rows. When there is no list yet, the argument is
     * adopted directly and no notify is sent.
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
    public int getInnerItemCount(){
        // Equals mDatas.size(). Because size is read here, mDatas must be set before the wrapper
        // asks for a count.
        return mDatas.size() > 0 ? mDatas.size() : 0;
    }
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * The whole range is rebound after each edit because every row's click listener holds the
     * position captured at its last bind.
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
    public RecyclerView.ViewHolder onCreateGeneralViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return new BaseRecyclerViewHolder(v);
    }

    @Override
    public void onBindGeneralViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final T data = getItemData(position);
        // The listener is cleared before binding because holders are recycled. A row that is not
        // clickable, or an adapter with no listener, must not keep the click handler of the row
        // the holder last showed.
        holder.itemView.setOnClickListener(null);
        onBind((BaseRecyclerViewHolder) holder, position, data);
        // Clickability is decided at bind time, so a change in isClickable only takes effect after
        // the row is rebound.
        if (mOnItemClickListener != null&&isClickable(position)) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(v, position, data);
                }
            });
        }
    }

    protected abstract void onBind(RecyclerFootBaseAdapter<T>.BaseRecyclerViewHolder holder, int position, T data);

    protected boolean isClickable(int position){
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
         * Checks the holder's cache before calling findViewById and stores the result. A null
         * result is stored too, and because a cached null counts as a miss, that id is searched
         * again on the next call.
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
         * The chaining setters return the holder. This int text overload expects a string resource
         * id.
         */
        public RecyclerFootBaseAdapter<T>.BaseRecyclerViewHolder setText(int viewId, int text) {
            getTextView(viewId).setText(text);
            return this;
        }

        public RecyclerFootBaseAdapter<T>.BaseRecyclerViewHolder setText(int viewId, CharSequence text) {
            getTextView(viewId).setText(text);
            return this;
        }

        public RecyclerFootBaseAdapter<T>.BaseRecyclerViewHolder setTextColor(int textViewId, int color) {
            getTextView(textViewId).setTextColor(color);
            return this;
        }

        public RecyclerFootBaseAdapter<T>.BaseRecyclerViewHolder setImageResource(int viewId, int imageResId) {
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
