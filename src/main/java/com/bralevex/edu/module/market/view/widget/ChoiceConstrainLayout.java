package com.bralevex.edu.module.market.view.widget;

import android.content.Context;

/**
 * Checkable wrapper of a trolley row; it behaves as ChoiceFrameLayout.
 */
public class ChoiceConstrainLayout extends ChoiceFrameLayout {

    public ChoiceConstrainLayout(Context context) {
        super(context);
    }
}
