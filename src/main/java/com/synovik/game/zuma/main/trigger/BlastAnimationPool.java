/*
 * Pool that builds AnimationActors from "BlastAnimation"; these are the per-ball match sparks,
 * twenty of them pre-warmed.
 */
package com.synovik.game.zuma.main.trigger;

import com.badlogic.gdx.utils.Pool;
import com.my.ui.core.tool.AnimationActor;

final class BlastAnimationPool extends Pool {
	final BallTriggerEffects owner;

	BlastAnimationPool(BallTriggerEffects owner) {
		this.owner = owner;
	}

	@Override
	protected final Object newObject() {
		return new AnimationActor(this.owner.resourceLoader.createAnimation("BlastAnimation"));
	}
}
