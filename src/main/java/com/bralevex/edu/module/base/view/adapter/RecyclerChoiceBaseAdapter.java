/*
 * Adds single-choice or multiple-choice check tracking on top of RecyclerBaseAdapter and stores
 * checked positions in the SparseBooleanArray sp. Every constructor runs init, which installs the
 * adapter's own item click listener. That listener toggles Checkable row views, updates sp
 * according to choiseMode and then forwards the click to choiceListener. The parent holds only one
 * click listener, so callers register through setChoiceListener; calling setOnItemClickListener
 * would replace the checking logic. removeData and addItem shift the stored positions so each mark
 * stays with its row.
 */
package com.bralevex.edu.module.base.view.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Checkable;

import java.util.List;

/**
 * 类名： RecyclerChoiceBaseAdapter<br>
 */
public abstract class RecyclerChoiceBaseAdapter<T> extends RecyclerBaseAdapter<T> {
    protected SparseBooleanArray sp;//记录选中状态
    protected int choiseMode = AbsListView.CHOICE_MODE_MULTIPLE;
    protected OnItemClickListener<T> choiceListener;
    protected String key;

    public RecyclerChoiceBaseAdapter(Context mContext) {
        super(mContext);
        init();
    }

    public RecyclerChoiceBaseAdapter(Context mContext, List<T> mDatas) {
        super(mContext, mDatas);
        init();
    }

    public RecyclerChoiceBaseAdapter(Context mContext, T[] datas) {
        super(mContext, datas);
        init();
    }

    private void init() {
        if (sp == null) {
            sp = new SparseBooleanArray();
        }
        setOnItemClickListener(new OnItemClickListener<T>() {
            @Override
            public void onItemClick(View view, int position, T data) {
                if(!isCheckable(position))return;
                if (choiseMode == AbsListView.CHOICE_MODE_SINGLE) {
                    //单选
                    if (view instanceof Checkable) {
                        // Single mode: the default singleChoiceNone returns true, so the loop
                        // never exits early, and a tap clears all marks and flips this row's
                        // previous mark. For example, with sp {2:true}, tapping row 5 gives
                        // {5:true}, and tapping row 2 instead gives {2:false}. A subclass that
                        // returns false keeps an existing selection fixed.
                        boolean isChecked = false;
                        for (int i = 0; i < sp.size(); i++) {
                            int p = sp.keyAt(i);
                            if (position == p) {
                                isChecked = sp.get(p);
                            }
                            if (sp.get(p) && !singleChoiceNone(position)) {
                                //如果选中则不允许再次选中
                                return;
                            }
                        }
                        sp.clear();
                        ((Checkable) view).setChecked(!isChecked);
                        sp.put(position, ((Checkable) view).isChecked());
                        notifyDataSetChanged();
                    }
                    if (choiceListener != null) {
                        choiceListener.onItemClick(view, position, data);
                    }
                } else if (choiseMode == AbsListView.CHOICE_MODE_MULTIPLE) {
                    //多选
                    if (view instanceof Checkable) {
                        ((Checkable) view).toggle();
                        // Multiple mode toggles the view itself and records its new state. Other
                        // rows are not notified.
                        sp.put(position, ((Checkable) view).isChecked());
                    }
                    if (choiceListener != null) {
                        choiceListener.onItemClick(view, position, data);
                    }
                } else {
                    if (choiceListener != null) {
                        choiceListener.onItemClick(view, position, data);
                    }
                }
            }
        });
    }

    protected boolean singleChoiceNone(int position) {
        return true;
    }

    public String getKey() {
        return key;
    }

    public void setChoiceListener(OnItemClickListener<T> choiceListener) {
        this.choiceListener = choiceListener;
    }

    public void setSp(SparseBooleanArray sp) {
        if (sp == null) {
            this.sp = new SparseBooleanArray();
        } else {
            this.sp = sp;
        }
    }

    /**
     * Negative positions are ignored. In single mode, a position that is already checked returns
     * early even when value is false; otherwise all marks are cleared first. Any mode other than
     * single or multiple changes nothing.
     */
    public void setItemChecked(int position, boolean value) {
        if (position < 0) return;
        if (choiseMode == AbsListView.CHOICE_MODE_SINGLE) {
            for (int i = 0; i < sp.size(); i++) {
                int p = sp.keyAt(i);
                if (position == p && sp.get(p)) {
                    return;
                }
            }
            sp.clear();
            sp.put(position, value);
            notifyDataSetChanged();
        } else if (choiseMode == AbsListView.CHOICE_MODE_MULTIPLE) {
            sp.put(position, value);
            notifyDataSetChanged();
        }
    }

    public boolean isCheckable(int position){
        return true;
    }

    @Override
    public void removeData(int position) {
        // Drops the removed row's mark and shifts the higher marks down before the list changes.
        // For example, {1:true, 3:true} with row 1 removed becomes {2:true}.
        if (mDatas.size() > position) {
            sp.delete(position);
            moveChecked(position + 1, -1);
        }
        super.removeData(position);
    }

    @Override
    public void addItem(T model, int positionToAdd) {
        // Marks at or after the insert point move up by one. For example, {2:true} with an insert
        // at 2 becomes {3:true}.
        moveChecked(positionToAdd, 1);
        super.addItem(model, positionToAdd);
    }

    /**
     * Keeps each check mark on its row when the rows from the given position on move by offset.
     */
    private void moveChecked(int from, int offset) {
        // Works from a clone because sp keeps its keys sorted. Putting shifted keys while walking
        // sp by index would skip or revisit entries.
        SparseBooleanArray old = sp.clone();
        sp.clear();
        for (int i = 0; i < old.size(); i++) {
            int p = old.keyAt(i);
            sp.put(p >= from ? p + offset : p, old.valueAt(i));
        }
    }

    /**
     * Marks only the rows that isCheckable allows, and makes no notify call, unlike cleanChecked.
     */
    public void allChecked(){
        for (int i = 0; i < getItemCount(); i++) {
            if(isCheckable(i)){
                sp.put(i, true);
            }
        }
    }
    public void cleanChecked(){
        sp.clear();
        notifyDataSetChanged();
    }

    public boolean isAllChecked(){
        // Missing entries read as false, and rows refused by isCheckable are counted too, so this
        // can return false right after allChecked. An empty list gives true.
        for (int i = 0; i < mDatas.size(); i++) {
            if(!sp.get(i))
                return false;
        }
        return true;
    }

    public boolean isItemChecked(int position) {
        for (int i = 0; i < sp.size(); i++) {
            int p = sp.keyAt(i);
            if (position == p) {
                return sp.get(position);
            }
        }
        return false;
    }

    public void setChoiseMode(int choiseMode) {
        this.choiseMode = choiseMode;
    }

    public int getChoiseMode() {
        return choiseMode;
    }

}
