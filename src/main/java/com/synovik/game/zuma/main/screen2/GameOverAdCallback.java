/*
 * Runs when the game-over slide-in timeline finishes. It marks the owner done and gives input to
 * the owner's stage, which was null during the animation. If an action resolver exists, it also
 * shows an ad.
 */
package com.synovik.game.zuma.main.screen2;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import com.synovik.game.zuma.main.lib.BirdZumaGame;

final class GameOverAdCallback implements TweenCallback {
    final GameOverScreen owner;

    GameOverAdCallback(GameOverScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(int type, BaseTween<?> source) {
        this.owner.done = true;
        com.badlogic.gdx.Gdx.input.setInputProcessor(this.owner.backScreen);
        if (BirdZumaGame.actionResolver != null) {
            BirdZumaGame.actionResolver.showAd();

            // From the third showing of the game-over screen onward, an extra showCpAd(0) follows
            // the regular ad.
            if (this.owner.timesShown >= 3)
                BirdZumaGame.actionResolver.showCpAd(0);
        }
    }
}
