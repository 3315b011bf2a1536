/*
 * Pool that builds AnimationActors from "FireDown"; handleEvent obtains one for each flame that
 * drops onto a rail sample point.
 */
package com.synovik.game.zuma.main.trigger;

import com.badlogic.gdx.utils.Pool;
import com.my.ui.core.tool.AnimationActor;

final class FireDownAnimationPool extends Pool {
	final BallTriggerEffects owner;

	FireDownAnimationPool(BallTriggerEffects owner) {
		this.owner = owner;
	}

	@Override
	protected final Object newObject() {
		return new AnimationActor(this.owner.resourceLoader.createAnimation("FireDown"));
	}
}
