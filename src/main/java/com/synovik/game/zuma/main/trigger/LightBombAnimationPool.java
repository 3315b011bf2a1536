/*
 * Pool that builds ScaledSprites from "LightBombAnimation"; showLightBlast obtains one after each
 * bomb-spark burst and adds it to TweenPool slot 15.
 */
package com.synovik.game.zuma.main.trigger;

import com.badlogic.gdx.utils.Pool;
import com.my.ui.core.tool.ScaledSprite;

final class LightBombAnimationPool extends Pool {
	
	final BallTriggerEffects owner;

	LightBombAnimationPool(BallTriggerEffects owner) {
		this.owner = owner;
	}

	@Override
	protected final Object newObject() {
		return new ScaledSprite(this.owner.resourceLoader.createAnimation("LightBombAnimation"));
	}
}
