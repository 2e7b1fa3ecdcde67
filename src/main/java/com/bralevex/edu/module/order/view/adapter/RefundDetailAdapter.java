/*
 * Shows a list of string resource ids as text rows for the return address block. Three ids are
 * swapped for live values when those values are non-empty: the return phone from HflApplication,
 * and the receiver and the address built by StringUtil. Otherwise, and for any other id, the
 * resource text itself is shown.
 */
package com.bralevex.edu.module.order.view.adapter;

import android.content.Context;

import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;

/**
 * 退货地址
 */

public class RefundDetailAdapter extends RecyclerBaseAdapter<Integer> {

    public RefundDetailAdapter(Context mContext, Integer[] ades) {
        super(mContext, ades);
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.recycler_refund_detail;
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, Integer address) {
        // The boxed Integer is compared with equals against each resource id; a matching id whose
        // live value is empty falls through to the last branch and shows the resource text.
        if (address.equals(R.string.refund_main_des_3) && StringUtil.isNotEmpty(HflApplication.return_phone)) {//退货电话
            holder.getTextView(R.id.tv_top_row).setText(HflApplication.return_phone);
        } else if (address.equals(R.string.refund_main_des_2) && StringUtil.isNotEmpty(StringUtil.makeReceiver())) {//收货人
            holder.getTextView(R.id.tv_top_row).setText(StringUtil.makeReceiver());
        } else if (address.equals(R.string.refund_main_des_1) && StringUtil.isNotEmpty(StringUtil.makeAddress())) {//收货地址
            holder.getTextView(R.id.tv_top_row).setText(StringUtil.makeAddress());
        } else {
            holder.getTextView(R.id.tv_top_row).setText(address.intValue());
        }
    }

}
