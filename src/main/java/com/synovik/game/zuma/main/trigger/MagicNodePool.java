package com.synovik.game.zuma.main.trigger;

import com.badlogic.gdx.utils.Pool;
import com.my.ui.core.tool.AnimationActor;

/**
 * Pool of AnimationActor built from "MagicNode"; it is the listener of slot 1.
 */
final class MagicNodePool extends Pool {
	final BallTriggerEffects owner;

	MagicNodePool(BallTriggerEffects owner) {
		this.owner = owner;
	}

	@Override
	protected final Object newObject() {
		return new AnimationActor(this.owner.resourceLoader.createAnimation("MagicNode"));
	}
}
