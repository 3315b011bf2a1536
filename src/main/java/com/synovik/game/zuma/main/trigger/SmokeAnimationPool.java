/*
 * Pool that builds AnimationActors from "SmokeAnimation"; spawnParticle obtains one, tints it and
 * plays sound 25.
 */
package com.synovik.game.zuma.main.trigger;

import com.badlogic.gdx.utils.Pool;
import com.my.ui.core.tool.AnimationActor;

final class SmokeAnimationPool extends Pool {
	final BallTriggerEffects owner;

	SmokeAnimationPool(BallTriggerEffects owner) {
		this.owner = owner;
	}

	@Override
	protected final Object newObject() {
		return new AnimationActor(this.owner.resourceLoader.createAnimation("SmokeAnimation"));
	}
}
