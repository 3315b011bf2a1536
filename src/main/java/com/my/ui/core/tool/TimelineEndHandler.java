package com.my.ui.core.tool;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.TweenCallback;

final class TimelineEndHandler implements TweenCallback {

	final TweenPool pool;

	TimelineEndHandler(TweenPool tweenPool) {
		this.pool = tweenPool;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		// Acts on every event type; source must be a Timeline whose getUserData() is a Particle, else
		// ClassCastException.
		Timeline timeline = (Timeline) source;
		Particle itm = (Particle) timeline.getUserData();
		itm.onEnd();
		itm.markDead();
	}
}
