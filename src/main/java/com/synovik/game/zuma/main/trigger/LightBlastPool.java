package com.synovik.game.zuma.main.trigger;

import com.badlogic.gdx.utils.Pool;
import com.my.ui.core.tool.AnimationActor;

/**
 * Pool of AnimationActor built from "LightBlast"; it is the listener of slot 2.
 */
final class LightBlastPool extends Pool {
	final BallTriggerEffects owner;

	LightBlastPool(BallTriggerEffects owner) {
		this.owner = owner;
	}

	@Override
	protected final Object newObject() {
		return new AnimationActor(this.owner.resourceLoader.createAnimation("LightBlast"));
	}
}
