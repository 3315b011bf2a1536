/*
 * Click handler for the level-select back button. It hides the owner's popup dialog, the one given
 * BackRunnable as its on-hide action, then plays sound effect 18.
 */
package com.synovik.game.zuma.main.screen2;

import com.my.ui.core.tool.PageCallback;
import com.synovik.game.zuma.main.lib.BirdZumaGame;

final class BackClickCallback implements PageCallback {
    final LevelSelectScreen owner;

    BackClickCallback(LevelSelectScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void call() {
        this.owner.backScreen.hidePopup();
        BirdZumaGame.SOUND_POOL.play(18);
    }
}
