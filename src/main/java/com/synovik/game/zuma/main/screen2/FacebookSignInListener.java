/*
 * Click listener for a menu actor. It keeps the base ClickListener behaviour by calling super
 * first, then asks the static BirdZumaGame.actionResolver to run facebookSignin.
 */
package com.synovik.game.zuma.main.screen2;

import com.synovik.game.zuma.main.lib.BirdZumaGame;

final class FacebookSignInListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
    final MenuScreen owner;

    FacebookSignInListener(MenuScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        BirdZumaGame.actionResolver.facebookSignin();
    }
}
