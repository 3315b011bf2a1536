/*
 * Pool that builds SpinningSprites from "TailAnimation"; showMagicRing obtains nine per call and
 * sends them outward in a ring.
 */
package com.synovik.game.zuma.main.trigger;

import com.badlogic.gdx.utils.Pool;
import com.my.ui.core.tool.SpinningSprite;

final class TailAnimationPool extends Pool {
	final BallTriggerEffects owner;

	TailAnimationPool(BallTriggerEffects owner) {
		this.owner = owner;
	}

	@Override
	protected final Object newObject() {
		return new SpinningSprite(this.owner.resourceLoader.createAnimation("TailAnimation"));
	}
}
