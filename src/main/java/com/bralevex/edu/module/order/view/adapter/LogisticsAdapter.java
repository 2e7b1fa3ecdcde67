/*
 * Shows tracking records in a RecyclerView, with the first list entry drawn in the main color and
 * the rest in deep gray. getStatus reads the scan type of that same first entry. The list is held
 * by reference, so its order and content are up to the caller.
 */
package com.bralevex.edu.module.order.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.edu.R;
import com.bralevex.edu.module.order.model.LogisticsModel;

import java.util.List;

/**
 * 物流轨迹: newest record first and highlighted.
 */
public class LogisticsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context mContext;
    /**
     * Kept as passed, not copied, and may be null; getItemCount and getStatus treat null as an
     * empty list, so no bind happens.
     */
    List<LogisticsModel> mDatas;

    public LogisticsAdapter(Context context, List<LogisticsModel> datas) {
        mContext = context;
        mDatas = datas;
    }

    /**
     * The state of the newest record, "" while there is none.
     */
    public String getStatus() {
        // Null or empty lists and a first record without a scan type all fall back to "", so
        // callers get a string rather than null in these cases.
        if (mDatas == null || mDatas.isEmpty() || mDatas.get(0).getScanType() == null) {
            return "";
        }
        return mDatas.get(0).getScanType();
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_logistics_item, parent, false);
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract; child views
        // are looked up on every bind rather than cached here.
        return new RecyclerView.ViewHolder(v) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LogisticsModel data = mDatas.get(position);
        // Position 0 is treated as the newest record, and the text and the dot share one color:
        // position 0 shows main_color on both, position 3 deep gray.
        int color = ContextCompat.getColor(mContext, position == 0 ? R.color.main_color : R.color.universal_text_deepgray);
        TextView desc = holder.itemView.findViewById(R.id.tv_desc);
        TextView time = holder.itemView.findViewById(R.id.tv_time);
        desc.setText(data.getDesc());
        desc.setTextColor(color);
        time.setText(data.getScanDate());
        holder.itemView.findViewById(R.id.iv_dot).setBackgroundColor(color);
    }
}
