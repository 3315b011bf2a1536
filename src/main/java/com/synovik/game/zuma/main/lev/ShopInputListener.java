package com.synovik.game.zuma.main.lev;

import com.badlogic.gdx.math.aj;
import com.badlogic.gdx.math.at;
import com.badlogic.gdx.scenes.scene2d.f;
import com.badlogic.gdx.scenes.scene2d.utils.g;
import com.my.ui.core.tool.ActorUtils;

/**
 * Taps are tested against closeArea, then openArea, then exitArea. Only the first match acts, so
 * overlapping areas resolve in that order.
 */
final class ShopInputListener extends g {
    ShopInputListener(ShopScreen s){
        shop = s;
    }
    final ShopScreen shop;
    @Override
    public void a(f event, float x, float y) {
        if (ActorUtils.isInside(new at(x, y, 0.0F),
                this.shop.closeArea)) {
            this.shop.shopPanel.a(false);
        } else if (aj.a(
                new com.badlogic.gdx.math.c(x, y, 5.0F),
                this.shop.openArea)) {
            this.shop.shopPanel.a(true);
        } else if (aj.a(
                new com.badlogic.gdx.math.c(x, y, 5.0F),
                this.shop.exitArea)) {
            this.shop.exitShop();
        }
    }
}
