/*
 * Lists the app's selectable languages and marks the row whose language code equals
 * LocalUtils.getAppLanguage() as checked and not clickable.
 */
package com.bralevex.edu.module.personal.view.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.LocalUtils;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.personal.model.LANGUAGE_TYPE;

import java.util.ArrayList;

public class RecyclerLocaleAdapter extends RecyclerBaseAdapter<LANGUAGE_TYPE> {
    public RecyclerLocaleAdapter(final Context mContext) {
        super(mContext);
        // The content is fixed: index 0 is CHINESE and index 1 is ENGLISH.
        mDatas = new ArrayList<>();
        mDatas.add(LANGUAGE_TYPE.CHINESE);
        mDatas.add(LANGUAGE_TYPE.ENGLISH);
    }
    public void syncData(){
        for (int i = 0; i < mDatas.size(); i++) {
            LANGUAGE_TYPE item = mDatas.get(i);
            if(item.getLang().equals(LocalUtils.getAppLanguage())){

            }
        }
    }
    @Override
    protected boolean isClickable(int position) {
        return !mDatas.get(position).getLang().equals(LocalUtils.getAppLanguage());
    }

    @Override
    protected void onBind(final BaseRecyclerViewHolder holder, int position, LANGUAGE_TYPE data) {
        holder.setText(R.id.tv_name, data.getName());
        // The box is set on every bind, checked or unchecked, because a recycled CheckBox keeps
        // the state of its previous row.
        if(data.getLang().equals(LocalUtils.getAppLanguage())){
            ((CheckBox)holder.getView(R.id.cb_language)).setChecked(true);
        }else {
            ((CheckBox)holder.getView(R.id.cb_language)).setChecked(false);
        }
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.recycler_locale_item;
    }
}
