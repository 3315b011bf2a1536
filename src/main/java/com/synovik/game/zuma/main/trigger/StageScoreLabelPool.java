/*
 * Pool that builds AtlasConfig fonts from "StageScore", each with the "add" sprite from the
 * "effort" sheet attached at default placement; clearSparks drops its free objects.
 */
package com.synovik.game.zuma.main.trigger;

import com.badlogic.gdx.utils.Pool;
import com.my.ui.core.tool.AtlasConfig;
import com.my.ui.core.tool.Placement;

final class StageScoreLabelPool extends Pool {
	final BallTriggerEffects owner;

	StageScoreLabelPool(BallTriggerEffects owner) {
		this.owner = owner;
	}

	@Override
	protected final Object newObject() {
		AtlasConfig font = this.owner.resourceLoader.createSpriteFont("StageScore");
		font.addSprite(this.owner.resourceLoader.getSprite("effort", "add"), Placement.DEFAULT);

		return font;
	}
}
