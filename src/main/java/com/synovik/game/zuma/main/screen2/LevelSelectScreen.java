/*
 * World map screen. Four world images sit on a 480x800 board, and a bouncing marker (pointButton)
 * with a pulsing prompt marks the selected world. Taps go through LevelSelectListener to
 * tryPlaceLevel. A tap on the world under the marker opens its LevelScreen through
 * ScreenSwitchTask once the popup hides; a tap on another playable world moves the marker there
 * and shows that world's progress text. show reads the reached mode and the saved world from
 * GameSettings, untoggles the worlds that mode allows and places the marker on the saved world.
 */
package com.synovik.game.zuma.main.screen2;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.my.ui.core.tool.AssetRegistry;
import com.my.ui.core.tool.ClickActionListener;
import com.my.ui.core.tool.PopupDialog;
import com.my.ui.core.tool.SpriteText;
import com.my.ui.core.tool.UiActions;
import com.my.ui.core.tool.ValueRunnable;
import com.my.ui.core.tool.ViewManager;
import com.my.ui.core.tool.GameSettings;
import com.synovik.game.zuma.main.lev.LevelScreen;
import com.synovik.game.zuma.main.lev.ShopScreen;
import com.synovik.game.zuma.main.lev.ToggleImage;
import com.synovik.game.zuma.main.lib.BirdZumaGame;

import java.util.ArrayList;

public final class LevelSelectScreen implements Screen {
    /**
     * Index i means world i in the listener, in show and in showLevelLabel: 0 forest, 1 desert, 2
     * ice, 3 cloud. Each circle has radius 100.
     */
    ArrayList<Circle> points = new ArrayList();
    /**
     * A single reusable task. tryPlaceLevel sets its value to the chosen LevelScreen just before
     * handing it to the popup, so it always switches to the latest choice.
     */
    ValueRunnable transition = new ScreenSwitchTask(this);
    BirdZumaGame game;
    LevelScreen level1;
    LevelScreen level2;
    LevelScreen level3;
    LevelScreen level4;
    /**
     * LevelSelectListener ignores taps on a toggled world image. Desert, ice and cloud start
     * toggled, and show untoggles them by mode.
     */
    ToggleImage forestMode;
    ToggleImage desertMode;
    ToggleImage iceMode;
    ToggleImage cloudMode;
    PopupDialog backScreen;
    private int lastLevel = 0;
    /**
     * Set from outside through setActive. While it is true, show may move the marker to a newly
     * reached world, and then show clears it.
     */
    private boolean active = false;
    private Stage stage;
    private ShopScreen shopScreen;
    private Image pointButton;
    private Image promptButton;
    private Image backButton;
    private SpriteText progressLabel;
    private Image legendButton;
    private Image lightEffect;

    public LevelSelectScreen(BirdZumaGame game, AssetRegistry assets) {
        ViewManager.getInstance();
        this.stage = ViewManager.createStage();

        this.game = game;

        // One ShopScreen is shared by all four LevelScreens.
        this.shopScreen = new ShopScreen(assets);

        // The listener maps point index 0–3 to level1–level4 in this order.
        this.level1 = new LevelScreen(1, game, this, "stage1", 10, 0, assets, shopScreen);
        this.level2 = new LevelScreen(2, game, this, "stage2", 20, 10, assets, shopScreen);
        this.level3 = new LevelScreen(3, game, this, "stage3", 30, 30, assets, shopScreen);
        this.level4 = new LevelScreen(4, game, this, "stage4", 40, 60, assets, shopScreen);

        Image boardImage = new Image(assets.getSpriteDrawable("Mode"));

        // Forest uses the same drawable for both states, so toggling it changes nothing visible.
        this.forestMode = new ToggleImage(assets.getDrawable("MS", "forest"), assets.getDrawable("MS", "forest"));
        this.desertMode = new ToggleImage(assets.getDrawable("MS", "desert1"), assets.getDrawable("MS", "desert2"));
        this.iceMode = new ToggleImage(assets.getDrawable("MS", "ice1"), assets.getDrawable("MS", "ice2"));
        this.cloudMode = new ToggleImage(assets.getDrawable("MS", "cloud1"), assets.getDrawable("MS", "cloud2"));

        pointButton = new Image(assets.getDrawable("MS", "point"));
        promptButton = new Image(assets.getDrawable("MS", "prompt"));
        backButton = new Image(assets.getDrawable("MS", "back"));

        // With the origin at the centre, any scale or rotation pivots on the button's middle.
        backButton.setPosition(30, 730);
        backButton.setOrigin(backButton.getWidth() / 2, backButton.getHeight() / 2);

        boardImage.setBounds(0, 0, 480, 800);
        this.forestMode.setBounds(21, 122, 374, 285);
        this.desertMode.setBounds(198, 235, 282, 263);
        this.desertMode.setState(true);
        this.iceMode.setBounds(12, 376, 300, 253);
        this.iceMode.setState(true);

        this.cloudMode.setBounds(230, 486, 229, 281);
        this.cloudMode.setState(true);

        // The marker starts on world 0's centre, with the prompt 9 units left and 10 units below
        // it. Later moves place the prompt 10 units lower-left of the centre.
        this.pointButton.setPosition(157, 258);
        this.promptButton.setPosition(148, 248);
        this.promptButton.setOrigin(this.promptButton.getWidth() / 2, this.promptButton.getHeight() / 2);

        // Map positions of the four worlds, used as tap targets
        this.points.add(new Circle(157, 258, 100));
        this.points.add(new Circle(354, 389, 100));
        this.points.add(new Circle(143, 489, 100));
        this.points.add(new Circle(332, 630, 100));

        this.pointButton.addAction(UiActions.bounceUp(this.pointButton));

        // Added to the stage itself, so taps anywhere on the map reach it, in stage coordinates.
        this.stage.addListener(new LevelSelectListener(this));

        this.backButton.addListener(new ClickActionListener(new BackClickCallback(this)));
        this.promptButton.addAction(UiActions.pulseForever());

        // Initial text only; show replaces it through showLevelLabel before the map is seen.
        this.progressLabel = assets.getSpriteFontEntry("test");
        this.progressLabel.setText("11/22", 100, 100);

        // The stage draws actors in insertion order, so later actors cover earlier ones: the board
        // is at the back and forest sits above the other worlds.
        this.stage.addActor(boardImage);
        this.stage.addActor(this.cloudMode);
        this.stage.addActor(this.iceMode);
        this.stage.addActor(this.desertMode);
        this.stage.addActor(this.forestMode);
        this.stage.addActor(this.promptButton);
        this.stage.addActor(this.pointButton);
        this.stage.addActor(this.backButton);
        this.stage.addActor(this.progressLabel);


        this.legendButton = assets.createImage("legend");
        this.legendButton.addListener(new LegendSignInListener(this));
        this.lightEffect = assets.createImage("light");

        this.stage.addActor(this.lightEffect);
        this.stage.addActor(this.legendButton);

        this.legendButton.addAction(UiActions.throbForever());

        // Swings between +30 and -30 degrees, 4.2 s each way, forever.
        lightEffect.addAction(Actions.forever(Actions.sequence(Actions.rotateTo(30.0F, 4.2F, null), Actions.rotateTo(-30.0F, 4.2F, null))));

        // Both are centred on (140, 675); the light was added first, so it is drawn behind the
        // button.
        this.legendButton.setPosition(140, 390 + 285, Align.center);
        this.lightEffect.setPosition(140, 390 + 285, Align.center);

        // Added after every other actor, so the popup is drawn above all of them.
        this.backScreen = new PopupDialog(assets.getSprite("sprite", "BackScreen"));

        this.stage.addActor(this.backScreen);
        this.backScreen.setOnHide(new BackRunnable(this));
        this.backScreen.setOnShow(new EmptyRunnable(this));
    }

    /**
     * The marker counts as on this world when a 5-unit circle at its position overlaps the
     * 100-unit world circle, that is, when it is within 105 units of the centre. Example: with the
     * marker at (157, 258), a tap on world 0 gives distance 0, so the popup hides and
     * ScreenSwitchTask then opens level1. A tap on world 1 at (354, 389) gives about 236, so the
     * marker moves there instead.
     */
    public final void tryPlaceLevel(Circle point, LevelScreen level) {
        if (Intersector.overlaps(point, new Circle(this.pointButton.getX(), this.pointButton.getY(), 5.0F))) {
            this.transition.setValue(level);
            this.backScreen.hidePopupThen(this.transition);
            BirdZumaGame.SOUND_POOL.play(18);
        } else {
            // Tapping another playable world only moves the marker; a second tap on that world
            // opens its level.
            animateTo(point, 0.01F, level.getWorldIndex() - 1);
        }
    }

    /**
     * Indexes outside 0–3 match no case and leave the previous text in place.
     */
    private void showLevelLabel(int index) {
        switch (index) {
            case 0:
                this.progressLabel.setText(this.level1.getProgressText(), 1.0F, 1.0F);
                break;
            case 1:
                this.progressLabel.setText(this.level2.getProgressText(), 1.0F, 1.0F);
                break;
            case 2:
                this.progressLabel.setText(this.level3.getProgressText(), 1.0F, 1.0F);
                break;
            case 3:
                this.progressLabel.setText(this.level4.getProgressText(), 1.0F, 1.0F);
                break;
        }
    }

    /**
     * Running actions are cleared first, so a new move replaces one in progress. After the delay,
     * the marker slides to the centre in 0.3 s and then bounces there, while the prompt slides 10
     * units lower-left of it and pulses again. The label moves at once to 20 units left and 40
     * units below the centre, for example (137, 218) for world 0.
     */
    private void animateTo(Circle point, float delay, int index) {
        this.pointButton.clearActions();
        showLevelLabel(index);
        this.progressLabel.setTextPosition(point.x - 20.0F, point.y - 40.0F);
        this.pointButton.addAction(Actions.sequence(Actions.delay(delay), Actions.moveTo(point.x, point.y, 0.3F, null), UiActions.bounceAt(point.x, point.y)));
        this.promptButton.clearActions();

        this.promptButton.addAction(Actions.sequence(Actions.delay(delay), Actions.moveTo(point.x - 10f, point.y - 10f, 0.3F, null), UiActions.pulseForever()));

    }

    /**
     * The legend button and light follow the static SHOW_DEV_AD flag, which is checked every
     * frame, so a change takes effect while the map is shown. Visibility is set only when it
     * differs from the flag.
     */
    @Override
    public final void render(float delta) {
        this.stage.act(delta);
        this.stage.draw();

        if (BirdZumaGame.SHOW_DEV_AD) {
            if (!this.legendButton.isVisible()) {
                this.legendButton.setVisible(true);
                this.lightEffect.setVisible(true);
            }

        }
        if ((!BirdZumaGame.SHOW_DEV_AD) && (this.legendButton.isVisible())) {
            this.legendButton.setVisible(false);
            this.lightEffect.setVisible(false);
        }
    }

    @Override
    public final void resize(int width, int height) {
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public final void show() {
        this.backScreen.showPopupQuick();
        com.badlogic.gdx.Gdx.input.setInputProcessor(this.stage);
        int level = GameSettings.getInstance().getMode();
        int selected = GameSettings.getInstance().getSelectedWorld();
        // Mode frees worlds cumulatively: 0 frees forest, 1 adds desert, 2 adds ice, 3 adds cloud.
        // Nothing is re-toggled here, so worlds freed on an earlier show stay free.
        if (level >= 0) {
            this.forestMode.setState(false);
        }
        if (level > 0) {
            this.desertMode.setState(false);
        }
        if (level >= 2) {
            this.iceMode.setState(false);
        }
        if (level >= 3) {
            this.cloudMode.setState(false);
        }

        // The saved world must be 0–3, or get throws.
        Circle point = this.points.get(selected);

        // The marker snaps without animation to the saved world, replacing any move still running
        // from before.
        this.pointButton.clearActions();
        this.promptButton.clearActions();

        showLevelLabel(selected);
        this.progressLabel.setTextPosition(point.x - 20.0F, point.y - 40.0F);
        this.pointButton.setPosition(point.x, point.y);
        this.promptButton.setPosition(point.x - 10.0F, point.y - 10.0F);
        this.pointButton.addAction(UiActions.bounceAt(point.x, point.y));
        this.promptButton.addAction(UiActions.pulseForever());
        // A newly unlocked world moves the marker there once
        if ((selected != level) && (this.active) && (level >= 0) && (level < 4)) {
            // Example: saved world 0, mode 1 and active true. The marker slides to desert after
            // 0.33 s, desert is saved as selected and active is cleared, so the next show leaves
            // the marker where it is.
            animateTo(this.points.get(level), 0.33F, level);
            GameSettings.getInstance().setSelectedWorld(level);
            this.active = false;
        }
        this.lastLevel = level;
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
        this.stage.dispose();
    }
}
