package com.my.ui.core.tool;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

final class CompletionHandler implements TweenCallback {

	final TweenPool pool;

	CompletionHandler(TweenPool tweenPool) {
		this.pool = tweenPool;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		switch (type) {
		// Acts on COMPLETE events only; the tween's getTarget() must be a Particle.
		case TweenCallback.COMPLETE:
			Tween tween = (Tween) source;
			Particle itm = (Particle) tween.getTarget();
			itm.onEnd();
			itm.markDead();
			break;
		default:
			break;
		}
	}
}
