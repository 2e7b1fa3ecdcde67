package com.bralevex.edu.module.base.view.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Implemented by adapters whose rows can be dragged to a new place or swiped away.
 */
public interface ItemTouchStatus {

    void onSaveItemStatus(RecyclerView.ViewHolder viewHolder);
	/**
	 * item被移动
	 * @param srcPosition 移动前位置
	 * @param targetPosition 移动后位置
	 * @return
	 */
    boolean onItemMove(int srcPosition,int targetPosition) ;

	/**
	 * item左右移动侧滑删除
	 * @param position
	 * @return
	 */
    boolean onItemRemove(int position);

}
