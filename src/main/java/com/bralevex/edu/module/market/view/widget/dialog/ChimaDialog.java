/*
 * Builds a two-button prompt with no title that shows the market size tip. Each button dismisses
 * the dialog and then navigates: the first opens MarketSchoolActivity, the second opens
 * HostActivity on the order list. A key listener sends the back key to onBackPressed.
 */
package com.bralevex.edu.module.market.view.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.flyco.dialog.listener.OnBtnClickL;
import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.activity.HostActivity;
import com.bralevex.edu.module.base.view.widget.dialog.IOSDialog;
import com.bralevex.edu.module.market.view.activity.MarketSchoolActivity;

public class ChimaDialog extends IOSDialog {

    public ChimaDialog(Context context){
        super(context);
        isTitleShow(false)
                .content(R.string.market_size_tip)
                .btnNum(2).btnText(
                R.string.market_size_jump_host,
                R.string.market_size_jump_orderlist
        ).setOnBtnClickL((OnBtnClickL) () -> {
            dismiss();
            ActivityUtils.startActivity(getContext(),MarketSchoolActivity.class);
        },
        (OnBtnClickL) () -> {
            dismiss();
            Bundle bundle = new Bundle();
            bundle.putString("flag", "myorder");
            bundle.putInt("position",2);
            ActivityUtils.startActivity(getContext(), HostActivity.class, bundle);
        });
        setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
            // Only a back event with repeat count 0 is handled, and returning true consumes it.
            // Held-key repeats and every other key return false and go to the dialog's default
            // handling.
            if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
                onBackPressed();
                return true;
            }
            return false;
        });
    }

    @Override
    public View onCreateView() {
        return super.onCreateView();
    }

    @Override
    public void setUiBeforShow() {
        super.setUiBeforShow();
    }

}
