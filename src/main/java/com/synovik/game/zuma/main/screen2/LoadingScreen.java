/*
 * Loading overlay. On show it restarts a LoadingBar with duration 333 and slides the layout's
 * first sprite group down into place. Only after the slide ends does TweenStartCallback give input
 * to the stage and let render update and draw the bar. When the bar completes, StopLoadingCallback
 * calls game.proceed(), and two named sprites offer other ways out.
 */
package com.synovik.game.zuma.main.screen2;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import com.badlogic.gdx.Screen;
import com.my.ui.core.tool.AssetRegistry;
import com.my.ui.core.tool.LoadingBar;
import com.my.ui.core.tool.BarStyle;
import com.my.ui.core.tool.SpriteClickListener;
import com.my.ui.core.tool.UiStage;
import com.my.ui.core.tool.UiSprite;
import com.my.ui.core.tool.ViewManager;
import com.synovik.game.zuma.lib.engine.ClickListener;
import com.synovik.game.zuma.main.lib.BirdZumaGame;

public final class LoadingScreen implements Screen, SpriteClickListener {
    /**
     * Decides whether render updates and draws the bar. It is false from show until the slide-in
     * ends, and false again once a button or bar completion ends loading.
     */
    boolean barRunning = false;
    ClickListener game;
    UiStage backScreen;
    private LoadingBar progressBar;

    public LoadingScreen(ClickListener game, AssetRegistry assets) {
        this.game = game;
        com.badlogic.gdx.graphics.Camera camera = ViewManager.getInstance().getCamera();

        this.backScreen = new UiStage("data/sc/lt/back_screen.lt", camera, assets);
        this.backScreen.load();
        this.backScreen.setListener(this);

        progressBar = new LoadingBar(assets.getSprite("Game", "jindu2"), assets.getSprite("Game", "jindu1"));

        progressBar.setLayout(148, 303, 6, 7, 0, 0);
        progressBar.setOnComplete(new StopLoadingCallback(this));
    }

    @Override
    public final void render(float delta) {

        this.backScreen.update(delta);


        // progressBar.update gets no time until this flag is true, so time spent during the
        // slide-in is not passed to the bar.
        if (barRunning) {
            this.progressBar.update(delta);
            this.backScreen.getBatch().begin();
            this.progressBar.draw(this.backScreen.getBatch());
            this.backScreen.getBatch().end();
        }
    }

    @Override
    public final void resize(int width, int height) {
    }

    @Override
    public final void show() {
        // The bar is reset and started before the slide on every show, while barRunning keeps it
        // hidden for now.
        this.progressBar.setDuration(333);
        this.progressBar.reset();
        this.progressBar.start();
        this.progressBar.setStyle(BarStyle.ACTIVE);
        barRunning = false;
        Timeline t = Timeline.createSequence();
        t.beginParallel();

        // Slide the layout's sprites in from above their target positions
        for (UiSprite sprite : this.backScreen.getGroup(0)) {
            float targetY = sprite.getShouldY();
            // Back.OUT overshoots slightly before settling. The slide starts from the 600-unit
            // upward offset set below, because tween start values are read only when the timeline
            // runs.
            t.push(Tween.to(sprite, 3, 0.8f).target(sprite.getX(), targetY)
                    .ease(aurelienribon.tweenengine.equations.Back.OUT));
            sprite.setY(targetY + 600f);
        }

        t.end();
        // The timeline completes after the 0.8 s slide plus this 0.1 s pause.
        t.pushPause(0.1f);
        // TweenStartCallback is attached here and sets barRunning when the timeline calls it.
        Timeline timeline = t.start().setCallback(new TweenStartCallback(this));
        this.backScreen.getTweenManager().add(timeline);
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
        this.backScreen.dispose();
    }

    @Override
    public void onSpriteClicked(UiSprite sprite) {
        // Both buttons clear barRunning, so render stops updating and drawing the bar. "free"
        // reports load finish to the platform, while "bbb" proceeds as bar completion does.
        if (sprite.getName().equals("free")) {
            barRunning = false;
            // This branch does not call game.proceed; it only reports appLoadFinish to the action
            // resolver.
            BirdZumaGame.actionResolver.appLoadFinish();
            BirdZumaGame.SOUND_POOL.play(1);
        } else if (sprite.getName().equals("bbb")) {
            barRunning = false;
            game.proceed();
            BirdZumaGame.SOUND_POOL.play(18);
        }
    }
}
