/*
 * Menu click handler that flips the owner's soundToggle, plays sound 18, and then stores the
 * toggle's new state through setSoundEnabled, so the saved setting matches the toggle after each
 * click.
 */
package com.synovik.game.zuma.main.screen2;

import com.my.ui.core.tool.GameSettings;
import com.synovik.game.zuma.main.lib.BirdZumaGame;

final class ResetClickListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
    final MenuScreen owner;

    ResetClickListener(MenuScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
        this.owner.soundToggle.toggle();
        BirdZumaGame.SOUND_POOL.play(18);
        GameSettings.getInstance().setSoundEnabled(this.owner.soundToggle.isToggled());
    }
}
