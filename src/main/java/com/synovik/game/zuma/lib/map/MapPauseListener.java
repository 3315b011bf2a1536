/*
 * Click listener for the map's UI stage: clicking the sprite named pause pauses the owning map's
 * screen; clicks on other sprites are ignored.
 */
package com.synovik.game.zuma.lib.map;

import com.my.ui.core.tool.SpriteClickListener;
import com.my.ui.core.tool.UiSprite;

final class MapPauseListener implements SpriteClickListener{
	final GameMap owner;

	MapPauseListener(GameMap owner) {
		this.owner = owner;
	}

	@Override
	public final void onSpriteClicked(UiSprite sprite) {
		if (sprite.getName().equals("pause")) {
			this.owner.gameScreen.pause();
		}

	}
}
