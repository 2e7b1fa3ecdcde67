/*
 * Binds a list of orders, each row showing a name, item count, total price, a presale or shop
 * badge, a horizontal strip of its items and action buttons. onBind fills the fixed fields, builds
 * the nested item list and then calls showType, which picks the status text and button visibility
 * from the order status. Every button click lands in this adapter's onClick, which recovers the
 * order from the tag on the buttons' parent layout and forwards it to the OptionListener set
 * through setmListener.
 */
package com.bralevex.edu.module.order.view.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.market.view.adapter.OrderSubAdapter;
import com.bralevex.edu.module.market.view.widget.TotalTextView;
import com.bralevex.edu.module.order.model.OrderItemModel;
import com.bralevex.edu.module.order.model.OrderModel;

import java.util.List;

public class OrderAdapter extends RecyclerBaseAdapter<OrderModel> implements
		View.OnClickListener {

	public interface OptionListener {
		void onLogistics(OrderModel order);

		void onPay(OrderModel order);

		void onCancel(OrderModel order);

		void onDefine(OrderModel order);
	}

	/**
	 * May stay null, in which case button taps do nothing.
	 */
	OptionListener mListener;

	boolean isMore;

	public OrderAdapter(Context mContext, List<OrderModel> mDatas) {
		super(mContext, mDatas);
	}

	/**
	 * Changing the flag rebinds every row through notifyDataSetChanged; isMore reads it back.
	 */
	public void setMore(boolean isMore) {
		this.isMore = isMore;

		notifyDataSetChanged();
	}

	public boolean isMore() {
		return isMore;
	}

	@Override
	protected void onBind(final BaseRecyclerViewHolder holder, int position,
						  OrderModel data) {

		// Without a school name the row falls back to the order serial number, filled into a
		// formatted string resource.
		if (StringUtil.isEmpty(data.getSchoolName())) {
			holder.getTextView(R.id.tv_name)
					.setText(String.format(mContext.getResources().getString(R.string.pay_order_sn),
							data.getTotal_order_sn()));
		} else {
			holder.getTextView(R.id.tv_name).setText(data.getSchoolName());
		}

		holder.getTextView(R.id.tv_flag).setText("×" + data.getNum());

		holder.getView(R.id.btn_cancel).setOnClickListener(this);
		holder.getView(R.id.btn_logistics).setOnClickListener(this);
		holder.getView(R.id.btn_pay).setOnClickListener(this);
		holder.getView(R.id.btn_define).setOnClickListener(this);
		// onClick reads this tag from the clicked button's parent, so the four buttons must sit
		// directly inside this layout.
		holder.getView(R.id.lyt_action).setTag(data);

		((TotalTextView)holder.getView(R.id.tv_price)).setPriceNoFormat(data.getOrderPrice());
		if (data.isPresell()) {
			holder.getTextView(R.id.tv_shop_type).setText(R.string.market_pre_title);
			holder.getTextView(R.id.tv_shop_type).setTextColor(mContext.getResources().getColor(R.color.haodan_text_white));
			holder.getTextView(R.id.tv_shop_type).setBackgroundResource(R.drawable.universal_shape_btn_corner_main);
		} else {
			holder.getTextView(R.id.tv_shop_type).setText(R.string.market_shop_title);
			holder.getTextView(R.id.tv_shop_type).setTextColor(mContext.getResources().getColor(R.color.haodan_text_white));
			holder.getTextView(R.id.tv_shop_type).setBackgroundResource(R.drawable.universal_shape_btn_corner_orange);
		}

		RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recycler);
		recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
		// A new nested adapter is built on every bind, so a recycled row shows only the current
		// order's items.
		OrderSubAdapter adapter = new OrderSubAdapter(mContext, data.getDatas());
		recyclerView.setAdapter(adapter);
		adapter.setOnItemClickListener(new OnItemClickListener<OrderItemModel>() {
			@Override
			public void onItemClick(View view, int position, OrderItemModel data) {
				// A tap on a nested item is passed on as a click on the whole row, so the outer
				// item click handler fires for it too.
				holder.itemView.performClick();
			}
		});

		showType(holder, data);
	}

	/**
	 * Keyed on the numeric status, sets the status text and color and the visibility of the
	 * cancel, pay, logistics and define buttons; each branch sets all four buttons, so a recycled
	 * row keeps no visibility from its previous order.
	 */
	public void showType(BaseRecyclerViewHolder holder, OrderModel data) {

		switch (data.getStatus()) {
			case -2:
				holder.getTextView(R.id.tv_status).setText(R.string.order_my_status_size);
				holder.getTextView(R.id.tv_status).setTextColor(mContext.getResources().getColor(R.color.universal_text_deepgray));

				// In status -2 the cancel button depends only on isEnabled, and the other three
				// buttons stay hidden.
				if (data.isEnabled()) {
					holder.getView(R.id.btn_cancel).setVisibility(View.VISIBLE);
				} else {
					holder.getView(R.id.btn_cancel).setVisibility(View.GONE);
				}

				holder.getView(R.id.btn_logistics).setVisibility(View.GONE);
				holder.getView(R.id.btn_pay).setVisibility(View.GONE);
				holder.getView(R.id.btn_define).setVisibility(View.GONE);

				break;
			case 0: {
				// Status 0 shows cancel either way, but shows the pay button and the awaiting text
				// only when canPay holds; otherwise it shows the invalid text.
				if (data.canPay()) {
					holder.getTextView(R.id.tv_status).setText(R.string.order_my_status_await);
					holder.getTextView(R.id.tv_status).setTextColor(mContext.getResources().getColor(R.color.universal_text_deepgray));

					holder.getView(R.id.btn_pay).setVisibility(View.VISIBLE);
				} else {
					holder.getTextView(R.id.tv_status).setText(R.string.order_my_status_invalid);
					holder.getTextView(R.id.tv_status).setTextColor(mContext.getResources().getColor(R.color.universal_text_deepgray));

					holder.getView(R.id.btn_pay).setVisibility(View.GONE);
				}

				holder.getView(R.id.btn_cancel).setVisibility(View.VISIBLE);
				holder.getView(R.id.btn_logistics).setVisibility(View.GONE);
				holder.getView(R.id.btn_define).setVisibility(View.GONE);
			}
			break;
			case 1: {
				holder.getTextView(R.id.tv_status).setText(R.string.order_my_status_pay);
				holder.getTextView(R.id.tv_status).setTextColor(mContext.getResources().getColor(R.color.universal_text_deepgray));

				holder.getView(R.id.btn_cancel).setVisibility(View.GONE);
				holder.getView(R.id.btn_logistics).setVisibility(View.VISIBLE);
				holder.getView(R.id.btn_pay).setVisibility(View.GONE);
				holder.getView(R.id.btn_define).setVisibility(View.VISIBLE);
			}
			break;
			case 2: {
				holder.getTextView(R.id.tv_status)
						.setText(R.string.order_my_status_complate);
				holder.getTextView(R.id.tv_status).setTextColor(mContext.getResources().getColor(R.color.universal_text_deepgray));

				holder.getView(R.id.btn_cancel).setVisibility(View.GONE);
				holder.getView(R.id.btn_logistics).setVisibility(View.VISIBLE);
				holder.getView(R.id.btn_pay).setVisibility(View.GONE);
				holder.getView(R.id.btn_define).setVisibility(View.GONE);
			}
			break;

			case -1: {
				holder.getTextView(R.id.tv_status)
						.setText(R.string.order_my_status_cancel);
				holder.getTextView(R.id.tv_status).setTextColor(mContext.getResources().getColor(R.color.universal_text_deepgray));

				holder.getView(R.id.btn_cancel).setVisibility(View.GONE);
				holder.getView(R.id.btn_logistics).setVisibility(View.GONE);
				holder.getView(R.id.btn_pay).setVisibility(View.GONE);
				holder.getView(R.id.btn_define).setVisibility(View.GONE);
			}
			break;
			// An unlisted status hides all four buttons and sets only the text color, leaving the
			// status text as it was.
			default:
				holder.getTextView(R.id.tv_status).setTextColor(mContext.getResources().getColor(R.color.universal_text_deepgray));
				holder.getView(R.id.btn_cancel).setVisibility(View.GONE);
				holder.getView(R.id.btn_logistics).setVisibility(View.GONE);
				holder.getView(R.id.btn_pay).setVisibility(View.GONE);
				holder.getView(R.id.btn_define).setVisibility(View.GONE);
				break;
		}


		// Applied after the switch, so logistics and define end hidden whichever branch showed
		// them; only cancel and pay visibility actually vary with status, and the detail button is
		// always shown.
		holder.getView(R.id.btn_logistics).setVisibility(View.GONE);
		holder.getView(R.id.btn_define).setVisibility(View.GONE);

		holder.getView(R.id.btn_detail).setVisibility(View.VISIBLE);

	}


	@Override
	public void onClick(View v) {
		OrderModel order = (OrderModel) ((View) v.getParent()).getTag();
		// Each button id maps to one listener method; any other id is ignored.
		switch (v.getId()) {
			case R.id.btn_logistics:
				if (mListener != null) {
					mListener.onLogistics(order);
				}
				break;
			case R.id.btn_pay:
				if (mListener != null) {
					mListener.onPay(order);
				}
				break;
			case R.id.btn_cancel:
				if (mListener != null) {
					mListener.onCancel(order);
				}
				break;
			case R.id.btn_define:
				if (mListener != null) {
					mListener.onDefine(order);
				}


				break;
			default:
				break;
		}
	}

	public void setmListener(OptionListener mListener) {
		this.mListener = mListener;
	}

	@Override
	protected int getLayoutId(int type) {
		return R.layout.recycler_order_item;
	}
}
