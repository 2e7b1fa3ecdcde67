/*
 * Lists after-sale logistics items as checkable rows showing image, name with an optional flag,
 * size, quantity and price. Selection state lives in the base class's sp map keyed by position.
 * One position can be pinned through setChecked so that it stays checked, cannot be toggled by the
 * user and is restored by cleanChecked. getIds, getChoise and length hand the selection back to
 * the caller.
 */
package com.bralevex.edu.module.order.view.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Checkable;

import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.GlideApp;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.adapter.RecyclerChoiceBaseAdapter;
import com.bralevex.edu.module.market.view.widget.ChoiceFrameLayout;
import com.bralevex.edu.module.order.model.RefundLogisticsResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 售后 退货 选择物流
 */

public class RefundLogisticsAdapter extends RecyclerChoiceBaseAdapter<RefundLogisticsResult> {

    // position that stays checked and cannot be toggled off
    int pos = -1;

    public RefundLogisticsAdapter(Context mContext, List<RefundLogisticsResult> mDatas) {
        super(mContext, mDatas);
    }

    public String[] getIds() {
        // One slot per entry in sp, checked or not, and unchecked keys leave null slots; for
        // example, sp {1:true, 2:false} gives [id1, null].
        String[] ss = new String[sp.size()];
        for (int i = 0; i < sp.size(); i++) {
            int key = sp.keyAt(i);
            if (sp.get(key)) {
                ss[i] =  mDatas.get(key).id;
            }
        }
        return ss;
    }


    /**
     * Collects only checked items, in ascending position order and without null gaps.
     */
    public ArrayList<RefundLogisticsResult> getChoise() {
        ArrayList<RefundLogisticsResult> datas = new ArrayList<RefundLogisticsResult>();
        for (int i = 0; i < sp.size(); i++) {
            int key = sp.keyAt(i);
            if (sp.get(key)) {
                datas.add(mDatas.get(key));
            }
        }
        return datas;
    }
    /**
     * Counts the non-empty ids from getIds; for the example in getIds this returns 1.
     */
    public int length() {
        String[] ids = getIds();
        int count = 0;
        for (int i=0; i < ids.length; i++) {
            if(StringUtil.isNotEmpty(ids[i])){
                count = count + 1;
            }
        }
        return count;
    }

    /**
     * Records the pinned position before checking it, so isCheckable refuses to toggle it and
     * cleanChecked can restore it.
     */
    public void setChecked(int position) {
        pos = position;
        setItemChecked(position, true);
    }

    @Override
    public boolean isCheckable(int position) {
        // The pinned row is reported as not checkable; every other row defers to the base rule.
        if (pos == position) {
            return false;
        }
        return super.isCheckable(position);
    }

    @Override
    public void cleanChecked() {
        // Clearing sp drops every check, including the pinned one, so the pinned one is set again
        // before the redraw.
        sp.clear();
        setItemChecked(pos, true);
        notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.recycler_order_refund_logistics_item;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ChoiceFrameLayout choiceFrameLayout = new ChoiceFrameLayout(this.mContext);
        choiceFrameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // With attachToRoot true, inflate returns the ChoiceFrameLayout, so holder.itemView is the
        // Checkable frame used at the end of onBind.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(this.getLayoutId(viewType), choiceFrameLayout, true);
        return new BaseRecyclerViewHolder(itemView);
    }


    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, RefundLogisticsResult data) {
        // The checkbox is shown only when choiseMode is 2 and is hidden in any other mode.
        if (choiseMode == 2) {
            holder.getView(R.id.cb_sel).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.cb_sel).setVisibility(View.GONE);
        }

        GlideApp.with(HflApplication.getAppCtx())
                .load(StringUtil.makePic(data.product_img))
                .placeholder(R.mipmap.default_nor)
                .into(holder.getImageView(R.id.iv_product));


        // When the flag shows, the name is prefixed with one placeholder character per character
        // of the flag text, and that prefix is colored 0, which is fully transparent, so the
        // visible name starts after the flag. Example: a 2-character flag gives two hidden
        // characters before the name.
        if (!"2".equals(data.order_type) && "1".equals(data.is_must)) {
            holder.getTextView(R.id.tv_flag).setVisibility(View.VISIBLE);
            int flagLength = holder.getTextView(R.id.tv_flag).getText().toString().length();
            String b = "";
            for (int i = 0; i < flagLength; i++) {
                b += "空";
            }
            SpannableStringBuilder name = new SpannableStringBuilder(b + data.getName());
            name.setSpan(new ForegroundColorSpan(0), 0, flagLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.getTextView(R.id.tv_name).setText(name);
        } else {
            holder.getTextView(R.id.tv_flag).setVisibility(View.GONE);
            holder.getTextView(R.id.tv_name).setText(data.getName());
        }

        // Exchange items show both old and new size. Return items show only the old-size label,
        // and all other items use the plain size label.
        if (data.isHuanhuo()) {
            holder.getView(R.id.lyt_size).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.tv_size_old).setText(String.format(mContext.getResources().getString(R.string.market_choose_btn_size_old_label), data.product_sku_desc));
            holder.getTextView(R.id.tv_size).setText(String.format(mContext.getResources().getString(R.string.market_choose_btn_size_new_label), data.exchange_product_spec_desc));
        } else if (data.isTuihuo()) {
            holder.getView(R.id.lyt_size).setVisibility(View.GONE);
            holder.getTextView(R.id.tv_size_old).setText(String.format(mContext.getResources().getString(R.string.market_choose_btn_size_old_label), data.product_sku_desc));
        } else {
            holder.getView(R.id.lyt_size).setVisibility(View.GONE);
            holder.getTextView(R.id.tv_size_old).setText(String.format(mContext.getResources().getString(R.string.market_choose_btn_size_label), data.product_sku_desc));
        }

        holder.getTextView(R.id.tv_num).setText(String.format(mContext.getResources().getString(R.string.market_choose_btn_num_label), data.product_num));

        // product_price is parsed to a float and passed through makeBonus before the ¥ prefix is
        // added.
        holder.getTextView(R.id.tv_price).setText("¥" + StringUtil.makeBonus(StringUtil.parseFloat(data.product_price)));

        // Both the frame and the checkbox are set from sp on every bind so a recycled row does not
        // keep a stale check; without sp both are cleared.
        if (sp != null) {
            ((Checkable) holder.itemView).setChecked(sp.get(position));
            (((CheckBox) holder.getView(R.id.cb_sel))).setChecked(sp.get(position));
        } else {
            ((Checkable) holder.itemView).setChecked(false);
            (((CheckBox) holder.getView(R.id.cb_sel))).setChecked(false);
        }
    }
}
