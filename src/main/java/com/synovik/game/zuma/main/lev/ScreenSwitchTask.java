/*
 * The task that ReturnCallback passes to the popup's hidePopupThen. When run, it reaches the level
 * screen through that callback, switches the game to nextScreen, and then plays sound 18.
 */
package com.synovik.game.zuma.main.lev;

import com.synovik.game.zuma.main.lib.BirdZumaGame;

final class ScreenSwitchTask implements Runnable {
    final ReturnCallback callback;

    ScreenSwitchTask(ReturnCallback returnCallback) {
        this.callback = returnCallback;
    }

    @Override
    public final void run() {
        callback.screen.game
                .setScreen(callback.screen.nextScreen);


        BirdZumaGame.SOUND_POOL.play(18);
    }
}
