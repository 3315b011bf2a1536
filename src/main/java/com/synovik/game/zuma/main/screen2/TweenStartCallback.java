/*
 * Completion callback for the loading screen's slide-in timeline. Only from here does the stage
 * receive input, and setting barRunning lets render start advancing and drawing the bar.
 */
package com.synovik.game.zuma.main.screen2;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class TweenStartCallback implements TweenCallback {
    final LoadingScreen owner;

    TweenStartCallback(LoadingScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(int type, BaseTween<?> source) {
        com.badlogic.gdx.Gdx.input.setInputProcessor(this.owner.backScreen);
        this.owner.barRunning = true;
    }
}
