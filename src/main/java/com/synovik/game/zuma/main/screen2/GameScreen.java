/*
 * Runs one play session of the ball-chain game. It loads a level from data/<levelFile>.xml into a
 * shared GameEvent board, with one Effect per rail plus a frog shooter. Each frame it advances
 * them only in the PLAYING state but draws them in every state, so the board stays visible under
 * the pause, lose and result overlays. Touches go to the pause button, three gold-priced skill
 * buttons and the shooter. The int state field picks the overlay to render, and it changes on
 * touches, lifecycle pause, the board's outcome and the ClickListener callbacks.
 */
package com.synovik.game.zuma.main.screen2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector3;
import com.my.ui.core.tool.AssetRegistry;
import com.my.ui.core.tool.AtlasConfig;
import com.my.ui.core.tool.GameSettings;
import com.my.ui.core.tool.Align;
import com.my.ui.core.tool.Particle;
import com.my.ui.core.tool.LoadingBar;
import com.my.ui.core.tool.ProgressCounter;
import com.my.ui.core.tool.BarStyle;
import com.my.ui.core.tool.ActorUtils;
import com.my.ui.core.tool.TweenPool;
import com.my.ui.core.tool.UiSprite;
import com.my.ui.core.tool.ViewManager;
import com.synovik.game.zuma.lib.ball.Ball;
import com.synovik.game.zuma.lib.engine.Effect;
import com.synovik.game.zuma.lib.engine.EffectState;
import com.synovik.game.zuma.lib.engine.ClickListener;
import com.synovik.game.zuma.lib.engine.EngineRunner;
import com.synovik.game.zuma.lib.engine.GameEvent;
import com.synovik.game.zuma.lib.engine.Rail;
import com.synovik.game.zuma.lib.frog.FrogController;
import com.synovik.game.zuma.lib.frog.FrogLevels;
import com.synovik.game.zuma.lib.level.Level;
import com.synovik.game.zuma.lib.map.GameMap;
import com.synovik.game.zuma.lib.sound.SoundPlayer;
import com.synovik.game.zuma.main.lev.LevelData;
import com.synovik.game.zuma.main.lev.LevelParser;
import com.synovik.game.zuma.main.lev.ShopScreen;
import com.synovik.game.zuma.main.lib.BirdZumaGame;
import com.synovik.game.zuma.main.score.ScoreCounter;
import com.synovik.game.zuma.main.screen.ScreenListener;
import com.synovik.game.zuma.main.trigger.BallTriggerEffects;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Implements ClickListener so each rail Effect can call showLoseScreen or proceed, and
 * PauseScreen's gameListener, typed ClickListener, can call onResume, onRestart and onMenu.
 * setScreens must run before any overlay is shown or dispose is called.
 */
public final  class GameScreen implements Screen, ClickListener {
	private Level levelModel;
	private GameMap map;
	/**
	 * Six batches indexed by colour index 0 to 5; batch 0 also draws rail bases, and the whole
	 * array goes to frog.draw.
	 */
	private com.badlogic.gdx.graphics.g2d.SpriteBatch[] batches;
	/**
	 * Draws the HUD after the board; it is the only batch whose projection render refreshes each
	 * frame.
	 */
	private com.badlogic.gdx.graphics.g2d.SpriteBatch frameBatch;

	FrogController frog;

	BlinkButton sunSkill;

	BlinkButton lightSkill;

	com.badlogic.gdx.graphics.Camera camera;

	UiSprite pauseButton;

	private LoadingBar progressBar;

	GameEvent board;

	private ScreenListener navigator;

	/**
	 * First level this instance loaded; with BirdZumaGame.LOAD_SIZE it bounds how far onNextLevel
	 * may advance in place.
	 */
	private int startLevel;
	/**
	 * Highest level number; onNextLevel leaves play when currentLevel goes past it.
	 */
	private int levelCount;

	PauseScreen pauseScreen;

	private ZFQGamePassScreen passScreen;

	private LoadingScreen loseScreen;

	/**
	 * Chooses which overlay render draws and gates all per-frame updates to PLAYING.
	 */
	int state = GameState.PLAYING;

	BlinkButton fireSkill;
	private AssetRegistry effectAssets;
	private ShopScreen shop;
	AtlasConfig goldText;
	private AtlasConfig scoreText;
	private AtlasConfig levelText;
	private String levelFile;
	private LevelData level;
	/**
	 * Sum of every rail counter's total, used as the progress bar's maximum.
	 */
	private int totalBalls = 0;

	private int currentLevel;

	/**
	 * Page group of the starting level; onNextLevel reloads the stage when the next level's group
	 * differs.
	 */
	private int levelGroup = 0;
	private Sprite shadow;
	private AssetRegistry resources;
	private ProgressCounter progressCounter = new ProgressCounter();
	/**
	 * Recomputed from zero each frame as the sum of every rail counter's cleared count.
	 */
	private int clearedSum = 0;

	BallTriggerEffects trigger;
	private EngineRunner engineRunner;
	private InputMultiplexer inputMultiplexer;
	/**
	 * Set when a press lands inside the shooter; a release also inside it swaps balls instead of
	 * shooting, and while it is set drags do not re-aim.
	 */
	boolean dragging = false;
	private SoundPlayer soundEffects;
	/**
	 * First processor in the multiplexer; returning false lets the same event reach the map's
	 * stage manager behind it.
	 */
	private final InputAdapter inputListener = new InputAdapter() {
		@Override
		public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
			// Screen coordinates are unprojected through the shared camera into world space, as in
			// every handler here, before any hit test.
			Vector3 touch = new Vector3();
			touch.set(screenX, screenY, 0.0F);
			GameScreen.this.camera.unproject(touch);
			// A press on pause only changes the sprite's look; pausing itself happens on release.
			if (ActorUtils.isInside(touch, GameScreen.this.pauseButton.getBoundingRectangle())) {
				GameScreen.this.pauseButton.changeState();
			} else if (!ActorUtils.isInside(touch, GameScreen.this.fireSkill.getRect()) && !ActorUtils.isInside(touch, GameScreen.this.lightSkill.getRect()) && !ActorUtils.isInside(touch, GameScreen.this.sunSkill.getRect())) {
				if (GameScreen.this.frog.isInsideShooter(touch.x, touch.y)) {
					GameScreen.this.dragging = true;
				} else {
					GameScreen.this.dragging = false;
					GameScreen.this.frog.aimAt(touch);
				}
			}

			return false;
		}

		@Override
		public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
			Vector3 touch = new Vector3();
			touch.set(screenX, screenY, 0.0F);
			GameScreen.this.camera.unproject(touch);
			// The pause sprite's look is restored wherever the finger lifts.
			GameScreen.this.pauseButton.defaultState();
			if (ActorUtils.isInside(touch, GameScreen.this.pauseButton.getBoundingRectangle())) {
				// PAUSED stops render's updates and hands drawing to the pause overlay.
				GameScreen.this.state = GameState.PAUSED;
				GameScreen.this.pauseScreen.show();
				BirdZumaGame.SOUND_POOL.play(18);
				return true;
			} else if (ActorUtils.isInside(touch, GameScreen.this.fireSkill.getRect()) && !GameScreen.this.fireSkill.isDisabled()) {
				// Costs match the setPrice values in the constructor; if spendGold fails, e.g. 900
				// gold against 1000, nothing fires and the final return true consumes the touch
				// without shooting.
				if (GameSettings.getInstance().spendGold(1000)) {
					GameScreen.this.trigger.handleEvent(GameScreen.this.board);
					// The HUD shows the balance after the deduction.
					GameScreen.this.goldText.setValue(GameSettings.getInstance().getAvailableGold(), true);
					GameScreen.this.fireSkill.reset();
					return true;
				}
			} else if (ActorUtils.isInside(touch, GameScreen.this.lightSkill.getRect()) && !GameScreen.this.lightSkill.isDisabled()) {
				if (GameSettings.getInstance().spendGold(1200)) {
					GameScreen.this.trigger.showBombSparks(GameScreen.this.board);
					GameScreen.this.goldText.setValue(GameSettings.getInstance().getAvailableGold(), true);
					GameScreen.this.lightSkill.reset();
					return true;
				}
			} else if (ActorUtils.isInside(touch, GameScreen.this.sunSkill.getRect()) && !GameScreen.this.sunSkill.isDisabled()) {
				if (GameSettings.getInstance().spendGold(1500)) {
					for(int i = 0; i <= 0; ++i) {
						GameScreen.this.trigger.showMagicRing();
						BirdZumaGame.SOUND_POOL.play(22);
					}

					GameScreen.this.goldText.setValue(GameSettings.getInstance().getAvailableGold(), true);
					GameScreen.this.sunSkill.reset();
					return true;
				}
			} else if (GameScreen.this.dragging && GameScreen.this.frog.isInsideShooter(touch.x, touch.y)) {
				GameScreen.this.frog.swapBalls();
				return false;
			} else {
				// Any other release re-aims at the release point and shoots there.
				GameScreen.this.frog.aimAt(touch);
				GameScreen.this.frog.shootAt(touch);
				return super.touchUp(screenX, screenY, pointer, button);
			}

			return true;
		}

		@Override
		public final boolean touchDragged(int screenX, int screenY, int pointer) {
			Vector3 touch = new Vector3();
			touch.set(screenX, screenY, 0.0F);
			GameScreen.this.camera.unproject(touch);
			if (ActorUtils.isInside(touch, GameScreen.this.pauseButton.getBoundingRectangle())) {
				GameScreen.this.pauseButton.changeState();
			} else if (!GameScreen.this.dragging) {
				GameScreen.this.frog.aimAt(touch);
				return super.touchDragged(screenX, screenY, pointer);
			}

			return false;
		}

		@Override
		public final boolean keyDown(int keycode) {
			return super.keyDown(keycode);
		}
	};

	/**
	 * levelIndex is both the start and the current level, levels is the highest level number, and
	 * levelFileName names the XML file that is read.
	 */
	public GameScreen(ScreenListener navigator, AssetRegistry assets, AssetRegistry effectAssets, int levelIndex, int levels, String levelFileName) {
		this.board = new GameEvent();
		this.shop = new ShopScreen(assets);
		this.navigator = navigator;
		this.startLevel = levelIndex;
		this.levelCount = levels;
		this.effectAssets = effectAssets;
		this.levelFile = levelFileName;
		this.camera = ViewManager.getInstance().getCamera();
		this.levelGroup = Level.countPages(levelIndex);
		this.batches = new com.badlogic.gdx.graphics.g2d.SpriteBatch[6];

		// Each batch holds up to 200 sprites; their projection is set only here, from the camera's
		// combined matrix at construction.
		for(int i = 0; i < 6; ++i) {
			this.batches[i] = new com.badlogic.gdx.graphics.g2d.SpriteBatch(200);
			this.batches[i].setProjectionMatrix(this.camera.combined);
		}

		this.inputMultiplexer = new InputMultiplexer();
		this.resources = assets;
		// The fonts must exist before loadLevel, which writes the level number and gold into them.
		this.goldText = assets.createSpriteFont("SMF");
		this.levelText = assets.createSpriteFont("SSF");
		this.scoreText = assets.createSpriteFont("SSF");
		this.frameBatch = new com.badlogic.gdx.graphics.g2d.SpriteBatch(100);
		com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle buttonStyle = new com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle();
		buttonStyle.up = assets.getDrawable("stage", "fire");
		buttonStyle.disabled = assets.getDrawable("stage", "fire1");
		this.fireSkill = new BlinkButton(buttonStyle);
		this.fireSkill.setPosition(230.0F, 80.0F);
		// The price given to each button equals the amount touchUp passes to spendGold; change
		// both together.
		this.fireSkill.setPrice(1000);
		com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle buttonStyle2 = new com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle();
		buttonStyle2.up = assets.getDrawable("stage", "light2");
		buttonStyle2.disabled = assets.getDrawable("stage", "light1");
		this.lightSkill = new BlinkButton(buttonStyle2);
		this.lightSkill.setPosition(315.0F, 80.0F);
		this.lightSkill.setPrice(1200);
		com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle buttonStyle3 = new com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle();
		buttonStyle3.up = assets.getDrawable("stage", "sun2");
		buttonStyle3.disabled = assets.getDrawable("stage", "sun1");
		this.sunSkill = new BlinkButton(buttonStyle3);
		this.sunSkill.setPosition(400.0F, 80.0F);
		this.sunSkill.setPrice(1500);
		this.shadow = assets.getSprite("stage", "shadow");
		// Pins the shadow so its top edge sits at y 800.
		this.shadow.setPosition(0.0F, 800.0F - this.shadow.getHeight());
		int frogLevel = GameSettings.getInstance().getSelectedFrog();
		// The selected frog is applied before loadLevel passes the current frog level to the
		// shooter.
		FrogLevels.getInstance().setCurrentFrog(frogLevel);
		this.progressBar = new LoadingBar(assets.getSprite("stage", "progress1"), assets.getSprite("stage", "progress2"));
		this.progressBar.reset();
		this.progressBar.setMarker(assets.getSprite("stage", "bird"));
		this.progressBar.getMarker().setY(756.0F);
		this.progressBar.getMarker().setX(146.0F);
		this.pauseButton = new UiSprite(assets.getSprite("stage", "pause1"));
		UiSprite clickSprite = new UiSprite(assets.getSprite("stage", "pause1"));
		this.pauseButton.setClickSprite(clickSprite);
		// The sound player, trigger and engine runner must exist before loadLevel hands them to
		// the frog and to each Effect.
		this.soundEffects = new SoundEffects();
		this.trigger = new BallTriggerEffects(effectAssets);
		this.engineRunner = new EngineRunner(this.trigger);
		this.currentLevel = levelIndex;
		this.loadLevel(levelIndex);
		// Static, so every ball shares this player.
		Ball.soundPlayer = this.soundEffects;
		// The touch handler goes in before the map's stage manager so it sees each event first;
		// the map exists only after loadLevel.
		this.inputMultiplexer.addProcessor(this.inputListener);
		this.inputMultiplexer.addProcessor(this.map.getStageManager());
		this.pauseButton.setPosition(415.0F, 752.0F);
		clickSprite.setPosition(415.0F + 5.0F, 752.0F - 12.0F);
		this.scoreText.setPosition(5.0F, 754.0F);
		this.scoreText.setIcon(assets.getSprite("stage", "score"), Align.LEFT);
		this.goldText.setPosition(180.0F, 754.0F);
		this.goldText.setIcon(assets.getSprite("stage", "gold"), Align.LEFT);
		this.progressBar.setLayout(20.0F, 95.0F, 7.0F, 9.0F, 121.0F, 45.0F);
		this.levelText.setPosition(30.0F, 130.0F);
		this.levelText.alignCenter();
		this.levelText.setIcon(assets.getSprite("stage", "lv"), Align.LEFT);
	}

	/**
	 * Builds the given level in place and replaces this.map and this.frog; a caller that already
	 * registered the old map's stage manager must swap it in the multiplexer.
	 */
	private void loadLevel(int levelNumber) {
		// Drops tweens left from any previous level.
		TweenPool.clearAll();
		// The level entry is looked up by its number written as a string.
		LevelData levelData = LevelParser.findLevel(Gdx.files.internal("data/" + this.levelFile + ".xml"), String.valueOf(levelNumber));
		levelData.setLevelNumber(levelNumber);
		this.level = levelData;
		// A static field, so the most recently loaded level's variant applies to all balls.
		Ball.defaultVariant = this.level.getDefaultVariant();
		this.levelModel = new Level(levelNumber);
		this.levelText.setValue(this.levelModel.getNumber(), false);
		this.frog = this.levelModel.getFrog();
		this.frog.setCamera(this.camera);
		this.frog.setAssets(this.effectAssets);
		this.frog.setFrogLevel(FrogLevels.getInstance().getCurrentLevel());
		this.frog.setBoard(this.board);
		this.frog.setSoundPlayer(this.soundEffects);
		this.frog.setTrigger(this.trigger);
		this.board.reset();
		int gold = GameSettings.getInstance().getAvailableGold();
		this.goldText.setValue(gold, true);
		ArrayList<Rail> rails = this.levelModel.getRails();
		this.map = new GameMap(this, this.camera, this.resources, this.levelModel.getMapData());
		// Reset so the counts do not pile up across levels loaded by the same screen.
		this.totalBalls = 0;

		if (this.levelFile.equals("challenge")) {
			;
		}

		for (Rail rail : rails) {
			rail.assignProfiles(this.level.getRailParam());
			// Each rail's speed ratio depends on how many rails the level has.
			rail.updateSpeedRatio(rails.size());
			Effect engine = new Effect(rail, this.frog, this.soundEffects, this.trigger, this.board, this.level.createSettings(), this.resources.getSprite("stage", "intostar"));
			// The Effect reports loss or completion back through showLoseScreen and proceed.
			engine.setListener(this);
			this.board.addEffect(engine);
			// For example, rails holding 50 and 70 balls give totalBalls 120, the bar's maximum.
			this.totalBalls += engine.getCounter().getTotal();
			this.map.addRail(rail);
		}

		this.soundEffects.playSound12();
		ScoreCounter.reset();
		TweenPool.getDefaultPool().clear();
		this.frog.start();
		// Must follow the rail loop, because refreshHud reads totalBalls.
		this.refreshHud();
	}

	/**
	 * Restarts the progress display from empty against totalBalls and resets all three skill
	 * buttons.
	 */
	private void refreshHud() {
		this.progressCounter.reset();
		this.progressBar.setMaxValue(this.totalBalls);
		this.progressBar.setStyle(BarStyle.START);
		this.fireSkill.reset();
		this.lightSkill.reset();
		this.sunSkill.reset();
	}

	public final void setScreens(LoadingScreen loseScreen, PauseScreen pauseScreen, ZFQGamePassScreen passScreen) {
		this.pauseScreen = pauseScreen;
		this.passScreen = passScreen;
		this.loseScreen = loseScreen;
	}

	/**
	 * Updates the game only in PLAYING, then always draws the map, the rails, the frog and the
	 * HUD, followed by the overlay for the current state.
	 */
	@Override
	public final void render(float delta) {
		ArrayList<Effect> engines = this.board.getTracks();
		if (this.state == GameState.PLAYING) {
			this.progressBar.update(delta);
			this.engineRunner.update(delta);
			this.frog.update(delta);
			this.goldText.update();
			this.board.update(delta);
			LinkedList<Particle> tweens = TweenPool.getPool(7).getQueue();
			this.clearedSum = 0;

			for(int i = 0; i < engines.size(); ++i) {
				// Every Effect gets the same queue from TweenPool.getPool(7) before it updates.
				engines.get(i).setTails(tweens);
				engines.get(i).update(delta);
				this.clearedSum += engines.get(i).getCounter().getCleared();
			}

			// progressCounter.update turns the frame's cleared total into the bar's value.
			this.progressBar.setValue(this.progressCounter.update(delta, this.clearedSum));
			TweenPool.update(delta);
			this.scoreText.setTarget(ScoreCounter.getScore());
			// An outcome is acted on only once the tween queue is empty. showGamePass switches to
			// RESULT, which ends these updates, so each outcome triggers once; a failed board also
			// uses the pass screen, with success false.
			if (this.board.getState() == EffectState.FAILED && TweenPool.isQueueEmpty() && this.state != GameState.OVER) {
				this.showGamePass(false);
			}

			if (this.board.getState() == EffectState.CLEARED && TweenPool.isQueueEmpty() && this.state != GameState.RESULT) {
				this.showGamePass(true);
			}
		}

		// From here on the code runs in every state.
		this.camera.update();
		this.frameBatch.setProjectionMatrix(this.camera.combined);
		this.map.drawBackground();
		// Rail bases are drawn first so the coloured layers land on top.
		this.batches[0].begin();

		for(int i = 0; i < engines.size(); ++i) {
			engines.get(i).drawBase(this.batches[0]);
		}

		this.batches[0].end();

		// Two passes over the six batches; the map's middle layer is drawn between them
		for(int layer = 1; layer <= 2; ++layer) {
			for(int colorIndex = 0; colorIndex < 6; ++colorIndex) {
				this.batches[colorIndex].begin();

				for(int i = 0; i < engines.size(); ++i) {
					engines.get(i).drawLayer(this.batches[colorIndex], layer, colorIndex, delta);
				}

				this.batches[colorIndex].end();
			}

			if (layer == 1) {
				this.map.drawMiddle();
			}
		}

		// The draw order sets depth: the map's top layer covers the balls, the frog covers the
		// map, and the HUD covers everything.
		this.map.drawTop();
		this.frog.draw(this.batches, delta);
		this.frameBatch.begin();
		this.frameBatch.enableBlending();
		this.shadow.draw(this.frameBatch);
		this.progressBar.draw(this.frameBatch);
		this.pauseButton.draw(this.frameBatch);
		// The skill buttons receive the current gold every frame, even while paused.
		int gold = GameSettings.getInstance().getAvailableGold();
		this.fireSkill.update(delta, gold);
		this.lightSkill.update(delta, gold);
		this.sunSkill.update(delta, gold);
		this.fireSkill.draw(this.frameBatch, 1.0F);
		this.lightSkill.draw(this.frameBatch, 1.0F);
		this.sunSkill.draw(this.frameBatch, 1.0F);
		this.levelText.draw(this.frameBatch);
		this.scoreText.draw(this.frameBatch);
		this.goldText.draw(this.frameBatch);
		TweenPool.draw(this.frameBatch);
		this.frameBatch.end();
		// PAUSED shows the pause overlay, LOST the lose overlay and RESULT the pass overlay;
		// PLAYING and OVER show none.
		if (this.state == GameState.PAUSED) {
			this.pauseScreen.render(delta);
		} else if (this.state != GameState.OVER) {
			if (this.state == GameState.LOST) {
				this.loseScreen.render(delta);
			} else if (this.state == GameState.RESULT) {
				this.passScreen.render(delta);
			}
		}

	}

	/**
	 * Serves both win and loss; it loads the current level, the level data, the level count, the
	 * shop and the target score into the pass screen before showing it.
	 */
	private void showGamePass(boolean success) {
		this.state = GameState.RESULT;
		this.passScreen.setLevel(this.currentLevel);
		this.passScreen.setCurLevel(this.level);
		this.passScreen.setSumLevel(this.levelCount);
		this.passScreen.setShop(this.shop);
		this.passScreen.setSuccess(success);
		this.passScreen.setTargetScore(this.levelModel.getTargetScore());
		this.passScreen.show();
	}

	@Override
	public final void resize(int width, int height) {
	}

	@Override
	public final void show() {
		// Reinstalls the multiplexer, since PauseScreen.show clears the input processor.
		Gdx.input.setInputProcessor(this.inputMultiplexer);
		if (BirdZumaGame.actionResolver != null) {
			BirdZumaGame.actionResolver.hidePause();
		}

		BirdZumaGame.SOUND_POOL.playLoop(0);
	}

	@Override
	public final void hide() {
	}

	/**
	 * Lifecycle pause toggles: a PLAYING game pauses and a PAUSED one resumes; other states are
	 * left as they are.
	 */
	@Override
	public final void pause() {
		if (this.state == GameState.PLAYING) {
			this.state = GameState.PAUSED;
			this.pauseScreen.show();
		} else if (this.state == GameState.PAUSED) {
			this.state = GameState.PLAYING;
			this.show();
		}

	}

	/**
	 * Unlike onResume, this also puts the board back to RUNNING.
	 */
	public final void resumeGame() {
		this.state = GameState.PLAYING;
		this.board.setState(EffectState.RUNNING);
		Gdx.input.setInputProcessor(this.inputMultiplexer);
	}

	@Override
	public final void showLoseScreen() {
		this.state = GameState.LOST;
		this.loseScreen.show();
	}

	/**
	 * Leads straight to the result screen as a failure.
	 */
	@Override
	public final void proceed() {
		this.showGamePass(false);
	}

	@Override
	public final void resume() {
		BirdZumaGame.SOUND_POOL.playLoop(0);
	}

	/**
	 * Disposes the three overlays as well, so setScreens must have been called.
	 */
	@Override
	public final void dispose() {
		ArrayList<Effect> engines = this.board.getTracks();

		for (Effect engine : engines) {
			engine.dispose();
		}

		this.frameBatch.dispose();

		for(int i = 0; i < this.batches.length; ++i) {
			this.batches[i].dispose();
		}

		this.map.dispose();
		this.frog.dispose();
		this.pauseScreen.dispose();
		this.passScreen.dispose();
		this.loseScreen.dispose();
		this.trigger.clearSparks();
	}

	@Override
	public final void onResume() {
		this.state = GameState.PLAYING;
		this.show();
	}

	/**
	 * Replays the current level using the existing map and rails, without parsing the level again.
	 */
	@Override
	public final void onRestart() {
		int gold = GameSettings.getInstance().getAvailableGold();
		this.goldText.setValue(gold, true);
		this.state = GameState.PLAYING;
		ScoreCounter.reset();
		this.show();
		ArrayList<Effect> engines = this.board.getTracks();

		for(Effect engine : engines) {
			// Each Effect resets its own rail.
			engine.reset();
		}

		if (this.levelFile.equals("challenge")) {
			;
		}

		this.refreshHud();
		this.frog.reset();
		TweenPool.clearAll();
		this.soundEffects.playSound12();
		this.frog.start();
		// The board goes to STARTING only after the frog has started.
		this.board.setState(EffectState.STARTING);
	}

	@Override
	public final void onMenu() {
		// Stops the looping pool cue started in show before navigating away.
		BirdZumaGame.SOUND_POOL.stop(0);
		this.navigator.ScreenClickEvent("re_menu");
	}

	/**
	 * For example, with levelCount 10, finishing level 10 makes currentLevel 11 and returns to the
	 * mode screen.
	 */
	@Override
	public final void onNextLevel() {
		++this.currentLevel;
		// The next level is loaded in place only while it stays inside the loaded group
		if (this.currentLevel > this.levelCount) {
			this.navigator.returnMode();
		} else if (this.levelGroup != Level.countPages(this.currentLevel)) {
			this.navigator.reloadStage(this.levelFile, this.currentLevel, this.levelCount);
		} else if (this.currentLevel >= this.startLevel + BirdZumaGame.LOAD_SIZE) {
			this.navigator.reloadStage(this.levelFile, this.currentLevel, this.levelCount);
		} else {
			// The finished level's map leaves the input chain, and it and the frog are released.
			this.inputMultiplexer.removeProcessor(this.map.getStageManager());
			this.map.dispose();
			this.frog.dispose();
			// loadLevel also plays the start sound and starts the frog.
			this.loadLevel(this.currentLevel);
			this.inputMultiplexer.addProcessor(this.map.getStageManager());
			// Back to PLAYING, and show reinstalls the multiplexer.
			this.state = GameState.PLAYING;
			this.show();
		}
	}
}
