/*
 * Menu click handler that flips the owner's musicToggle, saves the new state with setMusicEnabled,
 * and then starts or stops background music to match.
 */
package com.synovik.game.zuma.main.screen2;

import com.my.ui.core.tool.GameSettings;
import com.synovik.game.zuma.main.lib.BirdZumaGame;

final class SoundToggleListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
    final MenuScreen owner;

    SoundToggleListener(MenuScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
        this.owner.musicToggle.toggle();
        BirdZumaGame.SOUND_POOL.play(18);
        GameSettings.getInstance().setMusicEnabled(this.owner.musicToggle.isToggled());
        // Toggled means music on, so playMusic(1) starts it; otherwise stopMusic stops it at once.
        if (!this.owner.musicToggle.isToggled()) {
            BirdZumaGame.SOUND_POOL.stopMusic();
        } else {
            BirdZumaGame.SOUND_POOL.playMusic(1);
        }
    }
}
