/*
 * Runs when the pass screen's slide-in ends: it hands input to that screen's stage and sets
 * scoreCounting so render starts the count-up, then pops each checked star left to right with
 * delays of 0, 0.4 and 0.6 seconds.
 */
package com.synovik.game.zuma.main.screen2;

import com.badlogic.gdx.Gdx;
import com.my.ui.core.tool.UiActions;
import com.synovik.game.zuma.main.lib.BirdZumaGame;

final class ShowStarsTask implements Runnable {
    final ZFQGamePassScreen screen;

    ShowStarsTask(ZFQGamePassScreen passScreen) {
        screen = passScreen;
    }

    @Override
    public final void run() {
        Gdx.input.setInputProcessor(screen.stage);
        screen.scoreCounting = true;
        // On the second showing an interstitial is shown and the shared count restarts from 0.
        if (ZFQGamePassScreen.AD_TIMES == 2) {
            BirdZumaGame.actionResolver.showCpAd(1);
            ZFQGamePassScreen.AD_TIMES = 0;
        }
        if (screen.star1.isChecked()) {
            screen.starTable1.addAction(UiActions.delayedPop(0f, screen.starTable1));
        }
        if (screen.star2.isChecked()) {
            screen.starTable2.addAction(UiActions.delayedPop(0.4f, screen.starTable2));
        }
        if (screen.star3.isChecked()) {
            screen.starTable3.addAction(UiActions.delayedPop(0.6f, screen.starTable3));
        }
    }
}
