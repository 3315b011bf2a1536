package com.synovik.game.zuma.main.screen2;

import com.my.ui.core.tool.PageCallback;
import com.synovik.game.zuma.main.lib.BirdZumaGame;

final class ReplayListener implements PageCallback {

	ReplayListener(MenuScreen menuScreen) {
		this.owner = menuScreen;
	}

	final MenuScreen owner;

	/**
	 * Plays the click cue, then hides the owner's popup, whose hide callback opens the world map.
	 */
	@Override
	public final void call() {
		BirdZumaGame.SOUND_POOL.play(18);
		this.owner.backScreen.hidePopup();
	}
}
