/*
 * Pool that builds ScoreLabels from the "Score" sprite font, each fitted with four icons from the
 * "Effect" sheet, so any pooled label can serve both numeric popups and showPropLabel's icon
 * animations.
 */
package com.synovik.game.zuma.main.trigger;

import com.badlogic.gdx.utils.Pool;
import com.my.ui.core.tool.ScoreLabel;

final class ScoreLabelPool extends Pool {
	
	final BallTriggerEffects owner;

	ScoreLabelPool(BallTriggerEffects owner) {
		this.owner = owner;
	}

	@Override
	protected final Object newObject() {
		ScoreLabel label = new ScoreLabel(this.owner.resourceLoader.createSpriteFont("Score"));

		label.setScoreAddIcon(this.owner.resourceLoader.getSprite("Effect", "scoreadd"));
		label.setSlowIcon(this.owner.resourceLoader.getSprite("Effect", "slow"));
		label.setBackIcon(this.owner.resourceLoader.getSprite("Effect", "back"));
		label.setPauseIcon(this.owner.resourceLoader.getSprite("Effect", "pause"));

		return label;
	}
}
