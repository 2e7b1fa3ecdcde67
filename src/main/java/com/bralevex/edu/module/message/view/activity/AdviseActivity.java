/*
 * Hosts an AdviseFragment and an AdviseListFragment as two tabs in the R.id.content container.
 * initData creates both fragments once and shows the first. onClick swaps the fragment and the
 * checked state of the two AdviseView tabs, and onNewIntent returns to the first tab. The two tab
 * fields are filled by AdviseActivity$$ViewBinder.
 */
package com.bralevex.edu.module.message.view.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.message.view.fragment.AdviseFragment;
import com.bralevex.edu.module.message.view.fragment.AdviseListFragment;
import com.bralevex.edu.module.message.view.widget.AdviseView;

import java.util.ArrayList;
import java.util.List;

public class AdviseActivity extends BaseActivity implements View.OnClickListener {

    AdviseView mAvAdvise;

    AdviseView mAvAdviseList;

    /**
     * Holds the two fragments. It is filled only while empty, so repeated initData calls reuse the
     * same fragment instances.
     */
    List<Fragment> mFragments = new ArrayList<>();
    AdviseFragment adviseFragment;
    AdviseListFragment adviseListFragment;

    @Override
    public void onClick(View view) {
        // Each case checks its own tab, unchecks the other, and replaces whatever fragment is in
        // R.id.content. The transaction is not added to the back stack.
        switch (view.getId()){
            case R.id.toolbar_advise:
                mAvAdvise.setChecked(true);
                mAvAdviseList.setChecked(false);
                // setCustomAnimations takes enter, exit, popEnter and popExit in that order. The
                // fade pair plays on this replace, and the slide pair plays only when a back-stack
                // pop reverses a transaction.
                getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(
                                R.anim.activity_anim_fade_in,
                                R.anim.activity_anim_fade_out,
                                android.R.anim.slide_in_left,//进入
                                android.R.anim.slide_out_right)//退出
                        .replace(R.id.content, adviseFragment)
                        .commit();
                break;
            case R.id.toolbar_advise_list:
                mAvAdvise.setChecked(false);
                mAvAdviseList.setChecked(true);
                getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(
                                R.anim.activity_anim_fade_in,//进入
                                R.anim.activity_anim_fade_out,//退出
                                android.R.anim.slide_in_left,
                                android.R.anim.slide_out_right
                        )
                        .replace(R.id.content, adviseListFragment)
                        .commit();
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // performClick goes through the listener set by the view binder. A new intent to this
        // existing instance therefore takes the same path as tapping the first tab.
        findViewById(R.id.toolbar_advise).performClick();
    }

    @Override
    public void initView() {
        initToolbar();
        mAvAdvise.setDesc(getResources().getString(R.string.advise_title_feedback));
        mAvAdviseList.setDesc(getResources().getString(R.string.advise_title_record));

    }

    @Override
    public void initData() {
        // The null and empty checks make fragment creation a one-time step. adviseFragment must be
        // set before the replace below uses it.
        if(mFragments != null && mFragments.size() == 0) {
            adviseFragment = AdviseFragment.getInstance();
            adviseListFragment = AdviseListFragment.getInstance();
            mFragments.add(adviseFragment);
            mFragments.add(adviseListFragment);
        }
        mAvAdvise.setChecked(true);
        mAvAdviseList.setChecked(false);
        // The first display uses no custom animations, unlike later tab switches.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, adviseFragment)
                .commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_advise;
    }

}
