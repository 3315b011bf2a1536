/*
 * Pool that builds ScaledSprites from "SmallBombAnimation"; showLightBomb obtains these as the
 * flash between a falling flame and its ball blast.
 */
package com.synovik.game.zuma.main.trigger;

import com.badlogic.gdx.utils.Pool;
import com.my.ui.core.tool.ScaledSprite;

final class SmallBombAnimationPool extends Pool {
	
	final BallTriggerEffects owner;

	SmallBombAnimationPool(BallTriggerEffects owner) {
		this.owner = owner;
	}

	@Override
	protected final Object newObject() {
		return new ScaledSprite(this.owner.resourceLoader.createAnimation("SmallBombAnimation"));
	}
}
