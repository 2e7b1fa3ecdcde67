package com.bralevex.edu.module.market.view.activity;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.market.view.fragment.MarketMainFragment;

/**
 * 学校超市: hosts MarketMainFragment, which brings its own toolbar and menu.
 */
public class MarketSchoolActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_market_school;
    }

    @Override
    public void initView() {
        // Recreation restores the fragment, so it is added only on the first create.
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content, MarketMainFragment.getInstance()).commit();
        }
    }
}
