/*
 * Pool that builds AlignedSprites from "LightLineAnimation"; showBombSparks obtains these as the
 * delayed sparks whose callbacks burst the bomb.
 */
package com.synovik.game.zuma.main.trigger;

import com.badlogic.gdx.utils.Pool;
import com.my.ui.core.tool.AlignedSprite;

final class LightLineAnimationPool extends Pool {
	final BallTriggerEffects owner;

	LightLineAnimationPool(BallTriggerEffects owner) {
		this.owner = owner;
	}

	@Override
	protected final Object newObject() {
		return new AlignedSprite(this.owner.resourceLoader.createAnimation("LightLineAnimation"));
	}
}
