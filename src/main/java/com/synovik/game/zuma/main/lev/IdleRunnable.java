/*
 * A Runnable whose run does nothing; LevelScreen installs it as the back popup's on-show action.
 */
package com.synovik.game.zuma.main.lev;

final class IdleRunnable implements Runnable {
    final LevelScreen screen;

    IdleRunnable(LevelScreen levelScreen) {
        this.screen = levelScreen;
    }

    @Override
    public final void run() {
    }
}
