/*
 * Registered as the level-select popup's on-hide action, it calls the game's back().
 */
package com.synovik.game.zuma.main.screen2;

final class BackRunnable implements Runnable {
    final LevelSelectScreen owner;

    BackRunnable(LevelSelectScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.game.back();
    }
}
