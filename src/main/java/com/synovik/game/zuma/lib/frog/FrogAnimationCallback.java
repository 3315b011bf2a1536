package com.synovik.game.zuma.lib.frog;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class FrogAnimationCallback implements TweenCallback {

	final FrogController owner;

	FrogAnimationCallback(FrogController controller) {
		this.owner = controller;
	}

	@Override
	public final void onEvent(int eventType, BaseTween<?> source) {
		// Shooting is unblocked only when the whole timeline has finished.
		if (eventType == TweenCallback.COMPLETE)
			this.owner.animating = false;
	}
}
