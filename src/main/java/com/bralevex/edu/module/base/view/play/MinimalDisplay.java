/*
 * Hands MPlayer the holder of one SurfaceView and makes the view visible when playback starts;
 * pause and completion change nothing.
 */
package com.bralevex.edu.module.base.view.play;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

/**
 * 最简显示：视频画在给定的 SurfaceView 上
 */
public class MinimalDisplay implements IMDisplay {
    private final SurfaceView mSurfaceView;

    public MinimalDisplay(SurfaceView surfaceView) {
        mSurfaceView = surfaceView;
    }

    @Override
    public View getDisplayView() {
        return mSurfaceView;
    }

    @Override
    public void onStart(SurfaceHolder.Callback callback) {
        mSurfaceView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause(SurfaceHolder.Callback callback) {
    }

    @Override
    public void onDestroy(SurfaceHolder.Callback callback) {
        // Removes the player's SurfaceHolder callback, so the player gets no more surface events
        // after it is destroyed.
        getHolder().removeCallback(callback);
    }

    @Override
    public void onComplete(SurfaceHolder.Callback callback) {
    }

    @Override
    public SurfaceHolder getHolder() {
        return mSurfaceView.getHolder();
    }
}
