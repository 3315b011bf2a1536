/*
 * Runs after the shop's exit slide: a LevelScreen owner gets firstShow cleared and is shown again,
 * and any other owner is cast to ZFQGamePassScreen for backShop.
 */
package com.synovik.game.zuma.main.lev;

import com.synovik.game.zuma.main.screen2.ZFQGamePassScreen;

final class ShopBackTask implements Runnable {
    ShopBackTask(ShopScreen s){
        shop = s;
    }
    final ShopScreen shop;
    @Override
    public void run() {
        if (shop.screen instanceof LevelScreen) {
            ((LevelScreen) shop.screen).firstShow = false;
            shop.screen.show();
        } else {
            ((ZFQGamePassScreen) shop.screen).backShop();
        }
    }
}
