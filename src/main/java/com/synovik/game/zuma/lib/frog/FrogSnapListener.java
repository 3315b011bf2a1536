/*
 * Tween callback that, unlike the reset listener, does not check the event type, so any event it
 * receives resets the frog's sprite and aim.
 */
package com.synovik.game.zuma.lib.frog;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class FrogSnapListener implements TweenCallback{
	final FrogController frog;

	FrogSnapListener(FrogController frog) {
		this.frog = frog;
	}

	@Override
	public final void onEvent(int type, BaseTween<?> source) {
		this.frog.currentSprite = this.frog.frogSprite;
		this.frog.refreshAim(false);
	}
}
