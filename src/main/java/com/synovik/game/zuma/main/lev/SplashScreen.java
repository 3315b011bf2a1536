/*
 * Loading screen. Each loading method queues asset registries on a LoadQueue. Each render advances
 * the queue, and once the "load" registry has finished, it draws a progress bar with animated
 * dots. startLoading does the first menu load, including sounds. restartLoading reloads the menu
 * for a given world, and loadStage loads one level's stage assets. The last two also clear the
 * queue, stop all sounds and may show a native ad. Each of the three calls resetBatch, so every
 * load starts with a new SpriteBatch and no progress bar.
 */
package com.synovik.game.zuma.main.lev;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.my.ui.core.tool.AssetRegistry;
import com.my.ui.core.tool.BarStyle;
import com.my.ui.core.tool.LoadListener;
import com.my.ui.core.tool.LoadQueue;
import com.my.ui.core.tool.LoadingBar;
import com.my.ui.core.tool.SoundPool;
import com.my.ui.core.tool.ViewManager;
import com.synovik.game.zuma.main.lib.BirdZumaGame;

public final class SplashScreen implements Screen {

    private SpriteBatch batch;

    private AssetRegistry loader;
    private LoadQueue assetManager = new LoadQueue();
    private Sprite dotSprite1;
    private Sprite dotSprite2;
    private Sprite dotSprite3;
    private Sprite dotSprite4;
    private LoadingBar progressBar;

    private float elapsed;

    /**
     * Unlike the other two entry points, this does not clear the queue first. It is also the only
     * one that adds the sound pool, and the world is fixed at 1.
     */
    public final void startLoading(LoadListener nextScreen) {
        resetBatch();
        assetManager.addLoader(new AssetRegistry("load",
                "data/splash_screen.cfg"));
        assetManager.addLoader(new AssetRegistry("menu",
                "data/screen.cfg"));
        assetManager.addSoundLoader(new SoundPool("sound",
                "data/ogg/ogg.cfg"));
        assetManager.setWorld(1);
        assetManager.start(nextScreen);
    }

    public final void restartLoading(final LoadListener nextScreen, int stage) {
        assetManager.clear();
        BirdZumaGame.SOUND_POOL.stopAll();
        resetBatch();
        assetManager.addLoader(new AssetRegistry("load",
                "data/splash_screen.cfg"));

        assetManager.addLoader(new AssetRegistry("menu",
                "data/screen.cfg"));
        assetManager.setWorld(stage);
        assetManager.start(nextScreen);
        showNativeAd(adWidth, adHeight, adLeft, adBottom);
    }

    /**
     * The stage registry reads data/<prefix>/st1.cfg and receives level - 1 and LOAD_SIZE + level
     * - 1, so level 3 passes 2 and LOAD_SIZE + 2. levelCount goes to setWorld.
     */
    public final void loadStage(LoadListener nextScreen, String prefix, int level, int levelCount) {
        assetManager.clear();
        BirdZumaGame.SOUND_POOL.stopAll();
        assetManager.setStageName(prefix);
        assetManager.setLevel(level);
        assetManager.setWorld(levelCount);
        resetBatch();
        AssetRegistry levelLoader = new AssetRegistry("stage",
                "data/" + prefix + "/st1.cfg", level - 1,
                BirdZumaGame.LOAD_SIZE + level - 1);
        // The "load" registry is added in every entry point, because render looks it up by that
        // key to build the progress bar.
        this.assetManager.addLoader(new AssetRegistry("load",
                "data/splash_screen.cfg"));
        assetManager.addLoader(new AssetRegistry("effect",
                "data/effect.cfg"));
        assetManager.addLoader(levelLoader);
        assetManager.start(nextScreen);
        showNativeAd(adWidth, adHeight, adLeft, adBottom);
    }

    /**
     * Ad area in the 480 by 800 layout units; showNativeAd scales these values to screen pixels.
     */
    int adLeft = 50;
    int adBottom = 110;
    int adWidth = 380;
    int adHeight = 240;
    /**
     * Static, so it holds the result of the last call from any instance; each call first resets it
     * to false.
     */
    static boolean adShown = false;

    public static boolean showNativeAd(float width,
                                       float height, float left, float bottom) {
        adShown = false;
        if (BirdZumaGame.actionResolver.isNativeAd()) {
            adShown = true;
            float w = Gdx.graphics.getWidth() * width / 480f;
            float h = Gdx.graphics.getHeight() * height / 800f;

            // fit the ad into the area keeping its aspect ratio
            float fittedHeight = h * 1.4746544f > w ? w * 0.678125f : h;
            float shownWidth;
            // When the area is too short for its full width, the height is kept and the width
            // shrunk. On a 480x800 screen the defaults give w 380 and h 240, so the shown width is
            // about 353.9, x is about 63.0 and y is 110.
            if (0.678125f * w > h) {
                shownWidth = h * 1.4746544f;
            } else {
                // Otherwise the full width is kept and the height is taken from fittedHeight.
                h = fittedHeight;
                shownWidth = w;
            }
            float x = (w - shownWidth) / 2 + Gdx.graphics.getWidth() * left / 480f;
            float y = Gdx.graphics.getHeight() * bottom / 800f;
            BirdZumaGame.actionResolver.nativeAdShow(shownWidth, h, x, y);
        }
        return adShown;
    }

    /**
     * Disposes the old batch before replacing it. It also drops the progress bar, so render
     * rebuilds the bar and the dot sprites from the new "load" registry once that registry
     * finishes.
     */
    private void resetBatch() {
        if (this.batch != null) {
            this.batch.dispose();
        }
        this.batch = new SpriteBatch();
        batch.setProjectionMatrix(ViewManager.getInstance().getCamera().combined);
        if (this.progressBar != null) {

            this.progressBar = null;
        }
    }

    @Override
    public final void render(float delta) {

        // Caps each step at 0.1 s, so one long frame advances the dot timer and the queue by no
        // more than that.
        if (delta > 0.1) {
            delta = 0.1f;
        }

        elapsed += delta;
        assetManager.update(delta);

        // Looked up on every frame; render relies on one of the loading methods having added this
        // registry.
        loader = (AssetRegistry) assetManager
                .get("load");

        if (loader.getProgress() >= 1f
                && progressBar == null) {
            this.progressBar = new LoadingBar(
                    loader.getSprite("Splash", "pro1"), loader.getSprite(
                    "Splash", "pro2"));
            this.progressBar.setLayout(99, 400, 5, 5, 0, 0);
            this.progressBar.setMaxValue(100);
            this.progressBar.setStyle(BarStyle.HORIZONTAL);
            this.progressBar.setValue(0);

            this.dotSprite1 = loader.getSprite("Splash", "l1");
            this.dotSprite1.setPosition(150, 350);
            this.dotSprite2 = loader.getSprite("Splash", "l2");
            this.dotSprite3 = loader.getSprite("Splash", "l2");
            this.dotSprite4 = loader.getSprite("Splash", "l2");
            this.dotSprite2.setPosition(290, 350);
            this.dotSprite3.setPosition(300, 350);
            this.dotSprite4.setPosition(310, 350);

        }

        if (this.progressBar != null) {
            this.progressBar.update(delta);
            this.progressBar
                    .setValue((int) (assetManager.getProgress() * 100));

            batch.begin();

            // animated loading dots
            int index = (int) (elapsed / 0.3f) % 3;
            this.dotSprite1.draw(this.batch);
            if (index >= 0) {
                this.dotSprite2.draw(this.batch);
            }
            if (index > 0) {
                this.dotSprite3.draw(this.batch);
            }
            if (index >= 2) {
                this.dotSprite4.draw(this.batch);
            }

            this.progressBar.draw(this.batch);
            batch.end();
        }
    }

    @Override
    public final void resize(int width, int height) {

    }

    @Override
    public final void show() {

        // With no input processor set, no stage receives touches while loading.
        Gdx.input.setInputProcessor(null);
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

}
