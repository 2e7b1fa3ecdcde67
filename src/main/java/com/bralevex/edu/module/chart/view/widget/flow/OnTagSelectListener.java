/*
 * Callback from FlowTagLayout after each tap in a selectable mode.
 */
package com.bralevex.edu.module.chart.view.widget.flow;

import java.util.List;

/**
 * 标签选择变化，selectedList 是当前全部选中的位置
 */
public interface OnTagSelectListener {
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
