/*
 * Tween callback with the same effect as the restart listener: only on COMPLETE it calls the
 * frog's onTweenComplete.
 */
package com.synovik.game.zuma.lib.frog;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class FrogRestoreListener implements TweenCallback{
	final FrogController frog;

	FrogRestoreListener(FrogController frog) {
		this.frog = frog;
	}

	@Override
	public final void onEvent(int type, BaseTween<?> source) {
		if (type == TweenCallback.COMPLETE) {
			this.frog.onTweenComplete();
		}

	}
}
