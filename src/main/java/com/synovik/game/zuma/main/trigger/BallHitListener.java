/*
 * Tween callback built per flame in handleEvent; when fired it blasts the stored GameEvent at this
 * node's offset point and starts looping sound 3.
 */
package com.synovik.game.zuma.main.trigger;

import com.my.ui.core.tool.TweenNode;
import com.synovik.game.zuma.lib.engine.GameEvent;
import com.synovik.game.zuma.main.lib.BirdZumaGame;

final class BallHitListener extends TweenNode {
	
	final BallTriggerEffects owner;

	BallHitListener(BallTriggerEffects owner, Object target) {
		super(target);
		this.owner = owner;
	}

	@Override
	public final void onTriggered(int id) {
		((GameEvent) this.getTarget()).blastAt(this.getOffsetX(), this.getOffsetY());
		BirdZumaGame.SOUND_POOL.playLoop(3);
	}
}
