/*
 * Shows a grid of picture URLs where, in edit mode, one trailing tile lets the user add a picture
 * until the maximum count is reached. getItemCount and getItemData together produce that tile: a
 * position past the stored list yields an empty string, which onBind draws as the add icon with no
 * delete button. Taps go to PicListener together with the order item given through
 * setOrderSubResult. A deletion removes the URL from the list before the listener hears of it.
 */
package com.bralevex.edu.module.order.view.adapter;

import android.content.Context;
import android.view.View;

import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.GlideApp;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.order.model.OrderItemModel;

import java.util.List;

public class ChoicePicAdapter extends RecyclerBaseAdapter<String> {

	public interface PicListener {
		void onAddClick(OrderItemModel orderItem, String picUrl);
		void onDelClick(OrderItemModel orderItem, String picUrl);
		void onPicClick(OrderItemModel orderItem, String picUrl);
	}

	public PicListener mPicListener;

	OrderItemModel result;

	boolean isEdit = true;
	static final int DEFAULT_MAX_SIZE = 4;
	int maxSize = DEFAULT_MAX_SIZE;

	public ChoicePicAdapter(Context mContext, List<String> mDatas) {
		super(mContext, mDatas);
	}

	public ChoicePicAdapter(Context mContext, List<String> mDatas, boolean isEdit) {
		super(mContext, mDatas);
		this.isEdit = isEdit;
	}

	public void setOrderSubResult(OrderItemModel result) {
		this.result = result;
	}

	public void setMaxSize(int max){
		maxSize = max;
	}

	@Override
	public int getItemCount() {
		// At the limit no add tile is appended: with the default maximum of 4, four pictures give
		// 4 rows, while three pictures in edit mode also give 4 rows, the last being the add tile.
		if (super.getItemCount() == maxSize) {
			return maxSize;
		}

		// one extra slot for the "add" item while editing
		return isEdit? super.getItemCount() + 1 : super.getItemCount();
	}

	@Override
	public String getItemData(int position) {
		// Only the appended tile's position reaches past the list, so it gets an empty string
		// instead of an index error.
		if (isEdit && position >= mDatas.size()) {
			return "";
		}
		return super.getItemData(position);
	}

	@Override
	protected void onBind(BaseRecyclerViewHolder holder, int position, final String data) {

		if (StringUtil.isEmpty(data)) {
			holder.getView(R.id.pic_del).setVisibility(View.GONE);
			holder.getImageView(R.id.pic).setImageResource(R.mipmap.icon_refund_add);
		} else {
			if (isEdit) {
				holder.getView(R.id.pic_del).setVisibility(View.VISIBLE);
			} else {
				holder.getView(R.id.pic_del).setVisibility(View.GONE);
			}

			GlideApp.with(HflApplication.getAppCtx())
					.load(data).into(holder.getImageView(R.id.pic));

			holder.getView(R.id.pic_del).setTag(position);
			holder.getView(R.id.pic_del).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The position is read back from the tag at click time rather than captured,
					// because notifyDataSetChanged after each deletion rebinds every row and
					// refreshes the tags.
					int pos = (int) holder.getView(R.id.pic_del).getTag();
					String url = getItemData(pos);
					mDatas.remove(pos);
					notifyDataSetChanged();

					if (mPicListener != null) {
						mPicListener.onDelClick(result, url);
					}
				}
			});
		}

		holder.getView(R.id.pic).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mPicListener != null) {
					// An empty value marks the add tile, so onAddClick is always passed an empty
					// string as its URL.
					if (StringUtil.isEmpty(data)) {
						mPicListener.onAddClick(result, data);
					} else {
						mPicListener.onPicClick(result, data);
					}
				}
			}
		});
	}

	public void setmPicListener(PicListener mPicListener) {
		this.mPicListener = mPicListener;
	}

	@Override
	protected int getLayoutId(int type) {
		return R.layout.recycler_item_pic;
	}

}
