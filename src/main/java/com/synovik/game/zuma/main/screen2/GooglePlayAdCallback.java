/*
 * Page callback for a menu. call() asks the static BirdZumaGame action resolver to run
 * showGooglePlay and does nothing else.
 */
package com.synovik.game.zuma.main.screen2;

import com.my.ui.core.tool.PageCallback;
import com.synovik.game.zuma.main.lib.BirdZumaGame;

final class GooglePlayAdCallback implements PageCallback {
    final MenuScreen owner;

    GooglePlayAdCallback(MenuScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void call() {
        BirdZumaGame.actionResolver.showGooglePlay();
    }
}
