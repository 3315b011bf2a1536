package com.synovik.game.zuma.lib.prop;

/**
 * Receives the random events HappenScheduler fires.
 */
public interface HappenHandler {
	void onSlow();

	void onPause();

	void onBack();

	void onBomb();

	void onLightBomb();

	void onLightBall();

	void onAim();
}
