/*
 * Binds a list of addresses to swipeable rows and passes edit, delete and set-default taps to one
 * listener supplied by the hosting screen. onBind fills each row from an AddressResult and
 * attaches click handlers that capture that row's item. The handlers read the listener field at
 * click time, so setmListener may be called before or after binding. Move and remove callbacks
 * from ItemTouchStatus are answered with no action.
 */
package com.bralevex.edu.module.personal.view.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.adapter.ItemTouchStatus;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.personal.model.AddressListResult;

import java.util.List;

public class AddressListAdapter extends RecyclerBaseAdapter<AddressListResult.AddressResult> implements ItemTouchStatus {
    public AddressListAdapter(Context mContext, List<AddressListResult.AddressResult> mDatas) {
        super(mContext, mDatas);
    }

    public interface OptionListener {
        void onEdit(AddressListResult.AddressResult obj);

        void onDel(AddressListResult.AddressResult obj);

        void onDef(AddressListResult.AddressResult obj);
    }

    /**
     * Set through setmListener and may stay null, in which case every tap in a row is ignored.
     */
    OptionListener mListener;

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, AddressListResult.AddressResult data) {
        // Resets any scroll offset the recycled item view still holds, so each bound row starts
        // unshifted.
        holder.itemView.scrollTo(0, 0);
        holder.getTextView(R.id.tv_address_name).setText(data.name);
        holder.getTextView(R.id.tv_address_phone).setText(data.phone);
        // The address line comes from AddressResult.toString(), so its format is decided by the
        // model class.
        holder.getTextView(R.id.tv_address_text).setText(data.toString());
        // Only the exact string "1" marks the default address. Null or any other value takes the
        // else branch, which hides the default label and shows the set-default button instead.
        if ("1".equals(data.is_default)) {
            holder.getTextView(R.id.tv_address_def).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.tv_default).setVisibility(View.GONE);
        } else {
            holder.getTextView(R.id.tv_address_def).setVisibility(View.GONE);
            holder.getTextView(R.id.tv_default).setVisibility(View.VISIBLE);
        }
        // Each handler captures this position's data, so a recycled holder gets new handlers on
        // every bind.
        holder.getImageView(R.id.iv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onEdit(data);
                }
            }
        });
        holder.getTextView(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onDel(data);
                }
            }
        });
        holder.getTextView(R.id.tv_default).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onDef(data);
                }
            }
        });
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.recycler_address_item_pri;
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        return false;
    }

    @Override
    public boolean onItemRemove(int position) {
        return false;
    }

    @Override
    public void onSaveItemStatus(RecyclerView.ViewHolder viewHolder) {

    }

    public void setmListener(OptionListener mListener) {
        this.mListener = mListener;
    }
}
