/*
 * Pool that builds each ScaledSprite from "BigBombAnimation" through the owner's resourceLoader;
 * three are pre-warmed and showBigBomb obtains them.
 */
package com.synovik.game.zuma.main.trigger;

import com.badlogic.gdx.utils.Pool;
import com.my.ui.core.tool.ScaledSprite;

final class BigBombAnimationPool extends Pool {
	final BallTriggerEffects owner;

	BigBombAnimationPool(BallTriggerEffects owner) {
		this.owner = owner;
	}

	@Override
	protected final Object newObject() {
		return new ScaledSprite(this.owner.resourceLoader.createAnimation("BigBombAnimation"));
	}
}
