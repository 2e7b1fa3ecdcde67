/*
 * Holds two child MyOrderDetailsFragment pages over one content frame. Order data goes to both
 * pages, while type and item queries go to the page on show, current. initView creates or recovers
 * the pages. setData, setDatas, getType and getDatas all depend on current, which stays null until
 * initView has run. select swaps the visible page and recolors both tab labels.
 */
package com.bralevex.edu.module.order.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bralevex.edu.R;
import com.bralevex.edu.module.order.model.ORDER_DETAILS_TYPE;
import com.bralevex.edu.module.order.model.OrderDetailModel;
import com.bralevex.edu.module.order.model.OrderItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情分组: the order's items in two pages, unshipped (WFH) and shipped (YFH). The tabs show
 * only once some item has shipped. Type and items are those of the page on show.
 */
public class MyOrderDetailsGroupFragment extends MyOrderDetailsBaseFragment implements View.OnClickListener {
    /**
     * wfh and yfh are the two pages; current is the visible one and stays null until initView.
     */
    MyOrderDetailsFragment wfh, yfh, current;

    public static MyOrderDetailsBaseFragment getInstance(OrderDetailModel bean) {
        MyOrderDetailsGroupFragment f = new MyOrderDetailsGroupFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("order", bean);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public ORDER_DETAILS_TYPE getType() {
        // Before initView the unshipped type is reported.
        return current == null ? ORDER_DETAILS_TYPE.WFH : current.getType();
    }

    @Override
    public void setDatas(ArrayList<OrderItemModel> skus) {
        // Data that arrives before initView is dropped, not queued; after it, both pages get the
        // same list.
        if (current == null) return;
        wfh.setDatas(skus);
        yfh.setDatas(skus);
    }

    @Override
    public List<OrderItemModel> getDatas() {
        // null before initView, otherwise the visible page's items.
        return current == null ? null : current.getDatas();
    }

    @Override
    public void setData(OrderDetailModel bean) {
        if (current == null) return;
        wfh.setData(bean);
        yfh.setData(bean);
        // When the order has not shipped, the tab row is hidden and the unshipped page is forced
        // into view, so an open shipped page cannot stay visible with no tab to leave it.
        boolean shipped = bean.isProcess();
        findViewById(R.id.lyt_tab).setVisibility(shipped ? View.VISIBLE : View.GONE);
        if (!shipped) select(wfh);
    }

    @Override
    public void onClick(View v) {
        // Any click other than tv_yfh selects the unshipped page.
        select(v.getId() == R.id.tv_yfh ? yfh : wfh);
    }

    void select(MyOrderDetailsFragment f) {
        if (f != current) {
            // commitNow applies hide and show before current is updated; when f is already current
            // no transaction runs, but the tabs are still recolored below.
            getChildFragmentManager().beginTransaction().hide(current).show(f).commitNow();
            current = f;
        }
        showTab((TextView) findViewById(R.id.tv_wfh), f == wfh);
        showTab((TextView) findViewById(R.id.tv_yfh), f == yfh);
    }

    void showTab(TextView tv, boolean sel) {
        tv.setTextColor(ContextCompat.getColor(getActivity(), sel ? R.color.main_color : R.color.universal_text_deepblack));
    }

    @Override
    public void initView() {
        // The view is kept across recreation of this fragment's view, and so are the two pages.
        if (current != null) return;
        // The order passed to getInstance seeds both pages.
        OrderDetailModel bean = (OrderDetailModel) getArguments().getSerializable("order");
        // After a restore the child manager already holds pages under these tags; reusing them
        // avoids adding a second pair into fyt_content.
        wfh = (MyOrderDetailsFragment) getChildFragmentManager().findFragmentByTag("wfh");
        yfh = (MyOrderDetailsFragment) getChildFragmentManager().findFragmentByTag("yfh");
        if (wfh == null || yfh == null) {
            wfh = MyOrderDetailsFragment.getInstance(bean, ORDER_DETAILS_TYPE.WFH);
            yfh = MyOrderDetailsFragment.getInstance(bean, ORDER_DETAILS_TYPE.YFH);
            // Made at once, so the pages are ready before the order detail request answers.
            getChildFragmentManager().beginTransaction().add(R.id.fyt_content, wfh, "wfh").add(R.id.fyt_content, yfh, "yfh").hide(yfh).commitNow();
            current = wfh;
        } else {
            // Recovered pages keep their hidden state, so the visible one becomes current.
            current = yfh.isHidden() ? wfh : yfh;
        }
        findViewById(R.id.tv_wfh).setOnClickListener(this);
        findViewById(R.id.tv_yfh).setOnClickListener(this);
        // initView always ends on the unshipped page; a restored visible yfh is hidden again here.
        select(wfh);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_details_group;
    }
}
