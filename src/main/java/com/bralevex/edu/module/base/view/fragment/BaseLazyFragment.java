package com.bralevex.edu.module.base.view.fragment;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.model.UserStore;

/**
 * Base of the host tab fragments. The tab host creates a fragment only when its tab is first
 * shown, so its init hooks, and with them its data loading, wait until then.
 */
public abstract class BaseLazyFragment extends BaseFragment {

    public boolean isStudent() {
        return UserStore.getUserStatusType() == 1;
    }

    /**
     * 跳转登录，子类可带上登录后的去向
     */
    public void jump() {
        jumpLogin();
    }

    /**
     * Makes the host's fragment_toolbar the action bar with no title and no up arrow, so the
     * fragment's options menu shows on it. Returns null when the host has no toolbar.
     */
    public Toolbar initToolbar() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        Toolbar toolbar = activity.findViewById(R.id.fragment_toolbar);
        if (toolbar == null) {
            return null;
        }
        activity.setSupportActionBar(toolbar);
        ActionBar ab = activity.getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(false);
            ab.setDisplayShowTitleEnabled(false);
        }
        return toolbar;
    }
}
