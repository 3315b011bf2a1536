package com.synovik.game.zuma.main.screen2;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import com.badlogic.gdx.Screen;
import com.my.ui.core.tool.AssetRegistry;
import com.my.ui.core.tool.LoadingBar;
import com.my.ui.core.tool.LoadingBarState;
import com.my.ui.core.tool.SpriteClickHandler;
import com.my.ui.core.tool.SpriteLayout;
import com.my.ui.core.tool.UiSprite;
import com.my.ui.core.tool.ViewManager;
import com.synovik.game.zuma.lib.engine.ClickListener;
import com.synovik.game.zuma.main.lib.BirdZumaGame;

/**
 * Loading page. Sprites slide in, then the progress bar runs, and the game proceeds when the bar
 * completes or "bbb" is tapped.
 */
public final class LoadingScreen implements Screen, SpriteClickHandler {
    /**
     * False until the slide-in ends; while it is false, render neither updates nor draws the bar.
     */
    boolean animating = false;
    ClickListener game;
    SpriteLayout backScreen;
    private LoadingBar progressBar;

    public LoadingScreen(ClickListener game, AssetRegistry assets) {
        this.game = game;
        com.badlogic.gdx.graphics.a camera = ViewManager.getInstance().getCamera();

        this.backScreen = new SpriteLayout("data/sc/lt/back_screen.lt", camera, assets);
        this.backScreen.load();
        this.backScreen.setClickHandler(this);

        progressBar = new LoadingBar(assets.getSprite("Game", "jindu2"), assets.getSprite("Game", "jindu1"));

        progressBar.setLayout(148, 303, 6, 7, 0, 0);
        progressBar.setOnComplete(new StopLoadingCallback(this));
    }

    @Override
    public final void render(float delta) {

        this.backScreen.render(delta);


        if (animating) {
            this.progressBar.update(delta);
            this.backScreen.getBatch().a();
            this.progressBar.draw(this.backScreen.getBatch());
            this.backScreen.getBatch().b();
        }
    }

    @Override
    public final void resize(int width, int height) {
    }

    @Override
    public final void show() {
        // The bar starts again on every show, so coming back to this screen gives a fresh run with
        // duration 333.
        this.progressBar.setDuration(333);
        this.progressBar.reset();
        this.progressBar.start();
        this.progressBar.setState(LoadingBarState.ACTIVE);
        // TweenStartCallback sets this again once the slide-in timeline has finished.
        animating = false;
        Timeline t = Timeline.p();
        t.r();

        // Slide the layout's sprites in from above their target positions
        for (UiSprite sprite : this.backScreen.getSprites(0)) {
            float targetY = sprite.getShouldY();
            t.a(Tween.a(sprite, 3, 0.8f).a(sprite.getX(), targetY)
                    .a(aurelienribon.tweenengine.equations.a.b));
            // Moved only after the tween is built, so the tween still ends at getShouldY(); for
            // example, target 100 starts at 700.
            sprite.setY(targetY + 600f);
        }

        t.s();
        t.d(0.1f);
        // TweenStartCallback is attached here and sets animating when the timeline calls it.
        Timeline timeline = (Timeline) ((Timeline) t.f()).a(new TweenStartCallback(this));
        this.backScreen.getTweenManager().a(timeline);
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
        // Both buttons clear animating, so render stops updating and drawing the bar. "free"
        // reports load finish to the platform, while "bbb" proceeds as bar completion does.
        if (sprite.getName().equals("free")) {
            animating = false;
            BirdZumaGame.actionResolver.appLoadFinish();
            BirdZumaGame.SOUND_POOL.playSound(1);
        } else if (sprite.getName().equals("bbb")) {
            animating = false;
            game.proceed();
            BirdZumaGame.SOUND_POOL.playSound(18);
        }
    }
}
