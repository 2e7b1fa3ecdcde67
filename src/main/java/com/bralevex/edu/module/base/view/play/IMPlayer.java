/*
 * Media player contract: set a source by id, play, pause, attach a display, and follow lifecycle
 * calls.
 */
package com.bralevex.edu.module.base.view.play;

public interface IMPlayer {

	void setSource(String id) throws MPlayerException;

	void play() throws MPlayerException;

	void pause();

	void setDisplay(IMDisplay display);
	
	public void onDestroy();

	public void onResume();

	public void onPause();
}
