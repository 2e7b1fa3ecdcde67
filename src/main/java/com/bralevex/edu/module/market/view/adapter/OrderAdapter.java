/*
 * Lists the products of an order being prepared, with a thin rounded header strip and a footer
 * showing the item count, goods total, delivery fee, coupon and amount to pay. Only the first two
 * products show until the footer's more button is tapped or setMore(true) is called. calcTotal
 * fills the money fields that the footer reads. setPickType decides whether delivery applies, both
 * in the footer and in calcTotal's formula, so set it before computing totals.
 */
package com.bralevex.edu.module.market.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvedex.client.kernel.utils.StringUtils;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.GlideApp;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerFootBaseAdapter;
import com.bralevex.edu.module.market.model.BannerDetail;
import com.bralevex.edu.module.market.model.marketmodel.ProductBean;
import com.bralevex.edu.module.market.view.widget.PickLayout;
import com.bralevex.edu.module.market.view.widget.TotalTextView;

import java.util.List;

public class OrderAdapter extends RecyclerFootBaseAdapter<ProductBean> {

    /**
     * Pick-up mode: ZT hides the delivery row and leaves the delivery fee out of the amount to
     * pay.
     */
    PickLayout.PICK_TYPE type;
    boolean isMore = false;

    /**
     * Values from the last calcTotal call, read when the footer is bound.
     */
    float required = 0f;
    float total = 0f;
    float kuai = 0f;
    float coupon = 0f;
    int count = 0;

    BannerDetail banner;

    public OrderAdapter(Context mContext, List<ProductBean> mDatas, BannerDetail banner) {
        super(mContext, mDatas);
        this.banner = banner;
    }

    public void setMore(boolean more) {
        isMore = more;
    }

    @Override
    public int getInnerItemCount() {
        // When collapsed, the list shows at most two products: 5 items give 2, and 1 item gives 1.
        if (isMore) {
            return super.getInnerItemCount();
        } else {
            return super.getInnerItemCount() <= 2 ? super.getInnerItemCount() : 2;
        }
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.recycler_product_prepare_item;
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, final ProductBean data) {
        String imgUrl = data.getImg();
        GlideApp.with(HflApplication.getAppCtx())
                .load(StringUtil.makePic(imgUrl))
                .placeholder(R.mipmap.default_nor)
                .into(holder.getImageView(R.id.iv_product));
        holder.getTextView(R.id.tv_name).setText(data.getName());
        ((TotalTextView) holder.getTextView(R.id.tv_price)).setPriceNoFormat(data.getPrice(), banner.isDisplayPrice());
        holder.getView(R.id.tv_size).setVisibility(View.VISIBLE);
        holder.getView(R.id.lyt_sel).setVisibility(View.GONE);
        holder.getTextView(R.id.tv_size).setText(String.format(mContext.getResources().getString(R.string.market_size_label), data.getSpec()));
        holder.getTextView(R.id.tv_num).setText("×" + data.getNum());
        holder.getTextView(R.id.tv_delivery).setText(data.getDeliveryRemark());
        holder.getView(R.id.lyt_flag).setVisibility(View.GONE);
        // The divider under the last visible product is hidden, so the result depends on the
        // collapsed or expanded count.
        if (position == getInnerItemCount() - 1) {
            holder.getView(R.id.view_divider).setVisibility(View.INVISIBLE);
        } else {
            holder.getView(R.id.view_divider).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        // The header is a 10dp ImageView with a rounded white top and is not bound to any data.
        ImageView view = new ImageView(mContext);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SystemUtil.dip2px(mContext, 10f)));
        view.setBackgroundResource(R.drawable.universal_shape_bg_corner_white_big_top);
        return new BaseRecyclerViewHolder((view));
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.include_order_bottom, parent, false);
        return new BaseRecyclerViewHolder(view);
    }

    /**
     * Redraws so the footer shows or hides the delivery row, but required is not recomputed here;
     * call calcTotal again to apply the new formula.
     */
    public void setPickType(PickLayout.PICK_TYPE type) {
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PickLayout.PICK_TYPE.ZT.equals(type)) {
            holder.itemView.findViewById(R.id.lyt_kuaidi).setVisibility(View.GONE);
        } else {
            holder.itemView.findViewById(R.id.lyt_kuaidi).setVisibility(View.VISIBLE);
        }
        ((TextView) holder.itemView.findViewById(R.id.tv_count)).setText(String.format(mContext.getResources().getString(R.string.market_order_pre_order), "" + count));
        ((TotalTextView) holder.itemView.findViewById(R.id.tv_total)).setPriceNoFormat(total);
        ((TextView) holder.itemView.findViewById(R.id.tv_kuaidi)).setText("¥" + StringUtils.makeBonus(kuai));
        ((TotalTextView) holder.itemView.findViewById(R.id.tv_required)).setPriceNoFormat(required);
        ((TextView) holder.itemView.findViewById(R.id.tv_coupon)).setText("¥" + StringUtils.makeBonus(coupon));
        ((TextView) holder.itemView.findViewById(R.id.tv_more)).setVisibility(isMore ? View.GONE : View.VISIBLE);
        ((TextView) holder.itemView.findViewById(R.id.tv_more)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expanding sets isMore and redraws, which also hides the more button.
                isMore = true;
                notifyDataSetChanged();
            }
        });
    }

    public float calcTotal(float kuai, float coupon) {
        total = 0f;
        this.coupon = 0f;
        count = 0;
        this.kuai = kuai;
        this.coupon = coupon;
        // Totals cover every product in the data list, including those hidden while collapsed. For
        // example, prices parsing to 12.5 with num 2 and 3 with num 1 give total 28 and count 3;
        // with kuai 5 and coupon 4 the amount to pay is 29, or 24 in ZT mode.
        for (ProductBean bean : mDatas) {
            float price = StringUtils.parseFloat(bean.getPrice());
            int num = bean.getNum();
            total += price * num;
            count += num;

        }
        if (PickLayout.PICK_TYPE.ZT.equals(type)) {
            required = total - coupon;
        } else {
            required = total + kuai - coupon;
        }
        // Only fields change here, so the footer shows the new values after the list is next
        // rebound, for example by notifyDataSetChanged.
        return required;
    }
}
