/*
 * Runs the whole game: it starts the splash screen loading menu assets, restores saved progress,
 * and swaps screens when loading finishes or a screen reports an event. When the menu finishes
 * loading, the menu listener builds the menu screen and throws away any earlier game screen. When
 * a stage finishes loading, the stage listener builds the game screen and wires its loading, pause
 * and pass overlays. Screen events (back, re-menu, challenge, reload, return to mode) send control
 * back through the splash screen, which loads again and calls one of the two listeners. The static
 * action resolver and sound pool are shared with the rest of the game.
 */
package com.synovik.game.zuma.main.lib;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.my.ui.core.tool.ActionResolver;
import com.my.ui.core.tool.AssetRegistry;
import com.my.ui.core.tool.GameSettings;
import com.my.ui.core.tool.LoadListener;
import com.my.ui.core.tool.LoadResult;
import com.my.ui.core.tool.SoundPool;
import com.synovik.game.zuma.lib.ball.Ball;
import com.synovik.game.zuma.lib.engine.EngineHelper;
import com.synovik.game.zuma.lib.level.Level;
import com.synovik.game.zuma.lib.map.GameMap;
import com.synovik.game.zuma.lib.prop.HappenScheduler;
import com.synovik.game.zuma.main.lev.LevelScreen;
import com.synovik.game.zuma.main.lev.SplashScreen;
import com.synovik.game.zuma.main.screen.BoardScreen;
import com.synovik.game.zuma.main.screen.ModeSelectScreen;
import com.synovik.game.zuma.main.screen.ScreenListener;
import com.synovik.game.zuma.main.screen2.GameOverScreen;
import com.synovik.game.zuma.main.screen2.GameScreen;
import com.synovik.game.zuma.main.screen2.LevelSelectScreen;
import com.synovik.game.zuma.main.screen2.LoadingScreen;
import com.synovik.game.zuma.main.screen2.MenuScreen;
import com.synovik.game.zuma.main.screen2.PauseScreen;
import com.synovik.game.zuma.main.screen2.ZFQGamePassScreen;

public class BirdZumaGame extends Game implements ScreenListener {
	public static final int SUM_LEVEL = 72;
	/**
	 * Defaults to 15; create lowers it to 5 when the window is exactly 240 by 320.
	 */
	public static int LOAD_SIZE = 15;
	public static boolean SHOW_DEV_AD = true;

	public static ActionResolver actionResolver = null;
	/**
	 * Stays null until the menu listener first pulls it from the "sound" resource, so dispose
	 * checks it before use.
	 */
	public static SoundPool SOUND_POOL;
	private Screen gameScreen;
	private SplashScreen splashScreen;
	private boolean fps = false;
	private String packageNameString;
	/**
	 * Toggled from render by the A (on) and D (off) keys.
	 */
	boolean debug = false;

	public BirdZumaGame(boolean fps, ActionResolver actionResolver,
			String packageNameString, boolean hidemap) {
		if (hidemap) {
			GameMap.visible = false;
		}
		// The field is static, so assigning it here replaces the resolver for every reader of
		// BirdZumaGame.actionResolver, including any earlier instance.
		this.actionResolver = actionResolver;
		this.packageNameString = packageNameString;
		this.fps = fps;

	}

	/**
	 * Set through signIn; nothing in this class reads it.
	 */
	public static boolean signin = false;

	public void signIn(boolean signin) {
		BirdZumaGame.signin = signin;

	}

	@Override
	public void create() {
		if (Gdx.graphics.getWidth() == 240 && Gdx.graphics.getHeight() == 320) {
			LOAD_SIZE = 5;
		}
		splashScreen = new SplashScreen();
		// The menu listener is handed over before the splash is shown, so loadFinish can build the
		// menu as soon as loading ends.
		splashScreen.startLoading(menuLoadListener);
		setScreen(splashScreen);
		// Each array is loaded under a fixed key with a fixed length; the stageN arrays are later
		// summed by getStageNScore, and "shop" must be loaded before its values are passed as
		// scheduler weights just below.
		GameSettings.getInstance().loadPreferences(packageNameString);
		GameSettings.getInstance().loadIntArray("stage1", 11);
		GameSettings.getInstance().loadIntArray("stage2", 21);
		GameSettings.getInstance().loadIntArray("stage3", 31);
		GameSettings.getInstance().loadIntArray("stage4", 41);
		GameSettings.getInstance().loadIntArray("stage1star", 11);
		GameSettings.getInstance().loadIntArray("stage2star", 21);
		GameSettings.getInstance().loadIntArray("stage3star", 31);
		GameSettings.getInstance().loadIntArray("stage4star", 41);
		GameSettings.getInstance().loadIntArray("sold", 4);
		GameSettings.getInstance().loadIntArray("shop", 12);
		HappenScheduler.setWeights(GameSettings.getInstance()
				.getIntArray("shop"));
		// Overrides whatever the constructor was given, so fps is always false after create.
		fps = false;
	}

	public void gameBack() {
		// Only a running GameScreen is resumed; other screens ignore the call.
		if (getScreen() instanceof GameScreen) {
			((GameScreen) getScreen()).resumeGame();
		}
	}

	@Override
	public void dispose() {
		if (SOUND_POOL != null) {
			SOUND_POOL.dispose();
		}

		// Only the current game screen and the splash are disposed here, along with the sound
		// pool.
		if (newgameScreen != null) {
			newgameScreen.dispose();
		}
		if (splashScreen != null) {
			splashScreen.dispose();
		}

	}

	MenuScreen menuScreen;
	/**
	 * Holds the most recent game screen; the menu listener disposes it and resets EngineHelper
	 * before building a new menu.
	 */
	GameScreen newgameScreen;

	@Override
	public void render() {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		// clear the color buffer
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// debug keys switch to a fixed, slow time step
		if (Gdx.input.isKeyPressed(Input.Keys.A)) {
			debug = true;
		}
		if (Gdx.input.isKeyPressed(Input.Keys.D)) {
			debug = false;
		}
		if (debug) {
			// A fixed 1/360 s step slows the game to a crawl however long the frame really took.
			getScreen().render(1 / 360f);

		} else {
			// Clamps the step, so a 0.2 s stall advances the game by only 0.05 s.
			getScreen().render(Math.min(0.05f, Gdx.graphics.getDeltaTime()));

		}
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
		if (getScreen() instanceof GameScreen) {
			// Music is switched only while a game screen is up.
			SOUND_POOL.switchMusic(0);
		}
	}

	@Override
	public void resume() {

		if (getScreen() instanceof GameScreen) {
			getScreen().resume();
		}
	}

	/**
	 * The ad is requested on every call, even when the screen stays the same.
	 */
	public void showScreen(Screen newScreen) {
		if (actionResolver != null) {
			actionResolver.showAd();
		}
		// Skipping setScreen for the screen already shown avoids re-running its hide and show.
		if (!getScreen().equals(newScreen)) {
			setScreen(newScreen);
		}
	}

	LoadListener menuLoadListener = new LoadListener() {
		// Makes appLoadFinish fire only for the first menu load, not for reloads.
		boolean first = true;

		@Override
		public void loadFinish(LoadResult result) {
			if (first) {
				actionResolver.appLoadFinish();
				first = false;
			}
			SOUND_POOL = (SoundPool) result.getResource("sound");
			SOUND_POOL.playMusic(1);
			AssetRegistry registry = (AssetRegistry) result.getRegistry("menu");
			// Drops the previous game screen and engine state before the menu replaces them.
			if (newgameScreen != null) {
				newgameScreen.dispose();
				EngineHelper.reset();
				newgameScreen = null;
			}
			// Index 1 shows the new menu directly. Index 2 (from returnMode) calls enter(true).
			// Any other index, such as 0 from "re_menu", calls enter(false).
			if (result.getIndex() == 1) {
				menuScreen = new MenuScreen(BirdZumaGame.this, registry);
				setScreen(menuScreen);
			} else if (result.getIndex() == 2) {
				menuScreen = new MenuScreen(BirdZumaGame.this, registry);
				menuScreen.enter(true);
			} else {
				menuScreen = new MenuScreen(BirdZumaGame.this, registry);
				menuScreen.enter(false);
			}

			actionResolver.nativeAdHide();

		}
	};
	LoadListener stageLoadListener = new LoadListener() {
		@Override
		public void loadFinish(LoadResult result) {
			// Builds a fresh game screen for every stage load, sharing the "effect" registry with
			// the engine and balls and the "stage" registry with the overlays.
			SOUND_POOL.switchMusic(1);
			String modeTypeString = result.getMode().toString();

			AssetRegistry assetRegistry = (AssetRegistry) result.getRegistry("effect");
			AssetRegistry stageAssetRegistry = (AssetRegistry) result
					.getRegistry("stage");
			// Effects and the ball animation loader are set before the GameScreen is built from
			// the same registry.
			EngineHelper.setEffects(assetRegistry);
			Ball.setAnimationLoader(assetRegistry);
			GameScreen screen = new GameScreen(BirdZumaGame.this,
					stageAssetRegistry, assetRegistry, result.getLevel(),
					result.getIndex(), modeTypeString);
			newgameScreen = screen;
			PauseScreen pauseScreen = new PauseScreen(stageAssetRegistry);
			new GameOverScreen(screen, stageAssetRegistry);
			ZFQGamePassScreen gamePassScreen = new ZFQGamePassScreen(
					screen, stageAssetRegistry);
			gamePassScreen.setMode(modeTypeString);
			pauseScreen.setGameListener(screen);
			LoadingScreen loadingScreen = new LoadingScreen(screen,
					stageAssetRegistry);
			// The overlays are attached to the game screen before it becomes current.
			screen.setScreens(loadingScreen, pauseScreen, gamePassScreen);
			setScreen(screen);
			actionResolver.nativeAdHide();
		}

	};

	@Override
	public void ScreenClickEvent(String eventName) {
		// These event names are accepted but change nothing.
		if (eventName.equals("splash_finish") || eventName.equals("mode_level")
				|| eventName.equals("load_finish")) {
		} else if (eventName.equals("over_menu")) {

		} else if (eventName.equals("show_shop")) {
			if (actionResolver != null) {
				actionResolver.notSupport();
			}
		} else if (eventName.equals("re_menu")) {
			// Index 0 sends the menu listener to its enter(false) branch.
			splashScreen.restartLoading(menuLoadListener, 0);
			showScreen(splashScreen);
		} else if (eventName.equals("show_help")) {

		}
	}

	public void ScreenClickEventId(int id) {
		// Only id 1 does anything: it returns to the stored game screen.
		switch (id) {
		case 1:
			showScreen(newgameScreen);
			break;
		}
	}

	public void NewScreen(Screen newScreen) {

	}

	@Override
	public void back() {
		// Level select returns to the menu; a level screen falls back to the menu only when
		// closeShop() returns false.
		if (getScreen() instanceof LevelSelectScreen) {

			showScreen(menuScreen);
		} else if (getScreen() instanceof LevelScreen) {
			if (!((LevelScreen) getScreen()).closeShop()) {
				menuScreen.enter(false);
			}
		} else if (getScreen() instanceof BoardScreen
				|| getScreen() instanceof ModeSelectScreen
				|| getScreen() instanceof GameScreen) {
		}
	}

	public void ScreenClickIdEvent(String eventName, int id) {
		if (eventName.equals("challenge")) {
			// The challenge always loads level 1 with a count of 1, whatever id is passed.
			splashScreen.loadStage(stageLoadListener, "challenge", 1, 1);
			Level.resetPageSize();
			showScreen(splashScreen);
		}
	}

	@Override
	public void reloadStage(String stageName, int level, int levelCount) {
		// Queues the stage load with the stage listener and resets the level page size, then shows
		// the splash while loading runs.
		splashScreen.loadStage(stageLoadListener, stageName, level, levelCount);
		Level.resetPageSize();
		showScreen(splashScreen);
	}

	public boolean isMain() {
		return getScreen() instanceof MenuScreen;
	}

	@Override
	public void returnMode() {
		// Index 2 makes the menu listener call enter(true).
		splashScreen.restartLoading(menuLoadListener, 2);
		showScreen(splashScreen);
	}

	public int getStage1Score() {
		// Each getter sums the saved array loaded in create under the matching key.
		return GameSettings.getInstance().sumArray("stage1");
	}

	public int getStage2Score() {
		return GameSettings.getInstance().sumArray("stage2");
	}

	public int getStage3Score() {
		return GameSettings.getInstance().sumArray("stage3");
	}

	public int getStage4Score() {
		return GameSettings.getInstance().sumArray("stage4");
	}
}
