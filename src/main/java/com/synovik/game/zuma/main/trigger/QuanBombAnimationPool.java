/*
 * Pool that builds ScaledSprites from "QuanBombAnimation" through the owner's resourceLoader; it
 * is bound as the listener of TweenPool slot 14.
 */
package com.synovik.game.zuma.main.trigger;

import com.badlogic.gdx.utils.Pool;
import com.my.ui.core.tool.ScaledSprite;

final class QuanBombAnimationPool extends Pool {
	
	final BallTriggerEffects owner;

	QuanBombAnimationPool(BallTriggerEffects owner) {
		this.owner = owner;
	}

	@Override
	protected final Object newObject() {
		return new ScaledSprite(this.owner.resourceLoader.createAnimation("QuanBombAnimation"));
	}
}
