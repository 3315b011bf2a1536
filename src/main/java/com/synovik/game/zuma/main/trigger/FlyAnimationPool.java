/*
 * Pool that builds SpinningSprites from the "FlyAnimation" animation through the owner's
 * resourceLoader whenever an obtain finds no free object.
 */
package com.synovik.game.zuma.main.trigger;

import com.badlogic.gdx.utils.Pool;
import com.my.ui.core.tool.SpinningSprite;

final class FlyAnimationPool extends Pool {
	final BallTriggerEffects owner;

	FlyAnimationPool(BallTriggerEffects owner) {
		this.owner = owner;
	}

	@Override
	protected final Object newObject() {
		return new SpinningSprite(this.owner.resourceLoader.createAnimation("FlyAnimation"));
	}
}
