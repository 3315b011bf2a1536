package com.synovik.game.zuma.main.screen2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.synovik.game.zuma.main.lib.BirdZumaGame;

/**
 * Retry button: hides the native ad, restarts through the screen's game listener, then plays sound
 * 18.
 */
final class ExitClickListener extends ClickListener {
	final ZFQGamePassScreen screen;

	ExitClickListener(ZFQGamePassScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		BirdZumaGame.actionResolver.nativeAdHide();
		screen.gameListener.onRestart();
		BirdZumaGame.SOUND_POOL.play(18);
	}
}
