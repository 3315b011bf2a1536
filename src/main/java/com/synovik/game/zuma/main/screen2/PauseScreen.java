/*
 * Pause overlay that holds two UI stages loaded from layout files, one standard and one with room
 * for a native ad. show picks one of them, clears input, and animates one sprite group into place
 * with a parallel timeline. Input is given to the chosen stage only once that timeline finishes.
 * Button clicks go to gameListener as resume, restart or menu, and the music and sound toggles
 * write GameSettings directly.
 */
package com.synovik.game.zuma.main.screen2;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.my.ui.core.tool.AssetRegistry;
import com.my.ui.core.tool.GameSettings;
import com.my.ui.core.tool.SpriteClickListener;
import com.my.ui.core.tool.UiSprite;
import com.my.ui.core.tool.UiStage;
import com.my.ui.core.tool.ViewManager;
import com.synovik.game.zuma.lib.engine.ClickListener;
import com.synovik.game.zuma.main.lev.SplashScreen;
import com.synovik.game.zuma.main.lib.BirdZumaGame;

import java.util.ArrayList;

public final  class PauseScreen implements Screen, SpriteClickListener {

	
	UiStage currentStage;
	/**
	 * Used when no native ad is shown.
	 */
	private UiStage standardMenu;   
	/**
	 * Used when a native ad is shown; its animated sprites are in group 2.
	 */
	private UiStage nativeAdMenu;   
	private com.badlogic.gdx.graphics.Camera camera;

	private ClickListener gameListener;

	/**
	 * Panel geometry passed to SplashScreen.showNativeAd; panelX is (480 - 460) / 2 = 10, which
	 * centres the panel in a width of 480.
	 */
	int panelWidth = 460;
	int panelHeight = 320;
	int panelX = (480 - panelWidth) / 2;
	int panelY = 203;

	int spacing = 0;

	/**
	 * Counts calls to show; at 3 it triggers showRate and then showCpAd, after which the
	 * completion callback resets it to 0.
	 */
	int showCount = 0;
	/**
	 * Chooses which stage render updates.
	 */
	boolean nativeAdShown = false;

	public PauseScreen(AssetRegistry assets) {
		this.camera = ViewManager.getInstance().getCamera();
		this.standardMenu = new UiStage("data/sc/lt/pause_screen.lt", camera, assets);
		this.standardMenu.load();
		this.standardMenu.setListener(this);

		this.nativeAdMenu = new UiStage("data/sc/lt/pause_screen2.lt", camera, assets);
		this.nativeAdMenu.load();
		this.nativeAdMenu.setListener(this);
	}

	public final void setGameListener(ClickListener listener) {
		this.gameListener = listener;
	}

	@Override
	public final void render(float delta) {
		if (this.nativeAdShown) {
			this.nativeAdMenu.update(delta);
		} else {
			this.standardMenu.update(delta);
		}
	}

	@Override
	public final void resize(int width, int height) {
	}

	/**
	 * While sound is off the toggle sprite is checked and hidden, and while it is on it is
	 * unchecked and shown.
	 */
	final void syncSoundToggle() {
		if (!GameSettings.getInstance().soundEnabled) {
			this.standardMenu.findSprite("sound").setChecked(true);
			this.standardMenu.findSprite("sound").setHide();
		} else {
			this.standardMenu.findSprite("sound").setChecked(false);
			this.standardMenu.findSprite("sound").setShow();
		}
	}

	final void syncMusicToggle() {
		if (!GameSettings.getInstance().musicEnabled) {
			this.standardMenu.findSprite("music").setChecked(true);
			this.standardMenu.findSprite("music").setHide();
		} else {
			this.standardMenu.findSprite("music").setChecked(false);
			this.standardMenu.findSprite("music").setShow();
		}
	}

	@Override
	public final void show() {
		// Input stays off while the entrance animation runs, so no button can be pressed
		// mid-tween.
		Gdx.input.setInputProcessor(null);
		this.currentStage = this.standardMenu;
		this.nativeAdShown = false;

		this.showCount++;
		// On the third show, showRate takes the place of the native-ad branch.
		if (this.showCount >= 3) {
			BirdZumaGame.actionResolver.showRate();
		} else if (BirdZumaGame.actionResolver.isNativeAd()) {
			this.nativeAdShown = true;
		}

		// Native ads can still be forced here, even on the third show.
		if (BirdZumaGame.actionResolver.isNativeAd() && BirdZumaGame.actionResolver.getNativeWithNgs()) {
			this.nativeAdShown = true;
		}

		if (this.nativeAdShown) {
			SplashScreen.showNativeAd(panelWidth, panelHeight, panelX, panelY);
			this.currentStage = this.nativeAdMenu;
		}

		// Kills tweens left from a previous show before new ones start.
		this.currentStage.getTweenManager().killAll();

		ArrayList<UiSprite> animSprites = this.nativeAdShown ? this.currentStage.getGroup(2) : this.currentStage.getGroup(1);
		Timeline timeline = Timeline.createParallel();

		for (UiSprite sprite : animSprites) {
			if (this.nativeAdShown) {
				float targetY = sprite.getShouldY();
				timeline.push(
					Tween.to(sprite.getShowSprite(), 3, 0.8F)
						.target(sprite.getX(), targetY)
						.ease(aurelienribon.tweenengine.equations.Back.OUT)
				);
				// Native-ad sprites start 100 below their resting y and rise with Back.OUT; their
				// alpha starts at 0, with a second tween running toward 1.0.
				sprite.getShowSprite().setY(targetY - 100.0F);
				timeline.push(
					Tween.to(sprite.getShowSprite(), 11, 0.8F)
						.target(1.0F)
						.ease(aurelienribon.tweenengine.equations.Cubic.IN)
				);
				sprite.setAlpha(0.0F);
			} else {
				float targetY = sprite.getShouldY();
				timeline.push(
					Tween.to(sprite.getShowSprite(), 3, 0.8F)
						.target(sprite.getX(), targetY)
						.ease(aurelienribon.tweenengine.equations.Bounce.OUT)
				);
				// Standard sprites start 600 above their resting y and drop with Bounce.OUT; both
				// paths take 0.8 seconds.
				sprite.getShowSprite().setY(targetY + 600.0F);
			}
		}

		this.currentStage.getTweenManager().add(timeline);
		// The callback runs when the timeline completes, enabling the stage and re-syncing both
		// toggles to the stored settings.
		timeline.start().setCallback(new TweenCallback() {
			@Override
			public final void onEvent(int eventType, BaseTween<?> source) {
				Gdx.input.setInputProcessor(PauseScreen.this.currentStage);
				PauseScreen.this.syncSoundToggle();
				PauseScreen.this.syncMusicToggle();

				if (BirdZumaGame.actionResolver != null && PauseScreen.this.showCount >= 3) {
					BirdZumaGame.actionResolver.showCpAd(1);
					PauseScreen.this.showCount = 0;
				}
			}
		});
	}

	@Override
	public final void hide() {
	}

	@Override
	public final void pause() {
	}

	@Override
	public final void resume() {
	}

	@Override
	public final void dispose() {
		this.standardMenu.dispose();
		this.nativeAdMenu.dispose();
	}

	/**
	 * Dispatches on the clicked sprite's name; any other name is ignored.
	 */
	@Override
	public final void onSpriteClicked(UiSprite sprite) {
		if (sprite.getName().equals("resume")) {
			this.gameListener.onResume();
			BirdZumaGame.SOUND_POOL.play(18);
			BirdZumaGame.actionResolver.nativeAdHide();
		} else if (sprite.getName().equals("restart")) {
			this.gameListener.onRestart();
			BirdZumaGame.SOUND_POOL.play(18);
			BirdZumaGame.actionResolver.nativeAdHide();
		} else if (sprite.getName().equals("menu")) {
			BirdZumaGame.actionResolver.nativeAdHide();
			this.gameListener.onMenu();
			BirdZumaGame.SOUND_POOL.play(18);
			if (BirdZumaGame.actionResolver != null) {
				BirdZumaGame.actionResolver.hidePause();
			}
		} else if (sprite.getName().equals("music")) {
			// The new setting is taken from the sprite's isShow state, after which syncMusicToggle
			// re-applies the checked and hidden look from the stored setting.
			GameSettings.getInstance().setMusicEnabled(this.standardMenu.findSprite("music").isShow());
			if (!GameSettings.getInstance().musicEnabled) {
				BirdZumaGame.SOUND_POOL.stop(0);
			}
			this.syncMusicToggle();
			BirdZumaGame.SOUND_POOL.play(18);
		} else if (sprite.getName().equals("sound")) {
			GameSettings.getInstance().setSoundEnabled(this.standardMenu.findSprite("sound").isShow());
			this.syncSoundToggle();
			BirdZumaGame.SOUND_POOL.play(18);
		}
	}
}
