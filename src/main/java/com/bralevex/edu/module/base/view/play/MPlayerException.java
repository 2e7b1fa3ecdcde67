/*
 * Checked exception thrown by the player's setSource and play, carrying a message.
 */
package com.bralevex.edu.module.base.view.play;

public class MPlayerException extends Exception {

	public MPlayerException(String detailMessage) {
		super(detailMessage);
	}

}
