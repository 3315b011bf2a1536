package com.synovik.game.zuma.main.trigger;

import com.badlogic.gdx.utils.Pool;
import com.my.ui.core.tool.AnimationActor;

/**
 * Pool of AnimationActor built from "FireAnimation"; no slot uses it as listener.
 */
final class FireAnimationPool extends Pool {
	final BallTriggerEffects owner;

	FireAnimationPool(BallTriggerEffects owner) {
		this.owner = owner;
	}

	@Override
	protected final Object newObject() {
		AnimationActor fire2 = new AnimationActor(this.owner.resourceLoader.createAnimation("FireAnimation"));
		return fire2;
	}
}
