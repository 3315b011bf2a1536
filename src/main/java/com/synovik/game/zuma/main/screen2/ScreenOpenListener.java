/*
 * Opens the shop over the pass screen: setting shopOpen makes that screen's render delegate to the
 * shop, which is handed the screen via setScreen, then shown, with pool sound 18.
 */
package com.synovik.game.zuma.main.screen2;

import com.my.ui.core.tool.PageCallback;
import com.synovik.game.zuma.main.lib.BirdZumaGame;

final class ScreenOpenListener implements PageCallback {
    final ZFQGamePassScreen screen;

    ScreenOpenListener(ZFQGamePassScreen passScreen) {
        screen = passScreen;
    }

    @Override
    public final void call() {
        screen.shopOpen = true;
        screen.shopScreen.setScreen(screen);
        screen.shopScreen.show();
        BirdZumaGame.SOUND_POOL.play(18);
    }
}
