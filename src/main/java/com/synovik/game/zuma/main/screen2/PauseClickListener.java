package com.synovik.game.zuma.main.screen2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.synovik.game.zuma.main.lib.BirdZumaGame;

/**
 * Home button: hides the native ad before going to the menu through the screen's game listener,
 * then plays click sound 18.
 */
final class PauseClickListener extends ClickListener {
	final ZFQGamePassScreen screen;

	PauseClickListener(ZFQGamePassScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		BirdZumaGame.actionResolver.nativeAdHide();
		screen.gameListener.onMenu();
		BirdZumaGame.SOUND_POOL.play(18);
		if (BirdZumaGame.actionResolver != null) {
			BirdZumaGame.actionResolver.hidePause();
		}
	}
}
