package com.evnetia.star.ads.canvas.listener;

/**
 * Stand-in for the evnetia ad SDK's exit-dialog listener: told when the player confirms leaving.
 */
public interface OnExitListener {
	void onExitEvent();
}
