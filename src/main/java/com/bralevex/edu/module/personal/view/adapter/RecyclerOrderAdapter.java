/*
 * Shows four fixed order-status tiles, each with a count badge read from a JSON object given
 * through setJsonNum. onBind asks getNum for each tile's count, and getNum reads the last object
 * stored.
 */
package com.bralevex.edu.module.personal.view.adapter;

import android.content.Context;
import android.view.View;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.order.model.ORDER_TYPE;

import java.util.ArrayList;

import org.json.JSONObject;

public class RecyclerOrderAdapter extends RecyclerBaseAdapter<ORDER_TYPE> {
    public RecyclerOrderAdapter(final Context mContext) {
        super(mContext);
        mDatas = new ArrayList<>();
        // Positions follow this order: DFK, DFH, SH, ALL.
        mDatas.add(ORDER_TYPE.DFK);
        mDatas.add(ORDER_TYPE.DFH);
        mDatas.add(ORDER_TYPE.SH);
        mDatas.add(ORDER_TYPE.ALL);
    }
    JSONObject jsonNum;
    /**
     * Replaces the counts and calls notifyDataSetChanged so every visible tile rebinds with the
     * new numbers.
     */
    public void setJsonNum(JSONObject num){
        this.jsonNum = num;
        notifyDataSetChanged();
    }
    @Override
    protected void onBind(final BaseRecyclerViewHolder holder, int position, ORDER_TYPE data) {
        holder.setImageResource(R.id.iv_icon, data.getDrawable());
        holder.setText(R.id.tv_title, data.getName());
        int check = getNum(data);
        // A zero count makes the badge INVISIBLE, which keeps its space in the layout. The text is
        // still set, so the hidden badge holds "0".
        if(check == 0){
            holder.getView(R.id.tv_notice).setVisibility(View.INVISIBLE);
        }else{
            holder.getView(R.id.tv_notice).setVisibility(View.VISIBLE);
        }
        holder.getTextView(R.id.tv_notice).setText(""+check);
    }
    /**
     * Maps DFH to "unreceived_goods_num", DFK to "unpaid_orders_num" and SH to "after_sale_num".
     * ALL, a null jsonNum or a missing key gives 0, because optInt returns 0 for an absent key.
     * For example, {"unpaid_orders_num":3} gives 3 for DFK and 0 for every other tile.
     */
    int getNum(ORDER_TYPE data){
        if(jsonNum !=null){
            switch (data) {
                case DFH:
                    return jsonNum.optInt("unreceived_goods_num");
                case DFK:
                    return jsonNum.optInt("unpaid_orders_num");
                case SH:
                    return jsonNum.optInt("after_sale_num");
                default:
                    break;
            }
        }
        return 0;

    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.recycler_tool_item;
    }
}
