/*
 * Tween callback attached to each bomb spark in showBombSparks; when fired it bursts the stored
 * GameEvent at its offset, plays sound 10 and shows a light blast there.
 */
package com.synovik.game.zuma.main.trigger;

import com.my.ui.core.tool.TweenNode;
import com.synovik.game.zuma.lib.engine.GameEvent;
import com.synovik.game.zuma.main.lib.BirdZumaGame;

final class BombExplodeListener extends TweenNode {
	
	final BallTriggerEffects owner;

	BombExplodeListener(BallTriggerEffects owner, Object target) {
		super(target);
		this.owner = owner;
	}

	@Override
	public final void onTriggered(int id) {
		((GameEvent) this.getTarget()).bombBurstAt(this.getOffsetX(), this.getOffsetY());
		BirdZumaGame.SOUND_POOL.play(10);
		this.owner.showLightBlast(this.getOffsetX(), this.getOffsetY());
	}
}
