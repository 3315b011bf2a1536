/*
 * Runs one play screen of a ball-rolling level: the constructor builds the HUD and calls
 * initLevel, which creates the frog, a path renderer and one roll engine per path. Each render
 * call first updates the game (only while the state is gaming), then draws the balls, path layers,
 * frog, HUD and any overlay panel. Touches go through the input chain to the listener below, which
 * hits the pause and item buttons or aims and shoots the frog. The panel callbacks move the state
 * between gaming, pause, pass and gameback, and they restart, advance or leave the level. The
 * panels come only from setPanels, so it must run before anything shows one.
 */
package com.synovik.game.zuma.main.screen2;

import com.badlogic.gdx.math.Vector3;
import com.my.ui.core.tool.MiniProgress;
import com.my.ui.core.tool.SpriteFontShowType;
import com.synovik.game.zuma.lib.ball.ZFQBall;
import com.synovik.game.zuma.lib.engine.ZFQRollEngine;
import com.synovik.game.zuma.lib.frog.ZFQFrog;

import game.core.Assets;
import game.core.BackFrameManager;
import game.core.BallFactory;
import game.core.DefaultBallFactory;
import game.core.DrawBatch;
import game.core.Effect;
import game.core.EffectSystem;
import game.core.EngineManager;
import game.core.FrogConfig;
import game.core.GameBackPanel;
import game.core.GameCamera;
import game.core.GameContext;
import game.core.GameGlobals;
import game.core.GameSprite;
import game.core.GameView;
import game.core.HitTest;
import game.core.IconButton;
import game.core.InputChain;
import game.core.ItemButton;
import game.core.ItemEffects;
import game.core.LevelBundle;
import game.core.LevelData;
import game.core.LevelInfo;
import game.core.LevelLoader;
import game.core.NumberLabel;
import game.core.PanelListener;
import game.core.PassPanel;
import game.core.PathRenderer;
import game.core.PausePanel;
import game.core.Platform;
import game.core.PlayerData;
import game.core.PressButton;
import game.core.RollPath;
import game.core.ScoreKeeper;
import game.core.ScreenNavigator;
import game.core.SmoothCounter;
import game.core.TouchAdapter;
import game.core.TouchListener;
import game.core.Trajectory;

import java.util.ArrayList;
import java.util.LinkedList;

public class ZFQGameScreen implements PanelListener, GameView {

    /**
     * Render updates the game only in gaming; the other values only choose which panel is drawn
     * over the frozen scene, and gameover draws none.
     */
    enum GAME_STATE {
        gameover, pause, gaming, pass, gameback
    }

    private ZFQFrog frog;
    private LevelInfo levelInfo;

    private GameBackPanel gameBackPanel;

    private PassPanel passPanel;
    private PausePanel pausePanel;

    /**
     * One batch per index handed to the engines' layered draw; the frog's draw takes the whole
     * array.
     */
    private DrawBatch[] ballBatches = new DrawBatch[6];
    private LevelData levelData;

    private ItemButton fireButton;
    private ItemButton lightButton;
    private ItemButton sunButton;
    private NumberLabel goldLabel;
    private NumberLabel levelFont;
    private NumberLabel scoreLabel;

    private GameSprite shadow;
    private GameCamera camera;
    private ItemEffects shooter;
    private MiniProgress progressBar;
    private PressButton pauseButton;
    /**
     * Holds every roll engine of the current level; initLevel clears and refills it, and its
     * combined state decides game over or pass.
     */
    private EngineManager engineManager = new EngineManager();
    private Assets resources;
    private PathRenderer rollRenderer;

    private Assets atlas;
    private GAME_STATE state = GAME_STATE.gaming;
    /**
     * Sum of the total sizes of all ball queues, computed in initLevel and used as the progress
     * bar's maximum.
     */
    private int ballCount = 0;
    private ScreenNavigator screenNavigator;
    private String mode;
    private int endLevel;
    private int startLevel;
    private Trajectory trajectory;
    private int currentLevel;
    /**
     * Stage index of the start level; onNextLevel compares the next level's stage index against
     * it.
     */
    private int stageGroup = 0;

    private DrawBatch frameBatch;
    /**
     * Recomputed each gaming frame as the sum of the remaining balls in every queue.
     */
    private int remainingBalls = 0;
    private BallFactory ballFactory;

    private LevelBundle levelBundle;

    private InputChain inputMultiplexer;

    /**
     * Moves the value shown on the progress bar toward remainingBalls; resetHud resets it for each
     * level or restart.
     */
    private SmoothCounter progressCounter = new SmoothCounter(4);

    public ZFQGameScreen(ScreenNavigator screenNavigator, Assets atlas, Assets resources,
                         int startLevel, int endLevel, String mode) {
        this.levelBundle = new LevelBundle(atlas);
        this.screenNavigator = screenNavigator;
        this.startLevel = startLevel;
        this.endLevel = endLevel;
        this.resources = resources;
        this.mode = mode;

        camera = GameContext.getInstance().getCamera();
        // Fixed for the life of this screen; onNextLevel starts a new game once the stage index
        // differs.
        this.stageGroup = LevelData.getStageIndex(startLevel);

        // All six ball batches use the camera's projection.
        for (int i = 0; i < ballBatches.length; i++) {
            ballBatches[i] = new DrawBatch(200);
            ballBatches[i].setProjection(camera.projection);
        }
        inputMultiplexer = new InputChain();
        this.atlas = atlas;
        goldLabel = atlas.createLabel("SMF");
        levelFont = atlas.createLabel("SSF");
        scoreLabel = atlas.createLabel("SSF");
        frameBatch = new DrawBatch(100);

        // The three item buttons sit 85 units apart on y 80 (fire at 230, light at 315, sun at
        // 400), and their prices match the amounts touchUp spends: 1000, 1200 and 1500.
        IconButton.Style param = new IconButton.Style();
        param.image = atlas.findRegion("stage", "fire");
        param.altImage = atlas.findRegion("stage", "fire1");
        fireButton = new ItemButton(param);
        fireButton.setPosition(230, 80);
        fireButton.setPrice(1000);

        float nextButtonPositionX = 230 + 85;
        param = new IconButton.Style();
        param.image = atlas.findRegion("stage", "light2");
        param.altImage = atlas.findRegion("stage", "light1");
        lightButton = new ItemButton(param);
        lightButton.setPosition(nextButtonPositionX, 80);
        lightButton.setPrice(1200);

        param = new IconButton.Style();
        param.image = atlas.findRegion("stage", "sun2");
        param.altImage = atlas.findRegion("stage", "sun1");
        sunButton = new ItemButton(param);
        nextButtonPositionX += 85;
        sunButton.setPosition(nextButtonPositionX, 80);
        sunButton.setPrice(1500);

        shadow = atlas.createSprite("stage", "shadow");
        shadow.setPosition(0, 800 - shadow.getHeight());

        // Copies the player's selection into FrogConfig so that initLevel's
        // frog.setConfig(getSelected()) picks it up.
        int gold = PlayerData.getInstance().getSelection();
        FrogConfig.getInstance().setSelection(gold);

        progressBar = new MiniProgress(atlas.createSprite("stage", "progress1"),
                atlas.createSprite("stage", "progress2"));
        progressBar.setShowLabel(false);
        progressBar.setIcon(atlas.createSprite("stage", "bird"));
        progressBar.getIcon().setY(756);
        progressBar.getIcon().setX(146);

        pauseButton = new PressButton(atlas.createSprite("stage", "pause1"));
        // A second sprite is drawn as the pressed form of the pause button, placed slightly offset
        // from it (420,740 against 415,752).
        PressButton pauseButton1 = new PressButton(atlas.createSprite("stage", "pause1"));

        pauseButton.setPressedButton(pauseButton1);

        ballFactory = new DefaultBallFactory();
        shooter = new ItemEffects(this.resources);

        trajectory = new Trajectory(shooter);
        currentLevel = startLevel;
        // Must come before the input chain is filled, because initLevel creates rollRenderer,
        // whose processor is added just below.
        initLevel(startLevel);

        ZFQBall.sharedHelper = ballFactory;

        // The screen's own listener goes into the chain ahead of the path renderer's processor.
        inputMultiplexer.addProcessor(this.inputListener);
        inputMultiplexer.addProcessor(rollRenderer.getInputProcessor());

        pauseButton.setPosition(415, 752);
        pauseButton1.setPosition(420, 740);

        scoreLabel.setPosition(5, 754);
        scoreLabel.setIcon(atlas.createSprite("stage", "score"), SpriteFontShowType.LEFT);

        goldLabel.setPosition(180, 754);
        goldLabel.setIcon(atlas.createSprite("stage", "gold"), SpriteFontShowType.LEFT);

        progressBar.setLayout(20, 95, 7, 9, 121, 45);
        levelFont.setPosition(30, 130);
        levelFont.center();
        levelFont.setIcon(atlas.createSprite("stage", "lv"), SpriteFontShowType.LEFT);
    }

    private void pauseGame() {
        state = GAME_STATE.pause;
        pausePanel.show();
    }

    private void enterGameBack() {
        state = GAME_STATE.gameback;
        gameBackPanel.show();
    }

    @Override
    public void show() {
        // Installs this screen's input chain; resume, restart and next-level paths call show again
        // to take input back from a panel.
        Platform.input.setInputProcessor(this.inputMultiplexer);
        if (GameGlobals.overlay != null) {
            GameGlobals.overlay.hide();
        }

        GameGlobals.audio.playMusic(0);
    }

    /**
     * Set by touchDown when a press starts on the frog. touchDragged does not aim while it is set,
     * and touchUp then swaps balls if the release is still on the frog, or aims and shoots if it
     * is not.
     */
    boolean blockedInput = false;

    /**
     * The first block updates only while gaming. Everything after it draws in every state, so the
     * scene stays visible behind the panels.
     */
    @Override
    public void render(float deltaTime) {
        ArrayList<ZFQRollEngine> engines = engineManager.getEngines();
        if (state == GAME_STATE.gaming) {
            progressBar.update(deltaTime);
            trajectory.update(deltaTime);
            frog.update(deltaTime);
            goldLabel.update();
            this.engineManager.update(deltaTime);
            // The items of effect layer 7 are handed to every engine before that engine updates.
            LinkedList<Effect> balls = EffectSystem.getLayer(7).getItems();
            remainingBalls = 0;
            for (int i = 0; i < engines.size(); i++) {
                engines.get(i).setEffects(balls);
                engines.get(i).update(deltaTime);
                // For example, two paths with 12 and 8 balls left give remainingBalls 20.
                remainingBalls += engines.get(i).getBallQueue().getRemaining();
            }

            // The bar shows the smoothed count, not the raw sum.
            int realBalls = progressCounter.step(deltaTime, remainingBalls);
            progressBar.setValue(realBalls);

            EffectSystem.update(deltaTime);

            scoreLabel.setNumber(ScoreKeeper.getScore());

            // Game over and pass are only acted on after the effects have settled. Both cases open
            // the pass panel, with a win flag, and showPassScreen sets the state to pass, so this
            // block stops running on later frames and the panel is shown once.
            if (engineManager.getState() == ZFQRollEngine.EngineStateEx.GameOverState && EffectSystem.isSettled(10)) {
                if (state != GAME_STATE.gameover) {
                    showPassScreen(false);
                }
            }
            if (engineManager.getState() == ZFQRollEngine.EngineStateEx.GamePassState && EffectSystem.isSettled(10)) {
                if (state != GAME_STATE.pass) {
                    showPassScreen(true);
                }
            }
        }

        // The camera and HUD projection are refreshed every frame whatever the state.
        camera.update();

        frameBatch.setProjection(camera.projection);

        rollRenderer.update(deltaTime);

        // First pass: each engine draws into batch 0 alone.
        ballBatches[0].begin();
        for (int i = 0; i < engines.size(); i++) {
            engines.get(i).draw(ballBatches[0]);
        }
        ballBatches[0].end();

        // Two layered passes, each over all six batches. The path's middle layer is drawn between
        // the passes and its top layer after both, so the path's layers interleave with the balls.
        for (int j = 1; j <= 2; j++) {
            for (int i = 0; i < ballBatches.length; i++) {
                ballBatches[i].begin();
                for (int k = 0; k < engines.size(); k++) {
                    engines.get(k).draw(ballBatches[i], j, i, deltaTime);
                }
                ballBatches[i].end();
            }
            if (j == 1) {
                rollRenderer.drawMiddle();
            }
        }
        rollRenderer.drawTop();

        frog.draw(ballBatches, deltaTime);

        frameBatch.begin();
        frameBatch.enableBlending();

        shadow.draw(frameBatch);
        progressBar.draw(frameBatch);
        pauseButton.draw(frameBatch);

        // The buttons are updated with the current gold every frame, also while paused or when a
        // panel is up.
        int golds = PlayerData.getInstance().getGold();

        fireButton.update(deltaTime, golds);
        lightButton.update(deltaTime, golds);
        sunButton.update(deltaTime, golds);
        fireButton.draw(frameBatch, 1);
        lightButton.draw(frameBatch, 1);
        sunButton.draw(frameBatch, 1);
        levelFont.draw(frameBatch);
        scoreLabel.draw(frameBatch);
        goldLabel.draw(frameBatch);
        EffectSystem.draw(frameBatch);
        frameBatch.end();

        // Overlay panels draw last, over the HUD.
        if (state == GAME_STATE.pause) {
            pausePanel.render(deltaTime);
        } else if (state == GAME_STATE.gameover) {//Game over pause

        } else if (state == (GAME_STATE.gameback)) {
            gameBackPanel.render(deltaTime);
        } else if (state == (GAME_STATE.pass)) {
            passPanel.render(deltaTime);
        }
    }

    /**
     * Sets the static ZFQBall.defaultLevel, which is shared by all balls, from the loaded level
     * info.
     */
    public void loadLevelData(int level) {
        levelInfo = LevelLoader.load(level, mode);
        ZFQBall.defaultLevel = levelInfo.getDefaultLevel();
        levelData = new LevelData(level);
    }

    /**
     * Each handler unprojects screen coordinates through the camera into world space before its
     * hit tests.
     */
    private final TouchListener inputListener = new TouchAdapter() {

        @Override
        public boolean keyDown(int keycode) {
            return super.keyDown(keycode);
        }

        @Override
        public boolean touchDragged(int screenX, int screenY, int pointer) {//touchDragged
            boolean consumed = false;
            Vector3 position = new Vector3();
            position.set(screenX, screenY, 0);
            camera.unproject(position);
            // Dragging onto the pause button only shows it pressed; the pause itself happens on
            // touch up.
            if (HitTest.contains(position, pauseButton.getBounds())) {
                pauseButton.press();
            } else if (!blockedInput) {
                frog.aim(position);
                consumed = super.touchDragged(screenX, screenY, pointer);
            }
            return consumed;
        }

        // Always returns false; the item buttons only act on touch up.
        @Override
        public boolean touchDown(int screenX, int screenY, int pointer, int button) {
            //touchdown event
            Vector3 position = new Vector3();
            position.set(screenX, screenY, 0);
            camera.unproject(position);
            if (HitTest.contains(position, pauseButton.getBounds())) {
                pauseButton.press();
            } else if (HitTest.contains(position, fireButton.getBounds())
                    || HitTest.contains(position, lightButton.getBounds())
                    || HitTest.contains(position, sunButton.getBounds())) {
                // item buttons react on touch up
            } else {
                // A press that starts on the frog blocks aiming until the release, so it can act
                // as a ball swap.
                if (frog.isTouched(position.x, position.y)) {
                    blockedInput = true;
                } else {
                    blockedInput = false;
                    frog.aim(position);
                }
            }
            return false;
        }

        @Override
        public boolean touchUp(int x, int y, int pointer, int button) {
            //touchup
            Vector3 position = new Vector3();
            position.set(x, y, 0);
            camera.unproject(position);
            // The pressed look is cleared on every release; pausing needs the release to land
            // inside the button.
            pauseButton.release();
            boolean consumed = true;
            if (HitTest.contains(position, pauseButton.getBounds())) {
                pauseGame();
                GameGlobals.audio.playSound(18);
            } else if (HitTest.contains(position, fireButton.getBounds()) && !fireButton.isCoolingDown()) {
                if (PlayerData.getInstance().spendGold(1000)) {
                    shooter.useFire(engineManager);
                    goldLabel.setValue(PlayerData.getInstance().getGold(), true);
                    fireButton.resetCooldown();
                }
            } else if (HitTest.contains(position, lightButton.getBounds()) && !lightButton.isCoolingDown()) {
                if (PlayerData.getInstance().spendGold(1200)) {
                    shooter.useLightning(engineManager);
                    goldLabel.setValue(PlayerData.getInstance().getGold(), true);
                    lightButton.resetCooldown();
                }
            } else if (HitTest.contains(position, sunButton.getBounds()) && !sunButton.isCoolingDown()) {
                if (PlayerData.getInstance().spendGold(1500)) {
                    // Runs once, with index 0, centred at 240,400.
                    for (int i = 0; i < 1; i++) {
                        shooter.useSun(240, 400, i, engineManager);
                        GameGlobals.audio.playSound(22);
                    }
                    goldLabel.setValue(PlayerData.getInstance().getGold(), true);
                    sunButton.resetCooldown();
                }
            } else {
                // The press started on the frog: releasing on it swaps balls and reports the touch
                // unconsumed, and releasing elsewhere shoots.
                if (blockedInput) {
                    if (frog.isTouched(position.x, position.y)) {
                        frog.swapBalls();
                        consumed = false;
                    } else {
                        frog.aim(position);
                        frog.shoot(position);
                        consumed = super.touchUp(x, y, pointer, button);
                    }
                } else {
                    frog.aim(position);
                    frog.shoot(position);
                    consumed = super.touchUp(x, y, pointer, button);
                }
            }
            return consumed;
        }
    };

    @Override
    public void resize(int arg0, int arg1) {
    }

    /**
     * Only the three panels are kept; the frame manager is not stored.
     */
    public void setPanels(BackFrameManager backFrameManager, GameBackPanel gameBackPanel,
                                      PausePanel pausePanel, PassPanel passPanel) {
        this.pausePanel = pausePanel;
        this.passPanel = passPanel;
        this.gameBackPanel = gameBackPanel;
    }

    /**
     * The bar's maximum comes from ballCount, so initLevel must have summed the queues before
     * calling this.
     */
    public void resetHud(boolean hasCoin) {
        progressCounter.reset();
        progressBar.setMax(this.ballCount);
        progressBar.setState(MiniProgress.PROGRESS_STATE.ANIMATION);
        fireButton.resetCooldown();
        lightButton.resetCooldown();
        sunButton.resetCooldown();
    }

    /**
     * Toggles between gaming and pause; leaving pause goes back through show to reinstall input
     * and restart the music.
     */
    @Override
    public void pause() {
        if (state == GAME_STATE.gaming) {
            state = GAME_STATE.pause;
            pausePanel.show();
        } else if (state == GAME_STATE.pause) {
            state = GAME_STATE.gaming;
            show();
        }
    }

    /**
     * Order matters: the effects are cleared, the level data is loaded (which sets levelInfo and
     * levelData), the frog is built and wired, and the engine list is emptied before one engine
     * per path is added. The factory and score are then reset, the frog starts and the HUD is
     * reset.
     */
    public void initLevel(int level) {
        EffectSystem.clear();
        loadLevelData(level);
        levelFont.setValue(levelData.getDisplayNumber(), false);
        frog = levelData.createFrog();
        frog.setCamera(camera);
        frog.setAssets(resources);
        frog.setConfig(FrogConfig.getInstance().getSelected());
        frog.setEngineManager(engineManager);
        frog.setBallFactory(ballFactory);
        frog.setItemEffects(shooter);
        // Empties the engine list before the new paths' engines are added, so engines from an
        // earlier level do not carry over.
        engineManager.clear();
        int gold = PlayerData.getInstance().getGold();
        goldLabel.setValue(gold, true);

        ArrayList<RollPath> rollins = levelData.createPaths(level);
        // A new renderer replaces the old one on each call; callers that already added the old
        // renderer's processor to the input chain must swap it themselves, as onNextLevel does.
        rollRenderer = new PathRenderer(this, camera, atlas,
                this.levelData.getMapData());
        ballCount = 0;

        boolean hasCoin = this.mode.equals("challenge");
        for (RollPath roller : rollins) {
            // Every path gets the level's roll speed and the number of paths in the level.
            roller.setRollSpeed(this.levelInfo.getRollSpeed());
            roller.setPathCount(rollins.size());
            ZFQRollEngine engine = new ZFQRollEngine(
                    roller, this.frog, this.ballFactory,
                    this.shooter, this.engineManager,
                    this.levelInfo.getBallKinds(), atlas.createSprite("stage", "intostar"));
            engine.setListener(this);
            this.engineManager.add(engine);
            // For example, two paths whose queues hold 40 and 30 balls give ballCount 70.
            ballCount += engine.getBallQueue().getTotal();
            rollRenderer.addPath(roller);
        }

        ballFactory.reset();
        ScoreKeeper.reset();

        ballFactory.prepare();
        EffectSystem.getDefault().reset();
        // The frog starts only after its engines and the ball factory are ready.
        frog.start();

        resetHud(hasCoin);
    }

    /**
     * Win and loss both use the pass panel; the state pass stops the game updates and makes render
     * draw this panel.
     */
    public void showPassScreen(boolean win) {
        state = GAME_STATE.pass;
        passPanel.setLevel(currentLevel);
        passPanel.setLevelInfo(this.levelInfo);
        passPanel.setEndLevel(endLevel);
        passPanel.setBundle(levelBundle);
        passPanel.setWin(win);
        passPanel.setPassData(levelData.getPassData());
        passPanel.show();
    }

    @Override
    public void resume() {
        GameGlobals.audio.playMusic(0);
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
        ArrayList<ZFQRollEngine> engines = this.engineManager.getEngines();
        for (ZFQRollEngine roller : engines) {
            roller.dispose();
        }

        frameBatch.dispose();
        for (int i = 0; i < ballBatches.length; i++) {
            ballBatches[i].dispose();
        }

        rollRenderer.dispose();
        frog.dispose();

        pausePanel.dispose();
        passPanel.dispose();

        shooter.dispose();
    }

    @Override
    public void onDismiss() {

    }

    /**
     * Returns from the pause panel to play.
     */
    @Override
    public void onResume() {
        state = GAME_STATE.gaming;
        show();
    }

    /**
     * Restarts the existing engines in place instead of rebuilding them through initLevel. The
     * gold label and score are reset first, and the engine state is set to TitleState last, after
     * the frog has started.
     */
    @Override
    public void onRestart() {
        int gold = PlayerData.getInstance().getGold();
        goldLabel.setValue(gold, true);

        state = GAME_STATE.gaming;
        ScoreKeeper.reset();
        show();
        ArrayList<ZFQRollEngine> engines = this.engineManager.getEngines();
        for (ZFQRollEngine engine : engines) {
            engine.restart();
        }
        boolean hasCoin = this.mode.equals("challenge");
        resetHud(hasCoin);
        frog.reset();
        EffectSystem.clear();
        ballFactory.reset();
        frog.start();
        engineManager.setState(ZFQRollEngine.EngineStateEx.TitleState);
    }

    @Override
    public void onBackToMenu() {
        GameGlobals.audio.stopMusic(0);
        screenNavigator.showScreen("re_menu");
    }

    /**
     * For example, with startLevel 5 and levelsPerRound 3, levels 6 and 7 load in this screen if
     * their stage index matches, and reaching 8 starts a new game through the navigator. Going
     * past endLevel shows the finish screen.
     */
    @Override
    public void onNextLevel() {
        currentLevel++;
        if (currentLevel > endLevel) {
            screenNavigator.showFinish();
        } else {
            int newStageIndex = LevelData.getStageIndex(currentLevel);
            if (this.stageGroup != newStageIndex) {
                this.screenNavigator.startGame(this.mode, this.currentLevel,
                        this.endLevel);
            } else {
                if (currentLevel >= startLevel + GameGlobals.levelsPerRound) {
                    screenNavigator.startGame(this.mode, this.currentLevel,
                            this.endLevel);
                } else {
                    // The finished level's renderer leaves the input chain; initLevel also starts
                    // the new frog.
                    inputMultiplexer.removeProcessor(rollRenderer.getInputProcessor());
                    initLevel(currentLevel);
                    inputMultiplexer.addProcessor(rollRenderer.getInputProcessor());
                    // Runs after initLevel's own reset and prepare of the factory.
                    ballFactory.reset();
                    state = GAME_STATE.gaming;
                    show();
                }
            }
        }
    }

    @Override
    public void onGameBack() {
        enterGameBack();
    }

    @Override
    public void onFail() {
        showPassScreen(false);
    }

    /**
     * Back to gaming with the engines in GameBackState. It reinstalls the input chain directly, so
     * unlike show it does not hide the overlay or start the music.
     */
    public void resumeGaming(){
        state = GAME_STATE.gaming;
        engineManager.setState(ZFQRollEngine.EngineStateEx.GameBackState);
        Platform.input.setInputProcessor(this.inputMultiplexer);
    }
}
