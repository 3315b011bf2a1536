/*
 * When run, switches the owner's game to the owner's levelScreen.
 */
package com.synovik.game.zuma.main.screen2;

final class SetScreenRunnable implements Runnable {
    final MenuScreen owner;

    SetScreenRunnable(MenuScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.game.setScreen(owner.levelScreen);
    }
}
