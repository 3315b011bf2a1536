package com.synovik.game.zuma.main.trigger;

import com.badlogic.gdx.utils.Pool;
import com.my.ui.core.tool.ScoreLabel;

/**
 * Labels use the "Score" sprite font. Each new label also gets the "Effect" sprites scoreadd,
 * slow, back and pause for its play methods.
 */
final class ScoreLabelPool extends Pool {
	
	final BallTriggerEffects owner;

	ScoreLabelPool(BallTriggerEffects owner) {
		this.owner = owner;
	}

	@Override
	protected final Object newObject() {
		ScoreLabel label = new ScoreLabel(this.owner.resourceLoader.createSpriteFont("Score"));

		label.setScoreAddSound(this.owner.resourceLoader.getSprite("Effect", "scoreadd"));
		label.setSlowSound(this.owner.resourceLoader.getSprite("Effect", "slow"));
		label.setBackSound(this.owner.resourceLoader.getSprite("Effect", "back"));
		label.setPauseSound(this.owner.resourceLoader.getSprite("Effect", "pause"));

		return label;
	}
}
