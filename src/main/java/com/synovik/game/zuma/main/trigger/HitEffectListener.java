/*
 * Middle link of the flame chain: when fired it shows a light bomb at its offset and passes its
 * own callback on to that bomb.
 */
package com.synovik.game.zuma.main.trigger;

import com.my.ui.core.tool.TweenNode;

final class HitEffectListener extends TweenNode {
	
	final BallTriggerEffects owner;

	HitEffectListener(BallTriggerEffects owner) {
		super(null);
		this.owner = owner;
	}

	@Override
	public final void onTriggered(int id) {
		this.owner.showLightBomb(this.getOffsetX(), this.getOffsetY(), this.getCallback());
	}
}
