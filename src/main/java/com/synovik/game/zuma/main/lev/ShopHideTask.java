/*
 * Gives input back to the shop's stage once the entry slide in show finishes.
 */
package com.synovik.game.zuma.main.lev;

final class ShopHideTask implements Runnable {
    ShopHideTask(ShopScreen s){
        shop = s;
    }
    final ShopScreen shop;
    @Override
    public void run() {
        com.badlogic.gdx.Gdx.input.setInputProcessor(shop.stage);
    }
}
