/*
 * Run by the popup once it hides. It sets the game's screen to the value tryPlaceLevel stored, so
 * that value must be a Screen or the cast throws.
 */
package com.synovik.game.zuma.main.screen2;

import com.badlogic.gdx.Screen;
import com.my.ui.core.tool.ValueRunnable;

final class ScreenSwitchTask extends ValueRunnable {
    final LevelSelectScreen owner;

    ScreenSwitchTask(LevelSelectScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.game.setScreen((Screen) getValue());
    }
}
