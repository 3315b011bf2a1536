/*
 * Back-button action: it passes a ScreenSwitchTask to the back popup's hidePopupThen, and that
 * task moves the game to the screen's nextScreen.
 */
package com.synovik.game.zuma.main.lev;

import com.my.ui.core.tool.PageCallback;

final class ReturnCallback implements PageCallback {
    final LevelScreen screen;

    ReturnCallback(LevelScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void call() {
        screen.backScreen
                .hidePopupThen(new ScreenSwitchTask(this));
    }
}
