package com.synovik.game.zuma.main.lev;

import com.my.ui.core.tool.GameSettings;
import com.synovik.game.zuma.lib.frog.FrogLevels;
import com.synovik.game.zuma.main.lib.BirdZumaGame;

/**
 * Buys frog 3. When spendGold fails, no state changes. On success it sets sold[2], persists
 * "sold", and selects frog 3 in both stores.
 */
final class BuyThirdFrogAction implements Trigger {
    BuyThirdFrogAction(ShopScreen s){
        shop = s;
    }
    final ShopScreen shop;
    @Override
    public void onTrigger() {
        int price = FrogLevels.getInstance().getFrog(3)
                .getPrice();
        boolean paid = GameSettings.getInstance()
                .spendGold(price);
        if (paid) {
            FrogLevels.getInstance().setCurrentFrog(3);
            BirdZumaGame.SOUND_POOL.play(26);
            GameSettings.getInstance()
                    .getIntArray("sold")[2] = 1;
            GameSettings.getInstance().saveIntArray(
                    "sold");
            GameSettings.getInstance().setSelectedFrog(3);
            shop.refresh();
        }
    }
}
