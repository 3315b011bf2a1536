/*
 * No-op runnable for a MenuScreen; run has no body, so running it changes nothing.
 */
package com.synovik.game.zuma.main.screen2;

final class PlaceholderRunnable implements Runnable {
    final MenuScreen owner;

    PlaceholderRunnable(MenuScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
    }
}
