package com.synovik.game.zuma.main.lev;

import com.my.ui.core.tool.PageCallback;
import com.synovik.game.zuma.main.lib.BirdZumaGame;

/**
 * started is set before the shop is shown, so LevelScreen.render draws the shop and startLevel can
 * close it.
 */
final class ShopCallback implements PageCallback {
    final LevelScreen screen;

    ShopCallback(LevelScreen levelScreen) {
        this.screen = levelScreen;
    }

    @Override
    public final void call() {

        screen.started = true;
        screen.levelMenu.setScreen(screen);
        screen.levelMenu.show();
        BirdZumaGame.SOUND_POOL.play(18);
    }
}
