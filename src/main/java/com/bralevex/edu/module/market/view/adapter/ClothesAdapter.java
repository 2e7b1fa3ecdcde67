/*
 * Binds market products into item cards showing image, code, name, flags, price, the amount
 * already in the trolley and an add control. Trolley contents come in through setTrolleys, which
 * redraws every row so the count badges follow the new list. Taps on the add area go to the
 * AddOnClickListener. setShowBottom turns on extra bottom space for the last row.
 */
package com.bralevex.edu.module.market.view.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.GlideApp;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.market.model.manager.TrolleyManager;
import com.bralevex.edu.module.market.model.marketmodel.MarketBaseModel;
import com.bralevex.edu.module.market.model.marketmodel.TrolleyBaseModel;
import com.bralevex.edu.module.market.view.widget.FlagTextView;
import com.bralevex.edu.module.market.view.widget.MarketFlagTextView;
import com.bralevex.edu.module.market.view.widget.TotalTextView;

import java.util.List;

public class ClothesAdapter extends RecyclerBaseAdapter<MarketBaseModel> {

    /**
     * When true, onBind gives the items of the final row of two a 70dp bottom margin.
     */
    boolean isShowBottom;

    AddOnClickListener mListener;

    /**
     * Trolley entries used to count how many of each product are already chosen; the field is null
     * until setTrolleys is called.
     */
    List<TrolleyBaseModel> mTrolleyResults;

    public ClothesAdapter(Context mContext, List<MarketBaseModel> mDatas) {
        super(mContext, mDatas);
    }

    /**
     * 是否显示底部的空白，占位
     *
     * @param isShowBottom
     */
    public void setShowBottom(boolean isShowBottom) {
        this.isShowBottom = isShowBottom;
    }

    /**
     * 点击事件
     *
     * @param listener
     */
    public void setListener(AddOnClickListener listener) {
        mListener = listener;
    }

    public interface AddOnClickListener {
        void onAdd(View v, MarketBaseModel data);
    }

    public void setTrolleys(List<TrolleyBaseModel> trolleys) {
        this.mTrolleyResults = trolleys;
        notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.recycler_clothes_item;
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, final int position, final MarketBaseModel data) {
        if (data == null) return;
        //图片
        GlideApp.with(HflApplication.getAppCtx())
                .asBitmap()
                .load(StringUtil.makePicList(data.getImg()))
                .centerCrop()
                .placeholder(R.mipmap.default_nor)
                .into(holder.getImageView(R.id.iv_product));
        //编号
        holder.getTextView(R.id.tv_img_name).setText(data.getImgName());
        //设置缺货的icon,只适用于衣装
        if ("2".equals(data.flagType())) {
            // For flag type "2" the out-of-stock marker shows only when stock is zero or below,
            // and other flag types keep it hidden. Both branches set it because recycled rows keep
            // the previous item's visibility.
            if (data.getSkuStock() > 0) {
                holder.getView(R.id.iv_clothes_def).setVisibility(View.INVISIBLE);
            } else {
                holder.getView(R.id.iv_clothes_def).setVisibility(View.VISIBLE);
            }
        } else {
            holder.getView(R.id.iv_clothes_def).setVisibility(View.INVISIBLE);
        }
        //衣装名称
        ((FlagTextView) holder.getView(R.id.w_tv_name)).setFlag(data.flagType());
        ((FlagTextView) holder.getView(R.id.w_tv_name)).setText(data.getName());
        ((MarketFlagTextView) holder.getView(R.id.lyt_flag_xg)).setFlag(data);
        //价格
        ((TotalTextView) holder.getTextView(R.id.tv_price)).setPrice(data.getPrice(), data.isDisplayPrice());
        holder.getView(R.id.lyt_choice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flag type "2" items with no stock ignore taps, so the listener is never asked to
                // add them.
                if ("2".equals(data.flagType()) ) {
                    if ( data.getSkuStock() <= 0) return;
                }
                if (mListener != null) mListener.onAdd(v, data);
            }
        });
        //已选数量的显示
        int result = TrolleyManager.calcTotalSel(data, mTrolleyResults);
        // The badge is gone for a count of zero and shows the number otherwise.
        if (result == 0) {
            holder.getView(R.id.tv_count).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_count).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.tv_count).setText("" + result);
        }

        if (isShowBottom) {
            // Positions are paired into rows: with 5 items the last row index is (5-1)/2 = 2, so
            // only position 4 gets the margin, and with 6 items positions 4 and 5 both do. Other
            // rows are reset to 0 because holders are reused.
            int current = position / 2;
            // 最后一行的两项留出底部空白
            if (current == ((getItemCount() - 1) / 2)) {
                ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).bottomMargin = SystemUtil.dip2px(mContext, 70f);
            } else {
                ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).bottomMargin = 0;
            }
        }
    }
}
