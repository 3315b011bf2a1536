/*
 * Tween callback that, only when a tween completes, switches the frog back to its base sprite and
 * calls refreshAim(false); other event types do nothing.
 */
package com.synovik.game.zuma.lib.frog;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class FrogResetListener implements TweenCallback{
	final FrogController frog;

	FrogResetListener(FrogController frog) {
		this.frog = frog;
	}

	@Override
	public final void onEvent(int type, BaseTween<?> source) {
		if (type == TweenCallback.COMPLETE) {
			this.frog.currentSprite = this.frog.frogSprite;
			this.frog.refreshAim(false);
		}

	}
}
