/*
 * Level-select screen for one stage: a scrollable list of LevelButton rows over a world
 * background, with back and shop buttons, a gold counter and a popup. The constructor stores its
 * arguments and builds the whole stage once. show runs on every display; it unlocks rows, updates
 * stars and scores, and refreshes the gold label from GameSettings. Taps on rows go through
 * LevelClickListener. The back button goes through ReturnCallback, which hides the popup and then
 * switches to nextScreen. The shop button goes through ShopCallback, which sets shopOpen so that
 * render draws the shop screen over this one.
 */
package com.synovik.game.zuma.main.lev;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.my.ui.core.tool.Align;
import com.my.ui.core.tool.AssetRegistry;
import com.my.ui.core.tool.ClickActionListener;
import com.my.ui.core.tool.GameSettings;
import com.my.ui.core.tool.NumberWidget;
import com.my.ui.core.tool.PopupDialog;
import com.my.ui.core.tool.ViewManager;
import com.synovik.game.zuma.lib.level.Level;
import com.synovik.game.zuma.main.lib.BirdZumaGame;

import java.util.ArrayList;

public final class LevelScreen implements Screen {
    private int worldIndex;
    private Table levelTable;
    private ScrollPane scrollPane;
    private NumberWidget goldLabel;
    /**
     * Copied into the static Level.levelBase each time show runs.
     */
    private int levelBase;
    /**
     * Used for the XML path data/<name>.xml, for the GameSettings keys of scores and stars, and as
     * the title sprite name.
     */
    String stageName;
    int levelCount;
    PopupDialog backScreen;
    Screen nextScreen;
    private AssetRegistry config;
    private Stage stageUi;
    private ArrayList<LevelButton> levelButtons = new ArrayList<LevelButton>();
    /**
     * show displays the popup while this is true, and show itself only ever writes true, so the
     * popup appears on each show unless other code clears the flag.
     */
    boolean firstShow = true;
    BirdZumaGame game;
    boolean shopOpen = false;
    ShopScreen shopScreen;

    public LevelScreen(int worldIndex, BirdZumaGame game,
                       Screen nextScreen, String name, int number,
                       int levelBase, AssetRegistry levelLoader, ShopScreen shopScreen) {
        this.shopScreen = shopScreen;
        this.game = game;
        this.levelBase = levelBase;
        this.worldIndex = worldIndex;
        this.stageName = name;
        this.levelCount = number;
        this.nextScreen = nextScreen;
        this.config = levelLoader;

        // The stage must exist, and config must be assigned, before buildUi, which reads both.
        stageUi = ViewManager.getInstance().createStage();
        buildUi();
    }

    private void buildUi() {
        levelTable = new Table();
        levelTable.row();
        levelTable.add()
                .height(20f);
        levelTable.row();

        // scores holds per-level values from the stage XML and stars holds the saved star counts.
        // Both are indexed by level in the loop below, so each needs at least levelCount entries,
        // or the loop throws ArrayIndexOutOfBoundsException.
        int[] scores = LevelParser.loadLevelScores(
                Gdx.files.internal("data/"
                        + stageName + ".xml"), levelCount);
        int[] stars = GameSettings.getInstance().getIntArray(
                stageName + "star");
        com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle levelButtonStyle = new com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle();
        levelButtonStyle.up = config.getDrawable("LEV", "star2");
        levelButtonStyle.checked = config.getDrawable("LEV", "star1");

        // Each row gets its own listener and label widgets. layout runs after the labels are set,
        // and setSelected(false) starts every row locked until show unlocks it. An empty
        // 2-unit-high cell is added between rows.
        for (int level = 0; level < levelCount; level++) {
            LevelButton levelButton = new LevelButton(levelButtonStyle);
            levelButtons.add(levelButton);
            levelButton.addListener(new LevelClickListener(this));
            levelButton.setTouchable(Touchable.enabled);
            levelButton.setNormalBackground(config.getDrawable(
                    "LEV", "lock"));
            levelButton.setSelectedBackground(config
                    .getDrawable("LEV", "open"));
            // This background lasts only until setSelected(false) below, which always sets either
            // the selected or the normal background.
            levelButton.setBackground(new ShopRegionActor(config.getSprite("LEV", "open"),
                    config.getSprite("LEV", "lock")));
            NumberWidget levelnumber = config.createFontView("LevelS")
                    .withAlign(Align.CENTER);
            levelButton.setLevelLabel(levelnumber);
            levelButton.setStars(stars[level]);
            NumberWidget score = config.createFontView("ScoreS")
                    .withAlign(Align.CENTER);
            // The visible score starts at 0, and show replaces it with the saved score; the extra
            // label holds the value read from the XML.
            score.setValue(0, false);
            levelButton.setScoreLabel(score);
            NumberWidget extra = config.createFontView("ScoreS")
                    .withAlign(Align.CENTER);
            extra.setValue(scores[level], false);
            levelButton.setExtraLabel(extra);
            levelButton.setLevelNumber(level + 1);
            levelButton.layout();
            levelButton.setSelected(false);
            levelTable.add(levelButton);

            levelTable.row();
            levelTable.add()
                    .height(2);
            levelTable.row();
        }

        // The scroll pane gets 650 of the root's 800 units of height and is aligned to the bottom,
        // leaving the top strip for the header image, the buttons and the gold counter.
        scrollPane = new ScrollPane(
                levelTable);
        Table rootGroup = new Table();
        rootGroup.setBackground(config.getSpriteDrawable("L" + this.worldIndex));
        rootGroup.setWidth(480);
        rootGroup.setHeight(800);
        rootGroup.add(scrollPane)
                .height(650f)
                .bottom();
        rootGroup.row();
        stageUi.addActor(rootGroup);
        Image top = new Image(
                config.getSprite("LEV", "top"));
        // Sits 12 units below the top edge of the 800-unit layout.
        top.setPosition(7.5f, 800 - top.getHeight()
                - 12f);
        stageUi.addActor(top);
        Image title = new Image(
                config.getSprite("LEV", this.stageName));
        title.setPosition(0, 0);
        stageUi.addActor(title);
        Image backButton = new Image(
                config.getSprite("LEV", "return"));
        backButton.setPosition(30, 728);
        backButton.setOrigin(backButton.getWidth() / 2, backButton.getHeight() / 2);
        stageUi.addActor(backButton);

        // called when back button pressed
        backButton.addListener(new ClickActionListener(
                new ReturnCallback(this)));
        Image shop = new Image(
                config.getSprite("LEV", "shop"));
        shop.setPosition(382, 722);
        shop.setOrigin(shop.getWidth() / 2, shop.getHeight() / 2);
        stageUi.addActor(shop);

        // called when shop button pressed
        shop.addListener(new ClickActionListener(
                new ShopCallback(this)));
        this.goldLabel = config.createFontView("MoneyS");
        this.goldLabel
                .setImage(config.getSprite("LEV", "gold"), Align.LEFT);
        this.goldLabel.setPosition(140, 730);
        stageUi.addActor(this.goldLabel);

        // Added last, so it is drawn above every other actor on the stage.
        this.backScreen = new PopupDialog(
                config.getSprite("sprite", "BackScreen"));
        stageUi.addActor(this.backScreen);
        backScreen.setOnHide(new NoopRunnable(this));
        backScreen.setOnShow(new IdleRunnable(this));
    }

    @Override
    public final void render(float delta) {

        // The level stage draws first and the shop after it, so the shop appears over the list
        // while shopOpen is true.
        this.stageUi.act(delta);
        this.stageUi.draw();
        if (shopOpen) {
            shopScreen.render(delta);
        }

    }

    /**
     * Updates only the gold label, without the row refresh that show performs.
     */
    public final void refreshGold() {
        int availableGold = GameSettings.getInstance().getAvailableGold();
        goldLabel.setValue(availableGold, false);
    }

    @Override
    public final void resize(int width, int height) {

    }

    /**
     * Clears shopOpen, so a shop left open is not drawn once the screen returns.
     */
    @Override
    public final void show() {
        shopOpen = false;
        Gdx.input.setInputProcessor(stageUi);
        // Stores the world index and level base in static Level fields before any level is started
        // from this screen.
        Level.world = worldIndex;
        Level.levelBase = levelBase;
        boolean selectedAdded = false;
        if (firstShow) {
            this.backScreen.showPopup();
        }
        firstShow = true;

        int[] scores = GameSettings.getInstance().getIntArray(
                stageName);
        // unlock played levels and the first unplayed one, update stars and score
        int[] starlevels = GameSettings.getInstance().getIntArray(
                stageName + "star");
        // Rows are visited only while both levelCount and the saved array allow. Each row with a
        // score above 0 is unlocked. So is the first row with 0, which gets its stars but no
        // score. Every later row with 0 is locked. For example, scores {500, 0, 300} unlock all
        // three rows, and {500, 0, 0} lock the third. starlevels is read at the same index, so it
        // must be at least as long as the visited range.
        for (int i = 0; i < levelCount && i < scores.length; i++) {
            if (scores[i] > 0) {
                levelButtons.get(i).setSelected(true);
                levelButtons.get(i).setStars(starlevels[i]);
                levelButtons.get(i).getScoreLabel()
                        .setValue(scores[i], false);
            } else if (!selectedAdded) {
                levelButtons.get(i).setSelected(true);
                levelButtons.get(i).setStars(starlevels[i]);
                selectedAdded = true;
            } else {
                levelButtons.get(i).setSelected(false);
            }
        }

        // update gold label
        goldLabel.setValue(
                GameSettings.getInstance().getAvailableGold(), false);
    }

    public final int getWorldIndex() {
        return this.worldIndex;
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

    }

    /**
     * Returns true only when the shop was open and exitShop was called. shopOpen itself is not
     * cleared here; show clears it.
     */
    public final boolean closeShop() {
        if (shopOpen) {
            shopScreen.exitShop();
            return true;
        }
        return false;
    }

    /**
     * Counts saved scores above 0 and shows that count over the array length minus one, with
     * counts under 10 padded by a leading zero. For example, 3 played levels in an 11-entry array
     * give 03/10, and an empty array gives 00/-1.
     */
    public final String getProgressText() {
        int[] scores = GameSettings.getInstance().getIntArray(stageName);
        int completeCount = 0;
        for (int i = 0; i < scores.length; i++) {
            if (scores[i] > 0) {
                completeCount++;
            }
        }
        return completeCount < 10 ? ("0" + completeCount + "/" + (scores.length - 1))
                : (completeCount + "/" + (scores.length - 1));
    }
}
