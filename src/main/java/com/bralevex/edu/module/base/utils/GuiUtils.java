/*
 * Holds a circular-reveal helper and the listener interface it reports to.
 */
package com.bralevex.edu.module.base.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;
import android.view.ViewAnimationUtils;

import androidx.core.content.ContextCompat;

/**
 * 界面动效工具
 */
public class GuiUtils {

    public interface OnRevealAnimationListener {
        void onRevealHide();

        void onRevealShow();
    }

    /**
     * 圆形揭示：从 view 中心以 startRadius 展开到铺满，期间背景为 colorRes，结束时回调 onRevealShow
     */
    public static void animateRevealShow(final Context context, final View view, int startRadius, final int colorRes, final OnRevealAnimationListener listener) {
        int cx = view.getWidth() / 2;
        int cy = view.getHeight() / 2;
        // The full diagonal: for a 300x400 view it is 500, well beyond the 250 from the center to
        // a corner, so the circle covers the whole view.
        float finalRadius = (float) Math.hypot(view.getWidth(), view.getHeight());
        Animator anim = ViewAnimationUtils.createCircularReveal(view, cx, cy, startRadius, finalRadius);
        anim.setDuration(300);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Color and visibility are set when the animation starts, so a view hidden before
                // the call appears only as the circle begins to grow.
                view.setBackgroundColor(ContextCompat.getColor(context, colorRes));
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // listener must be non-null; this method calls only onRevealShow, never
                // onRevealHide.
                listener.onRevealShow();
            }
        });
        anim.start();
    }
}
