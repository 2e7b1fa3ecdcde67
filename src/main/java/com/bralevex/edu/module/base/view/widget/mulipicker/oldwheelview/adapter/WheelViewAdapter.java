/*
 * Contract for wheel data: how many items there are and the text for each index.
 */
package com.bralevex.edu.module.base.view.widget.mulipicker.oldwheelview.adapter;

/**
 * 滚轮数据：条数和每条显示的文字
 */
public interface WheelViewAdapter {

    int getItemsCount();

    CharSequence getItemText(int index);
}
