/*
 * Hit-tests each click on the shop stage against three areas, in order. A click in closeArea hides
 * the panel, one near openArea shows it, and one near exitArea starts exitShop.
 */
package com.synovik.game.zuma.main.lev;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.ui.core.tool.ActorUtils;

final class ShopInputListener extends ClickListener {
    ShopInputListener(ShopScreen s){
        shop = s;
    }
    final ShopScreen shop;
    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (ActorUtils.isInside(new Vector3(x, y, 0.0F),
                this.shop.closeArea)) {
            this.shop.shopPanel.setVisible(false);
        } else if (Intersector.overlaps(
                new com.badlogic.gdx.math.Circle(x, y, 5.0F),
                this.shop.openArea)) {
            this.shop.shopPanel.setVisible(true);
        } else if (Intersector.overlaps(
                new com.badlogic.gdx.math.Circle(x, y, 5.0F),
                this.shop.exitArea)) {
            this.shop.exitShop();
        }
    }
}
