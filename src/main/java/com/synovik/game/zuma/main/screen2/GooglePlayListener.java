/*
 * Page callback that asks the game's shared action resolver to show Google Play each time it is
 * called.
 */
package com.synovik.game.zuma.main.screen2;

import com.my.ui.core.tool.PageCallback;
import com.synovik.game.zuma.main.lib.BirdZumaGame;

final class GooglePlayListener implements PageCallback {
    final ZFQGamePassScreen screen;

    GooglePlayListener(ZFQGamePassScreen passScreen) {
        screen = passScreen;
    }

    @Override
    public final void call() {
        BirdZumaGame.actionResolver.showGooglePlay();
    }
}
