/*
 * Receives start, completion and pause notices, each naming the player involved.
 */
package com.bralevex.edu.module.base.view.play;

public interface IMPlayListener {

	void onStart(IMPlayer iMPlayer);
	
	void onComplete(IMPlayer iMPlayer);
	
	void onPause(IMPlayer iMPlayer);

}
