package com.synovik.game.zuma.main.lev;

import com.my.ui.core.tool.GameSettings;
import com.synovik.game.zuma.lib.frog.FrogLevels;
import com.synovik.game.zuma.main.lib.BirdZumaGame;

/**
 * Buys frog 2. A failed spendGold leaves everything unchanged. On success it marks sold[1],
 * saves "sold", and makes frog 2 current.
 */
final class BuySecondFrogAction implements Trigger {
    BuySecondFrogAction(ShopScreen s){
        shop = s;
    }
    final ShopScreen shop;

    @Override
    public void onTrigger() {
        int price = FrogLevels.getInstance().getFrog(2).getPrice();
        boolean paid = GameSettings.getInstance().spendGold(price);

        if (paid) {
            FrogLevels.getInstance().setCurrentFrog(2);
            BirdZumaGame.SOUND_POOL.play(26);
            GameSettings.getInstance().getIntArray("sold")[1] = 1;
            GameSettings.getInstance().saveIntArray("sold");
            GameSettings.getInstance().setSelectedFrog(2);
            shop.refresh();
        }
    }
}
