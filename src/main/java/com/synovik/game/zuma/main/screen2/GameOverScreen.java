/*
 * Game-over overlay. Each time it is shown, it counts the display, turns input off and slides the
 * layout's first sprite group in with a bouncing tween; GameOverAdCallback turns input back on and
 * shows ads when the slide ends. render advances the UiStage and then draws three sprite fonts on
 * the stage's batch. Sprite clicks are routed by sprite name to the game listener's onMenu,
 * onRestart or onNextLevel.
 */
package com.synovik.game.zuma.main.screen2;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import com.badlogic.gdx.Screen;
import com.my.ui.core.tool.AssetRegistry;
import com.my.ui.core.tool.AtlasConfig;
import com.my.ui.core.tool.FontAlign;
import com.my.ui.core.tool.SpriteClickListener;
import com.my.ui.core.tool.UiStage;
import com.my.ui.core.tool.UiSprite;
import com.my.ui.core.tool.ViewManager;
import com.synovik.game.zuma.lib.engine.ClickListener;
import com.synovik.game.zuma.main.lib.BirdZumaGame;

public final class GameOverScreen implements Screen, SpriteClickListener {
    /**
     * Incremented on every show and never reset here. From the third game over on, both the rate
     * prompt below and the extra ad in GameOverAdCallback fire every time.
     */
    int timesShown = 0;
    UiStage backScreen;
    /**
     * Cleared in show and set back to true by GameOverAdCallback once the slide-in ends.
     */
    boolean done = false;
    private ClickListener game;
    private AtlasConfig scoreSprite;
    private AtlasConfig scoreText;
    private AtlasConfig bestText;

    public GameOverScreen(ClickListener game, AssetRegistry assets) {
        this.game = game;
        com.badlogic.gdx.graphics.Camera camera = ViewManager.getInstance().getCamera();
        // The layout loaded from this file supplies the sprites, their groups and the names
        // matched in onSpriteClicked; this screen registers itself as the click listener.
        this.backScreen = new UiStage("data/sc/lt/over_screen.lt",
                camera, assets);
        this.backScreen.load();
        this.backScreen.setListener(this);


        scoreSprite = assets.createSpriteFontWithSpacing("SMF", 365F, FontAlign.DEFAULT);
        scoreText = assets.createSpriteFontWithSpacing("SSF", 440F, FontAlign.DEFAULT);
        bestText = assets.createSpriteFontWithSpacing("SSF", 405F, FontAlign.DEFAULT);
    }

    @Override
    public final void render(float delta) {
        this.backScreen.update(delta);
        // The three fonts share one begin/end pair on the stage's own batch, drawn after the stage
        // update for this frame.
        this.backScreen.getBatch().begin();

        scoreSprite.draw(backScreen.getBatch());
        scoreText.draw(backScreen.getBatch());
        bestText.draw(backScreen.getBatch());

        this.backScreen.getBatch().end();
    }

    @Override
    public final void resize(int width, int height) {
    }

    @Override
    public final void show() {
        // Paired with the hidePause call on the back-button path in onSpriteClicked.
        if (BirdZumaGame.actionResolver != null)
            BirdZumaGame.actionResolver.showPause();

        timesShown++;

        if (timesShown >= 3 && BirdZumaGame.actionResolver != null) {
            BirdZumaGame.actionResolver.showRate();
        }

        // Input stays null until the timeline callback restores it, so taps during the slide-in
        // are ignored.
        com.badlogic.gdx.Gdx.input.setInputProcessor(null);
        done = false;

        Timeline t = Timeline.createSequence();
        t.beginParallel();

        // Slide the layout's sprites in from the right of their target positions
        for (UiSprite sprite : backScreen.getGroup(0)) {

            float targetX = sprite.getShouldX();

            // A tween reads its start values when it starts running, so each slide begins from the
            // 600-unit right offset set just below. It bounces back to the layout's target x over
            // 0.8 s, and all the sprites move in parallel.
            t.push(Tween.to(sprite, 3, 0.8f).target(targetX, sprite.getY())
                    .ease(aurelienribon.tweenengine.equations.Bounce.OUT));
            sprite.setX(targetX + 600);
        }

        t.end();
        t.pushPause(0.1f);

        // The callback fires after the parallel slides plus the 0.1 s pause, about 0.9 s after
        // show.
        Timeline timeline = t.start().setCallback(new GameOverAdCallback(this));

        backScreen.getTweenManager().add(timeline);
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

    @Override
    public void onSpriteClicked(UiSprite sprite) {
        // Sprite names that match none of these branches are ignored. Only the back path also
        // calls hidePause.
        if (sprite.getName().equals("back")) {
            game.onMenu();
            BirdZumaGame.SOUND_POOL.play(18);
            if (BirdZumaGame.actionResolver != null)
                BirdZumaGame.actionResolver.hidePause();
        } else if (sprite.getName().equals("restart1")) {
            game.onRestart();
            BirdZumaGame.SOUND_POOL.play(18);
        } else if (sprite.getName().equals("next1")) {
            game.onNextLevel();
            BirdZumaGame.SOUND_POOL.play(18);
        }
    }
}
