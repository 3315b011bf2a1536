/*
 * Tap handler for the level rows. It always plays sound 18 from the shared pool. Only when the
 * tapped actor is a LevelButton that is selected (unlocked) does it ask the game to reload the
 * stage at that button's level number, passing the screen's stage name and level count.
 */
package com.synovik.game.zuma.main.lev;

import com.my.ui.core.tool.PulseClickListener;
import com.synovik.game.zuma.main.lib.BirdZumaGame;

final class LevelClickListener extends PulseClickListener {
    final LevelScreen screen;

    LevelClickListener(LevelScreen levelScreen) {
        this.screen = levelScreen;
    }

    @Override
    public final void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
        BirdZumaGame.SOUND_POOL.play(18);
        if (event.getListenerActor() instanceof LevelButton) {
            LevelButton theButton = (LevelButton) event.getListenerActor();
            if (theButton.isSelected()) {
                screen.game.reloadStage(screen.stageName,
                        theButton.getLevelNumber(), screen.levelCount);

            }
        }
    }
}
