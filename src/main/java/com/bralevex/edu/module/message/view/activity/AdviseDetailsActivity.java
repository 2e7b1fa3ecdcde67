/*
 * Shows one feedback thread in an AdviseDetailsFragment, which receives this activity's intent
 * extras as its arguments. If the activity is launched with only a feed_back_id string, initParams
 * first wraps that id in an AdviseModel under "data", the key MessageBean.jumpToAdvise also uses.
 */
package com.bralevex.edu.module.message.view.activity;

import android.os.Bundle;
import android.view.WindowManager;

import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.message.model.AdviseModel;
import com.bralevex.edu.module.message.view.fragment.AdviseDetailsFragment;

public class AdviseDetailsActivity extends BaseActivity {

    private AdviseDetailsFragment chatFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyboard starts hidden, and the window resizes around it when it opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void initView() {
        chatFragment = new AdviseDetailsFragment();
        // The fragment gets the extras as they are when initView runs, so it sees the "data" entry
        // added by initParams only if initParams ran first.
        chatFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
    }

    @Override
    public void initParams() {
        String feed_back_id = getIntent().getStringExtra("feed_back_id");
        if(StringUtil.isNotEmpty(feed_back_id)){
            Bundle bundle = new Bundle();
            AdviseModel adviseModel = new AdviseModel();
            adviseModel.setId(feed_back_id);
            bundle.putSerializable("data",adviseModel);
            getIntent().putExtras(bundle);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_advise_details;
    }

}
