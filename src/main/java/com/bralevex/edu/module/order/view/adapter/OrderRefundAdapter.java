/*
 * Binds refund records: the refund serial, a nested vertical list holding the refunded product, an
 * order-type badge and a status text. A tap on the nested product is passed on as a click on the
 * whole row, so the outer item click handler sees it too.
 */
package com.bralevex.edu.module.order.view.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.order.model.ReasonDic;
import com.bralevex.edu.module.order.model.RefundItemModel;
import com.bralevex.edu.module.order.model.RefundModel;

import java.util.List;

public class OrderRefundAdapter extends RecyclerBaseAdapter<RefundModel> {

	public OrderRefundAdapter(Context mContext, List<RefundModel> mDatas) {
		super(mContext, mDatas);
	}

	@Override
	protected void onBind(BaseRecyclerViewHolder holder, int position,
						  RefundModel data) {
		holder.getTextView(R.id.tv_name).setText(
				 String.format(mContext.getResources().getString(R.string.refund_list_sn_label),
						 data.getRefundSn()));

		RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recycler);
		recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
		// The nested adapter gets a one-element array wrapping the single product, or none without one.
		OrderRefundSubAdapter adapter = new OrderRefundSubAdapter(mContext, data.getProduct() == null ? new RefundItemModel[0] : new RefundItemModel[]{data.getProduct()});
		recyclerView.setAdapter(adapter);
		adapter.setOnItemClickListener(new OnItemClickListener<RefundItemModel>() {
			@Override
			public void onItemClick(View view, int position, RefundItemModel data) {
				holder.itemView.performClick();
			}
		});

		// Order type "2" gets the shop badge in orange and "1" the presale badge in the main
		// color. Any other type, null included, hides both badge and status with INVISIBLE so the
		// row keeps its height.
		if ("2".equals(data.getOrderType())) {
			holder.getTextView(R.id.tv_shop_type).setText(R.string.market_shop_title);
			holder.getTextView(R.id.tv_shop_type).setTextColor(mContext.getResources().getColor(R.color.haodan_text_white));
			holder.getTextView(R.id.tv_shop_type).setBackgroundResource(R.drawable.universal_shape_btn_corner_orange);
			holder.getTextView(R.id.tv_shop_type).setVisibility(View.VISIBLE);

			holder.getTextView(R.id.tv_status).setVisibility(View.VISIBLE);
		} else if ("1".equals(data.getOrderType())) {
			holder.getTextView(R.id.tv_shop_type).setText(R.string.market_pre_title);
			holder.getTextView(R.id.tv_shop_type).setTextColor(mContext.getResources().getColor(R.color.haodan_text_white));
			holder.getTextView(R.id.tv_shop_type).setBackgroundResource(R.drawable.universal_shape_btn_corner_main);
			holder.getTextView(R.id.tv_shop_type).setVisibility(View.VISIBLE);

			holder.getTextView(R.id.tv_status).setVisibility(View.VISIBLE);
		} else {
			holder.getTextView(R.id.tv_shop_type).setVisibility(View.INVISIBLE);
			holder.getTextView(R.id.tv_status).setVisibility(View.INVISIBLE);
		}
		// The status text is set on every row, even while hidden, from the string resource id that
		// ReasonDic.getStatus returns.
		holder.getTextView(R.id.tv_status).setText(mContext.getResources().getString(ReasonDic.getStatus(data)));
		ReasonDic.getType(data);
		holder.getTextView(R.id.tv_status).setTextColor(mContext.getResources().getColor(R.color.universal_text_deepgray));
	}

	@Override
	protected int getLayoutId(int type) {
		return R.layout.recycler_order_refund_item;
	}
}
