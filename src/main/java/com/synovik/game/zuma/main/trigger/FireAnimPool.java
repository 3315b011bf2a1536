package com.synovik.game.zuma.main.trigger;

import com.badlogic.gdx.utils.Pool;
import com.my.ui.core.tool.AnimationActor;

/**
 * Pool of AnimationActor built from "FireAnim"; it is the listener of slot 3.
 */
final class FireAnimPool extends Pool {
	final BallTriggerEffects owner;

	FireAnimPool(BallTriggerEffects owner) {
		this.owner = owner;
	}

	@Override
	protected final Object newObject() {
		return new AnimationActor(this.owner.resourceLoader.createAnimation("FireAnim"));
	}
}
