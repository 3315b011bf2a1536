/*
 * Pool that builds AnimationActors from "SLightAnimation"; showSprite obtains these with a
 * caller-given delay and callback for TweenPool slot 16.
 */
package com.synovik.game.zuma.main.trigger;

import com.badlogic.gdx.utils.Pool;
import com.my.ui.core.tool.AnimationActor;

final class SLightAnimationPool extends Pool {
	final BallTriggerEffects owner;

	SLightAnimationPool(BallTriggerEffects owner) {
		this.owner = owner;
	}

	@Override
	protected final Object newObject() {
		return new AnimationActor(this.owner.resourceLoader.createAnimation("SLightAnimation"));
	}
}
