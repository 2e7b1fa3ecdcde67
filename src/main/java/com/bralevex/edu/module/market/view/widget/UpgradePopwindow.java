/*
 * Reuses the notice popup to offer an app update. It shows a fixed title with the given message,
 * reveals a cancel button, and turns the confirm button into an update button that opens this
 * app's page in an app store. Showing it first stores a remind flag in preferences and then defers
 * to the parent's show.
 */
package com.bralevex.edu.module.market.view.widget;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bralevex.edu.R;
import com.bralevex.edu.core.pref.PreferenceManager;

/**
 * 升级提示: the school's upgrade message with "later" and "update", which opens the app store page.
 * Showing it sets app_upgrade_remind, so SchoolResult asks only once unless its frequency is "2".
 */
public class UpgradePopwindow extends AnnouncePopwindow {

    public UpgradePopwindow(final FragmentActivity context, String msg) {
        super(context, context.getString(R.string.shop_upgrade_title), msg);
        // The cancel view is in the shared layout but hidden by default, so it is shown and wired
        // to dismiss here.
        TextView cancel = mDialogView.findViewById(R.id.tv_cancel);
        cancel.setVisibility(View.VISIBLE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView define = mDialogView.findViewById(R.id.tv_define);
        define.setText(R.string.shop_upgrade_go);
        // Replaces the dismiss-only listener that the parent constructor set on the same button.
        define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                try {
                    // The market scheme with this package's name lets any installed store app
                    // handle the link.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
                    // NEW_TASK lets the store open in its own task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception e) {
                    // 应用商店不存在，忽略。
                }
            }
        });
    }

    @Override
    public void showPopWindow() {
        // The flag is written before the parent checks the anchor, so it is stored even when the
        // popup does not appear.
        PreferenceManager.getInst().setKey("app_upgrade_remind", true);
        super.showPopWindow();
    }
}
