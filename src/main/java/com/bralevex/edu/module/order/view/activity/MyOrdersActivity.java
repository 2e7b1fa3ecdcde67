/*
 * Order list screen with a row of text tabs, one per TABS entry, each tagged with its ORDER_TYPE.
 * initParams settles the starting type, initView builds the tabs, initData selects the starting
 * type, and each tap selects its own tab. select restyles the tabs, then shows the type's
 * fragment, found by its enum name as the fragment tag, and hides whichever fragment was current.
 */
package com.bralevex.edu.module.order.view.activity;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.order.model.ORDER_TYPE;
import com.bralevex.edu.module.order.view.fragment.MyOrderListFragment;
import com.bralevex.edu.module.order.view.fragment.MyQuickListFragment;
import com.bralevex.edu.module.order.view.fragment.MyRefundListFragment;

/**
 * 我的订单: one tab per order state. A tab's list is made on its first visit and kept, so going
 * back to it does not reload. The "tag" extra (ORDER_TYPE) picks the first tab, ALL by default.
 */
public class MyOrdersActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tab order on screen; ALL_OUT_DFK has no tab here, and initParams maps it to ALL.
     */
    static final ORDER_TYPE[] TABS = {ORDER_TYPE.ALL, ORDER_TYPE.DFK, ORDER_TYPE.DFH, ORDER_TYPE.SCM, ORDER_TYPE.SH, ORDER_TYPE.QUICK};

    ORDER_TYPE tag;
    LinearLayout mLytTab;
    Fragment current;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_orders;
    }

    @Override
    public void initParams() {
        tag = (ORDER_TYPE) getIntent().getSerializableExtra("tag");
        // Every other ORDER_TYPE has a tab, so after this the start type always matches one.
        if (tag == null || tag == ORDER_TYPE.ALL_OUT_DFK) {
            tag = ORDER_TYPE.ALL;
        }
    }

    @Override
    public void initView() {
        initToolbar(R.string.mine_order_title);
        mLytTab = findViewById(R.id.lyt_tab);
        // 14dp of side padding per tab, converted to pixels.
        int p = SystemUtil.dip2px(this, 14);
        for (ORDER_TYPE type : TABS) {
            TextView tv = new TextView(this);
            tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(p, 0, p, 0);
            tv.setTextSize(15);
            tv.setText(type.getName());
            tv.setTag(type);
            tv.setOnClickListener(this);
            mLytTab.addView(tv);
        }
    }

    @Override
    public void initData() {
        select(tag);
    }

    @Override
    public void onClick(View v) {
        select((ORDER_TYPE) v.getTag());
    }

    void select(ORDER_TYPE type) {
        tag = type;
        for (int i = 0; i < mLytTab.getChildCount(); i++) {
            TextView tv = (TextView) mLytTab.getChildAt(i);
            // Enum constants are singletons, so comparing tags with == picks exactly the selected
            // type.
            boolean sel = tv.getTag() == type;
            tv.setTextColor(ContextCompat.getColor(this, sel ? R.color.main_color : R.color.universal_text_deepblack));
            tv.getPaint().setFakeBoldText(sel);
            tv.invalidate();
        }
        FragmentManager fm = getSupportFragmentManager();
        Fragment f = fm.findFragmentByTag(type.name());
        // Re-tapping the shown tab stops here after the restyle, with no transaction.
        if (f != null && f == current) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        if (current != null) {
            ft.hide(current);
        }
        if (f == null) {
            f = makeFragment(type);
            ft.add(R.id.content, f, type.name());
        } else {
            ft.show(f);
        }
        // commitNow applies the change at once, so the next select finds a newly added fragment by
        // its tag instead of adding a second one.
        ft.commitNow();
        current = f;
    }

    Fragment makeFragment(ORDER_TYPE type) {
        switch (type) {
            case SH:
                return MyRefundListFragment.getInstance();
            case QUICK:
                return MyQuickListFragment.getInstance();
            default:
                // Every remaining type lists orders by its index, e.g. DFH passes 2.
                return MyOrderListFragment.getInstance(type.index);
        }
    }
}
