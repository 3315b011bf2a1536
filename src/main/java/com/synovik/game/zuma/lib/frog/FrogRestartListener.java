/*
 * Tween callback that passes only the COMPLETE event on to the frog's onTweenComplete; every other
 * event type is ignored.
 */
package com.synovik.game.zuma.lib.frog;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class FrogRestartListener implements TweenCallback {
	final FrogController frog;

	FrogRestartListener(FrogController frog) {
		this.frog = frog;
	}

	@Override
	public final void onEvent(int type, BaseTween<?> source) {
		if (type == TweenCallback.COMPLETE) {
			this.frog.onTweenComplete();
		}

	}
}
