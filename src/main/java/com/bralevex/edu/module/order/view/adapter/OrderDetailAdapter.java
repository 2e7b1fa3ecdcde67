/*
 * Binds the items on one order's detail page: name, sku, quantity, delivery note, prices, a
 * delivery-stage label, and after-sale and logistics buttons. Much of each row depends on the
 * order-level model passed to setOrderBean. isPay, the stage label and the price display flag all
 * read it, and that flag is taken as false while no model is set. Button clicks go through
 * onClick, which takes the item from the tag on the buttons' parent and hands it to
 * OptionListener.
 */
package com.bralevex.edu.module.order.view.adapter;

import android.content.Context;
import android.view.View;

import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.GlideUtils;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.market.view.widget.FlagTextView;
import com.bralevex.edu.module.market.view.widget.TotalTextView;
import com.bralevex.edu.module.order.model.OrderDetailModel;
import com.bralevex.edu.module.order.model.OrderItemModel;
import com.bralevex.edu.module.order.model.ReasonDic;

import java.util.List;

public class OrderDetailAdapter extends RecyclerBaseAdapter<OrderItemModel> implements
	View.OnClickListener {

	public interface OptionListener {
		void onLogistics(OrderItemModel item);
		void onServer(OrderItemModel item);
	}

	OptionListener mListener;

 	public OrderDetailAdapter(Context mContext, List<OrderItemModel> mDatas) {
		super(mContext, mDatas);
	}

	OrderDetailModel model;

	public void setOrderBean(OrderDetailModel model) {
		this.model = model;
	}

	/**
	 * True only when a model is present and reports isPay or isSize; a null model counts as
	 * unpaid.
	 */
	public boolean isPay() {
		return model != null && (model.isPay() || model.isSize());
	}

	@Override
	protected void onBind(BaseRecyclerViewHolder holder, int position,
						  OrderItemModel data) {

		((FlagTextView)holder.getView(R.id.w_tv_name)).setText(data.getName());
		holder.getTextView(R.id.tv_size).setText(
				String.format(mContext.getResources().getString(R.string.market_size_label), data.getSkuDesc()));
		holder.getTextView(R.id.tv_num).setText("×" + data.getNum());

		holder.getTextView(R.id.tv_delivery).setText(data.getDeliveryRemark());

		((TotalTextView)holder.getTextView(R.id.tv_real_price)).setPrefix(mContext.getResources().getString(R.string.order_detail_item_real) + "¥");
		((TotalTextView)holder.getTextView(R.id.tv_real_price)).setPriceNoFormat(data.getPayAmount(), model != null && model.isDisplayPrice());
		((TotalTextView)holder.getTextView(R.id.tv_price)).setPriceNoFormat(data.getPrice(), model != null && model.isDisplayPrice());


		// The stage label shows only under the same condition as isPay, checking process, picking
		// and sending in that order. INVISIBLE keeps its space so the row layout does not shift.
		if (model != null && (model.isPay() || model.isSize())) {
			holder.getTextView(R.id.tv_status_).setVisibility(View.VISIBLE);
			if (data.isProcess()) {
				holder.getTextView(R.id.tv_status_).setText(R.string.order_my_status_fahuo);
			} else if (data.isPicking()) {
				holder.getTextView(R.id.tv_status_).setText(R.string.order_my_status_pick);
			} else if (data.isSending()) {
				holder.getTextView(R.id.tv_status_).setText(R.string.order_my_status_process);
			} else {
				holder.getTextView(R.id.tv_status_).setText(R.string.order_my_status_disfahuo);
			}
		} else {
			holder.getTextView(R.id.tv_status_).setVisibility(View.INVISIBLE);
		}

		GlideUtils.loadImage(
				StringUtil.makePic(data.getImg()), holder.getImageView(R.id.iv_product));

		holder.getView(R.id.lyt_action).setTag(data);
		holder.getView(R.id.btn_sub_server).setOnClickListener(this);
		holder.getView(R.id.btn_sub_logistics).setOnClickListener(this);

		showType(holder, data);
	}

	public void showType(BaseRecyclerViewHolder holder, OrderItemModel data) {

		if (data != null) {
			if (!isPay()) {
				holder.getView(R.id.btn_sub_server).setVisibility(View.GONE);
			} else if (ReasonDic.getType(data) > 0 || "9".equals(data.getRefund().getAfterState())) {
				holder.getTextView(R.id.btn_sub_server).setText(ReasonDic.getBtn(data.getRefund().getAfterState()));
				holder.getView(R.id.btn_sub_server).setVisibility(View.VISIBLE);
			} else {
				holder.getView(R.id.btn_sub_server).setVisibility(View.GONE);
			}
		}

		// The logistics button depends only on hasKuaidi, not on payment.
		if (data.hasKuaidi()) {
			holder.getView(R.id.btn_sub_logistics).setVisibility(View.VISIBLE);
		} else {
			holder.getView(R.id.btn_sub_logistics).setVisibility(View.GONE);
		}

	}

	@Override
	public void onClick(View v) {
		// The tag set on lyt_action in onBind holds the item, so both buttons must be direct
		// children of that layout.
		OrderItemModel order = (OrderItemModel) ((View) v.getParent()).getTag();
		switch (v.getId()) {
			case R.id.btn_sub_logistics:
				if (mListener != null) {
					mListener.onLogistics(order);
				}
				break;
			case R.id.btn_sub_server:
				if (mListener != null) {
					mListener.onServer(order);
				}
			default:
				break;
		}
	}

	public void setmListener(OptionListener mListener) {
		this.mListener = mListener;
	}

	@Override
	protected int getLayoutId(int type) {
		return R.layout.recycler_order_detail_item;
	}
}
