/*
 * Offers three fixed after-sale entries (refund, exchange and return, in that order) and decides
 * on each tap whether the chosen entry is allowed for the current order. makeDatas must supply the
 * order details and setFlag the logistics state before any tap, because isClickable reads both. A
 * refused tap shows a toast explaining why.
 */
package com.bralevex.edu.module.order.view.adapter;

import android.content.Context;

import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.order.model.OrderDetailModel;
import com.bralevex.edu.module.order.model.REFUND_TYPE;

import java.util.ArrayList;

/**
 * 退款 换货 退货 入口
 */

public class RecyclerRefundMainAdapter extends RecyclerBaseAdapter<REFUND_TYPE> {


    public RecyclerRefundMainAdapter(Context mContext) {
        super(mContext);
        // The list is built here rather than passed in, so positions 0, 1 and 2 map to TUIKUAN,
        // HUANHUO and TUIHUO.
        mDatas = new ArrayList<>();
        mDatas.add(REFUND_TYPE.TUIKUAN);
        mDatas.add(REFUND_TYPE.HUANHUO);
        mDatas.add(REFUND_TYPE.TUIHUO);
    }

    OrderDetailModel orderDetails;

    /**
     * When true, an order in process takes the logistics branch of isClickable.
     */
    boolean flag;

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void makeDatas(OrderDetailModel orderDetails) {
        this.orderDetails = orderDetails;
    }

    @Override
    protected boolean isClickable(int position) {
        // The size check comes first: with isSize() true only HUANHUO passes, whatever the process
        // state.
        if (orderDetails.isSize() && !mDatas.get(position).equals(REFUND_TYPE.HUANHUO)) {
            ToastUtil.getInstance().showToast(mContext, mContext.getResources().getString(R.string.refund_chima_tip));
            return false;
        }

        // Example: when the order is in process and flag is false, tapping TUIKUAN is refused and
        // the other two pass; with flag true, or when the order is not in process, only TUIKUAN
        // passes.
        if (orderDetails.isProcess()) {
            if (flag) {//物流中
                if (!mDatas.get(position).equals(REFUND_TYPE.TUIKUAN)) {
                    ToastUtil.getInstance().showToast(mContext, mContext.getResources().getString(R.string.refund_wuliu_tip));
                    return false;
                } else {
                    return true;
                }
            } else {//待审核
                if (mDatas.get(position).equals(REFUND_TYPE.TUIKUAN)) {
                    ToastUtil.getInstance().showToast(mContext, mContext.getResources().getString(R.string.refund_fahuo_tip));
                    return false;
                } else {
                    return true;
                }
            }
        } else {
            if (!mDatas.get(position).equals(REFUND_TYPE.TUIKUAN)) {
                ToastUtil.getInstance().showToast(mContext, mContext.getResources().getString(R.string.refund_wuliu_tip));
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.recycler_refund_main_item;
    }


    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, REFUND_TYPE data) {
        holder.setImageResource(R.id.iv_icon, data.getDrawable());
        holder.setText(R.id.tv_title, data.getTitle());
        holder.setText(R.id.tv_tip, data.getTip());

    }


}
