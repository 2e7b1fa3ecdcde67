/*
 * Wraps one MediaPlayer, created lazily in setSource and reused after reset. play either starts a
 * prepared player or begins prepareAsync, and onPrepared starts it if playback is still wanted;
 * mPrepared and mPreparing stop a second prepare from being issued. The surface reaches the player
 * in onPrepared if it already exists, or through surfaceCreated, which setDisplay registers.
 * Start, pause and completion are reported to both the display and the listener.
 */
package com.bralevex.edu.module.base.view.play;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 视频播放：MediaPlayer 异步准备好后开始播放，画面交给 IMDisplay 的 Surface。
 * play() marks that playback is wanted; onPause stops it for a while and onResume picks it up
 * again, while pause() or the end of a non-looping video ends the wish until the next play().
 */
public class MPlayer implements IMPlayer, SurfaceHolder.Callback, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
    private MediaPlayer mPlayer;
    private IMDisplay mDisplay;
    private IMPlayListener mListener;
    private String mSource;
    private boolean mPrepared;
    private boolean mPreparing;
    private boolean mWantPlay;
    private boolean mLooping;

    @Override
    public void setSource(String id) throws MPlayerException {
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
            mPlayer.setOnPreparedListener(this);
            mPlayer.setOnCompletionListener(this);
        }
        // reset returns the player to its idle state so a new data source can be set, and both
        // prepare flags are cleared to match.
        mPlayer.reset();
        mPrepared = false;
        mPreparing = false;
        try {
            mPlayer.setDataSource(id);
        } catch (IOException | RuntimeException e) {
            // Setting the source can throw IOException or runtime exceptions; both become
            // MPlayerException with the same message.
            throw new MPlayerException(e.getMessage());
        }
        mSource = id;
    }

    @Override
    public void play() throws MPlayerException {
        if (mSource == null) {
            throw new MPlayerException("no source");
        }
        mWantPlay = true;
        if (mPrepared) {
            start();
        } else if (!mPreparing) {
            mPreparing = true;
            try {
                mPlayer.prepareAsync();
            } catch (IllegalStateException e) {
                mPreparing = false;
                throw new MPlayerException(e.getMessage());
            }
        }
    }

    private void start() {
        // The guard keeps repeated start calls from reporting onStart twice.
        if (mPlayer.isPlaying()) return;
        // Looping is applied just before every start, so setLooper takes effect at the next start.
        mPlayer.setLooping(mLooping);
        mPlayer.start();
        if (mDisplay != null) mDisplay.onStart(this);
        if (mListener != null) mListener.onStart(this);
    }

    private void stop() {
        // isPlaying also checks mPrepared, so stop does nothing before preparation.
        if (isPlaying()) {
            mPlayer.pause();
            if (mDisplay != null) mDisplay.onPause(this);
            if (mListener != null) mListener.onPause(this);
        }
    }

    @Override
    public void pause() {
        mWantPlay = false;
        stop();
    }

    @Override
    public void setDisplay(IMDisplay display) {
        mDisplay = display;
        display.getHolder().addCallback(this);
    }

    public void setPlayListener(IMPlayListener listener) {
        mListener = listener;
    }

    public boolean isPlaying() {
        return mPlayer != null && mPrepared && mPlayer.isPlaying();
    }

    public void setLooper() {
        mLooping = true;
    }

    @Override
    public void onDestroy() {
        // The display is told first so it can drop this callback; release frees the MediaPlayer,
        // and the flags are reset so nothing starts afterwards.
        if (mDisplay != null) mDisplay.onDestroy(this);
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mPrepared = false;
        mWantPlay = false;
    }

    @Override
    public void onResume() {
        // Resumes only if play was requested and preparation has finished; a prepare still running
        // starts playback itself in onPrepared.
        if (mWantPlay && mPrepared) start();
    }

    @Override
    public void onPause() {
        stop();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mPreparing = false;
        mPrepared = true;
        // If the surface is not valid yet, surfaceCreated attaches it later.
        if (mDisplay != null && mDisplay.getHolder().getSurface().isValid()) {
            mp.setDisplay(mDisplay.getHolder());
        }
        if (mWantPlay) start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Clears the wish so a later onResume does not restart a finished video.
        mWantPlay = false;
        if (mDisplay != null) mDisplay.onComplete(this);
        if (mListener != null) mListener.onComplete(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mPlayer != null) mPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Detaches the surface being destroyed so the player doesn't keep drawing to it.
        if (mPlayer != null) mPlayer.setDisplay(null);
    }
}
