/*
 * A SizeView that starts with wrap-content LinearLayout parameters and 10dp of horizontal padding;
 * setCheckable only passes the call to SizeView.
 */
package com.bralevex.edu.module.market.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lanvedex.client.kernel.utils.SystemUtil;

public class ExternalView extends SizeView {

    public ExternalView(Context context) {
        this(context, null);
    }

    public ExternalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A parent that adds this view with its own layout parameters replaces these.
        setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        int dip10 = SystemUtil.dip2px(context, 10);
        setPadding(dip10, 0, dip10, 0);
    }

    @Override
    public void setCheckable(boolean checkable) {
        super.setCheckable(checkable);
    }
}
