/*
 * A Runnable whose run does nothing; LevelScreen installs it as the back popup's on-hide action.
 */
package com.synovik.game.zuma.main.lev;

final class NoopRunnable implements Runnable {
    final LevelScreen screen;

    NoopRunnable(LevelScreen levelScreen) {
        this.screen = levelScreen;
    }

    @Override
    public final void run() {
    }
}
