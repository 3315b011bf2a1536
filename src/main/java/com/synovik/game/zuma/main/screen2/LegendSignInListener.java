/*
 * Click handler for the level-select legend button. After the base ClickListener handling, it asks
 * the static action resolver for facebookSignin, the same call FacebookSignInListener makes from
 * the menu.
 */
package com.synovik.game.zuma.main.screen2;

import com.synovik.game.zuma.main.lib.BirdZumaGame;

final class LegendSignInListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
    final LevelSelectScreen owner;

    LegendSignInListener(LevelSelectScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        BirdZumaGame.actionResolver.facebookSignin();
    }
}
