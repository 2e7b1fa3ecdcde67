/*
 * Shows a refund's progress as a row of steps, each with a text label and an icon. setRefund
 * builds the labels from string resource ids that ReasonDic returns for the refund type, and reads
 * the matching icons and the index of the step reached. onBind lights steps up to that index and
 * dims later ones to 0.4 alpha. It also hides the connector before the first step and after the
 * last.
 */
package com.bralevex.edu.module.order.view.adapter;

import android.content.Context;
import android.view.View;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.order.model.ReasonDic;
import com.bralevex.edu.module.order.model.RefundModel;

import java.util.ArrayList;

public class RefundResultAdapter extends RecyclerBaseAdapter<String> {

    RefundModel result;
    /**
     * Icon resource ids, indexed in parallel with mDatas; `index` is the position of the last
     * reached step.
     */
    Integer[] imgs;
    int index;

    public RefundResultAdapter(Context context) {
        super(context);
    }

    public void setRefund(RefundModel bean) {
        this.result = bean;
        // Without a type, the refund is stored but the list, icons and index keep their old values
        // and no refresh is sent.
        if (bean.getType() == null) {
            return;
        }
        imgs = ReasonDic.getItemsImg(bean.getType());
        index = ReasonDic.getIndex(bean.getType(), bean);
        // Replaces the list with a fresh one. onBind reads imgs[position], so ReasonDic must
        // return at least as many icons as labels.
        mDatas = new ArrayList<>();
        Integer[] jsons = ReasonDic.getItems(bean.getType());
        for (int i = 0; i < jsons.length; i++) {
            mDatas.add(mContext.getResources().getString(jsons[i]));
        }
        notifyDataSetChanged();
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder baseRecyclerViewHolder, int position, String bean) {
        baseRecyclerViewHolder.getTextView(R.id.tv_status).setText(bean);
        baseRecyclerViewHolder.getImageView(R.id.iv_status).setImageResource(imgs[position]);
        // INVISIBLE rather than GONE keeps the connector's space, so icons stay aligned across
        // rows.
        if (position == 0) {
            baseRecyclerViewHolder.getView(R.id.tv_before).setVisibility(View.INVISIBLE);
        } else {
            baseRecyclerViewHolder.getView(R.id.tv_before).setVisibility(View.VISIBLE);
        }
        if (position == mDatas.size() - 1) {
            baseRecyclerViewHolder.getView(R.id.tv_after).setVisibility(View.INVISIBLE);
        } else {
            baseRecyclerViewHolder.getView(R.id.tv_after).setVisibility(View.VISIBLE);
        }
        // With index 2 and four steps, positions 0 to 2 are fully opaque and position 3 is dimmed.
        // The trailing connector is opaque only up to index-1, so only rows 0 and 1 have a bright
        // line leading onward; the line after the current step stays dimmed.
        if (position <= index) {
            baseRecyclerViewHolder.getView(R.id.tv_before).setAlpha(1);
            baseRecyclerViewHolder.getView(R.id.tv_status).setAlpha(1);
            baseRecyclerViewHolder.getView(R.id.iv_status).setAlpha(1);
        } else {
            baseRecyclerViewHolder.getView(R.id.tv_before).setAlpha(0.4f);
            baseRecyclerViewHolder.getView(R.id.tv_status).setAlpha(0.4f);
            baseRecyclerViewHolder.getView(R.id.iv_status).setAlpha(0.4f);
        }
        if (position <= index - 1) {
            baseRecyclerViewHolder.getView(R.id.tv_after).setAlpha(1);
        } else {
            baseRecyclerViewHolder.getView(R.id.tv_after).setAlpha(0.4f);
        }
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.recycler_refund_result_item;
    }
}
