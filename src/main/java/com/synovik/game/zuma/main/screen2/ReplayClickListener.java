package com.synovik.game.zuma.main.screen2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.synovik.game.zuma.main.lib.BirdZumaGame;

/**
 * Next button: hides the native ad, goes to the next level through the screen's game listener,
 * then plays sound 18.
 */
final class ReplayClickListener extends ClickListener {
	final ZFQGamePassScreen screen;

	ReplayClickListener(ZFQGamePassScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		BirdZumaGame.actionResolver.nativeAdHide();
		screen.gameListener.onNextLevel();
		BirdZumaGame.SOUND_POOL.play(18);
	}
}
