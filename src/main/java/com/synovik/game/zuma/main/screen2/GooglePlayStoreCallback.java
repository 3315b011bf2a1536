/*
 * Behaves the same as GooglePlayAdCallback: call() only asks the static action resolver for
 * showGooglePlay.
 */
package com.synovik.game.zuma.main.screen2;

import com.my.ui.core.tool.PageCallback;
import com.synovik.game.zuma.main.lib.BirdZumaGame;

final class GooglePlayStoreCallback implements PageCallback {
    final MenuScreen owner;

    GooglePlayStoreCallback(MenuScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void call() {
        BirdZumaGame.actionResolver.showGooglePlay();
    }
}
