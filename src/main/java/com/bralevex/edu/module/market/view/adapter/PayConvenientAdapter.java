/*
 * Offers Alipay and WeChat Pay as a single-choice list drawn with the recycler_pay_convenient_type
 * row layout, and reports the chosen method's web type. The constructor builds the fixed data and
 * a click listener that rewrites the selection in sp. onBind paints the icon, title and check
 * image from sp, and getType turns the selected position back into a web type.
 */
package com.bralevex.edu.module.market.view.adapter;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.adapter.RecyclerChoiceBaseAdapter;
import com.bralevex.edu.module.market.model.PAY_TYPE;

import java.util.ArrayList;

public class PayConvenientAdapter extends RecyclerChoiceBaseAdapter<PAY_TYPE> {
    public PayConvenientAdapter(Context mContext) {
        super(mContext);
        mDatas = new ArrayList<>();
        mDatas.add(PAY_TYPE.ALIPAY);
        mDatas.add(PAY_TYPE.WECHATPAY);
        // Mode 1 is the value the click listener checks before changing the selection; no row is
        // selected by the constructor.
        setChoiseMode(1);
        choiceListener = new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object data) {
                // single choice: keep only the clicked position selected
                if (choiseMode == 1) {
                    // notifyDataSetChanged redraws every row, so the old choice loses its checked
                    // image as the new one gains it.
                    sp.clear();
                    sp.put(position, true);
                    notifyDataSetChanged();
                }
            }
        };

    }

    public String getType() {
        // Scans sp in key order and returns the web type at the first true position; with no true
        // entry the result is null.
        for (int i = 0; i < sp.size(); i++) {
            int position = sp.keyAt(i);
            if (sp.get(position)) {

                return mDatas.get(position).getWebType();
            }
        }
        return null;
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, PAY_TYPE data) {
        holder.getTextView(R.id.type_name).setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, data.getDrawable()), null, null, null);
        holder.getTextView(R.id.type_name).setText(data.getTitle());
        // If sp is absent, each row shows the unchecked image.
        if (sp != null)
            holder.getImageView(R.id.rb_pay).setImageResource(sp.get(position) ? R.drawable.rb_pay_checked : R.drawable.rb_pay_unchecked);
        else
            holder.getImageView(R.id.rb_pay).setImageResource(R.drawable.rb_pay_unchecked);
    }

    @Override
    protected int getLayoutId(int type) {
        // The same row layout is used for every view type.
        return R.layout.recycler_pay_convenient_type;
    }
}
