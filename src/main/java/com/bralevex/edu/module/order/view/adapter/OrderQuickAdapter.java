/*
 * Binds quick-pay order rows: the amount, school name, quick name, a paid or closed status text
 * and a product image. The image loads through Glide with the application context. Its placeholder
 * icon is chosen by isCj, so rows still differ while the image loads or when it is missing.
 */
package com.bralevex.edu.module.order.view.adapter;

import android.content.Context;

import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.GlideApp;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.market.view.widget.TotalTextView;
import com.bralevex.edu.module.order.model.OrderQuickListResult;

import java.util.List;

public class OrderQuickAdapter extends RecyclerBaseAdapter<OrderQuickListResult> {

	public OrderQuickAdapter(Context mContext, List<OrderQuickListResult> mDatas) {
		super(mContext, mDatas);
	}

	@Override
	protected void onBind(BaseRecyclerViewHolder holder, int position,
						  OrderQuickListResult data) {
		((TotalTextView) holder.getView(R.id.tv_price)).setPriceNoFormat(data.getPay_amount());

		holder.getTextView(R.id.tv_school_name).setText(data.getSchoolName());
		holder.getTextView(R.id.tv_name).setText(data.getQuickName());

		// Any row not marked paid shows the closed text.
		holder.getTextView(R.id.tv_status).setText(data.isPay() ? R.string.order_detail_convenient_pay : R.string.order_detail_convenient_close);

		if (data.isCj()) {
			GlideApp.with(HflApplication.getAppCtx())
					.load(data.getImage_url())
					.placeholder(R.mipmap.order_icon_cj)
					.into(holder.getImageView(R.id.iv_product));
		} else {
			GlideApp.with(HflApplication.getAppCtx())
					.load(data.getImage_url())
					.placeholder(R.mipmap.order_icon_sk)
					.into(holder.getImageView(R.id.iv_product));
		}
	}

	@Override
	protected int getLayoutId(int type) {
		return R.layout.recycler_order_quick_item;
	}

}
