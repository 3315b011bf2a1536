/*
 * Click handler for a menu control; it asks BirdZumaGame.actionResolver to showMore and does
 * nothing when no resolver is installed.
 */
package com.synovik.game.zuma.main.screen2;

import com.my.ui.core.tool.PulseClickListener;
import com.synovik.game.zuma.main.lib.BirdZumaGame;

final class MoreClickListener extends PulseClickListener {

	MoreClickListener(MenuScreen menuScreen) {
		this.owner = menuScreen;
	}

	final MenuScreen owner;

	@Override
	public final void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
		if (BirdZumaGame.actionResolver != null) {
			BirdZumaGame.actionResolver.showMore();
		}
	}
}
