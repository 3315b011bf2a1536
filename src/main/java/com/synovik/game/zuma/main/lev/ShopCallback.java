package com.synovik.game.zuma.main.lev;

import com.my.ui.core.tool.PageCallback;
import com.synovik.game.zuma.main.lib.BirdZumaGame;

/**
 * shopOpen is set before the shop is shown, so LevelScreen.render draws the shop and closeShop can
 * close it.
 */
final class ShopCallback implements PageCallback {
    final LevelScreen screen;

    ShopCallback(LevelScreen levelScreen) {
        this.screen = levelScreen;
    }

    @Override
    public final void call() {

        screen.shopOpen = true;
        screen.shopScreen.setScreen(screen);
        screen.shopScreen.show();
        BirdZumaGame.SOUND_POOL.play(18);
    }
}
