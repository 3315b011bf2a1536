/*
 * No-op registered as the level-select popup's on-show action; run has no body.
 */
package com.synovik.game.zuma.main.screen2;

final class EmptyRunnable implements Runnable {
    final LevelSelectScreen owner;

    EmptyRunnable(LevelSelectScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
    }
}
