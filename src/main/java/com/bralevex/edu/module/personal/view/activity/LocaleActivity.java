/*
 * Lists the languages, saves the tapped one as the app language and restarts the app from
 * HostActivity, so every screen takes the new language.
 */
package com.bralevex.edu.module.personal.view.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.bralevex.edu.R;
import com.bralevex.edu.core.Constants;
import com.bralevex.edu.core.pref.PreferenceManager;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.activity.HostActivity;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.personal.model.LANGUAGE_TYPE;
import com.bralevex.edu.module.personal.view.adapter.RecyclerLocaleAdapter;

/**
 * 多语言设置
 */
public class LocaleActivity extends BaseActivity {

    /**
     * Filled in by LocaleActivity$$ViewBinder.
     */
    RecyclerView mRecyclerView;

    @Override
    public void initView() {
        initToolbar(R.string.setting_locale_title);
        RecyclerLocaleAdapter adapter = new RecyclerLocaleAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // A vertical divider between rows, matching the vertical layout manager above.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(adapter);
        // The adapter refuses clicks on the language in use. LocalUtils reads the choice from this
        // preference and every screen takes it in attachBaseContext, so the task is restarted.
        adapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<LANGUAGE_TYPE>() {
            @Override
            public void onItemClick(View view, int position, LANGUAGE_TYPE data) {
                // Saving comes first, so applyLocale and the screens created by the restart below
                // see the new value.
                PreferenceManager.getInst().setKey(Constants.KEY_APP_LANGUAGE, data.getLang());
                HflApplication.getAppCtx().applyLocale();
                // NEW_TASK together with CLEAR_TASK finishes every activity in the task, this one
                // included, and starts HostActivity as the task's only screen.
                ActivityUtils.startActivity(LocaleActivity.this, HostActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_locale;
    }
}
