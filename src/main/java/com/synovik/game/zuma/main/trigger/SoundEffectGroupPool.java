/*
 * Pool that builds SoundEffectGroups from eight "Effect" sheet sprites passed by position, so
 * reordering the calls changes which sprite each constructor parameter receives. Five are
 * pre-warmed, and triggerAt plays one per trigger type.
 */
package com.synovik.game.zuma.main.trigger;

import com.badlogic.gdx.utils.Pool;

final class SoundEffectGroupPool extends Pool {
	final BallTriggerEffects owner;

	SoundEffectGroupPool(BallTriggerEffects owner) {
		this.owner = owner;
	}

	@Override
	protected final Object newObject() {
		return new SoundEffectGroup(this.owner.resourceLoader.getSprite("Effect", "back1"), this.owner.resourceLoader.getSprite("Effect", "aim"),
					this.owner.resourceLoader.getSprite("Effect", "slow1"), this.owner.resourceLoader.getSprite("Effect", "arrow"),
					this.owner.resourceLoader.getSprite("Effect", "clear"), this.owner.resourceLoader.getSprite("Effect", "light"),
					this.owner.resourceLoader.getSprite("Effect", "pause1"), this.owner.resourceLoader.getSprite("Effect", "bomb"));
	}
}
