/*
 * Pool that builds AnimationActors from the "FireAnimation" animation through the owner's
 * resourceLoader whenever an obtain finds no free object.
 */
package com.synovik.game.zuma.main.trigger;

import com.badlogic.gdx.utils.Pool;
import com.my.ui.core.tool.AnimationActor;

final class FireAnimationPool extends Pool {
	final BallTriggerEffects owner;

	FireAnimationPool(BallTriggerEffects owner) {
		this.owner = owner;
	}

	@Override
	protected final Object newObject() {
		return new AnimationActor(this.owner.resourceLoader.createAnimation("FireAnimation"));
	}
}
