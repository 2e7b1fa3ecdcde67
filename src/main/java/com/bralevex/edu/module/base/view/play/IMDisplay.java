/*
 * Surface-backed display that a player draws on: it exposes its Android view and holder, and its
 * lifecycle calls take a SurfaceHolder callback.
 */
package com.bralevex.edu.module.base.view.play;

import android.view.SurfaceHolder;
import android.view.View;

public interface IMDisplay {

	public View getDisplayView();
	
	public void onStart(SurfaceHolder.Callback callback);
	
	public void onPause(SurfaceHolder.Callback callback);

	public void onDestroy(SurfaceHolder.Callback callback);

	public void onComplete(SurfaceHolder.Callback callback);

	SurfaceHolder getHolder();

}
