package com.synovik.game.zuma.main.lev;

import com.my.ui.core.tool.GameSettings;
import com.synovik.game.zuma.lib.frog.FrogLevels;
import com.synovik.game.zuma.main.lib.BirdZumaGame;

/**
 * Buys frog 1. If spendGold fails, nothing changes and no sound plays. On success it marks
 * sold[0], saves "sold", and selects frog 1.
 */
final class BuyFirstFrogAction implements Trigger {
    BuyFirstFrogAction(ShopScreen s){
        shop = s;
    }
    final ShopScreen shop;
    @Override
    public void onTrigger() {
        int price = FrogLevels.getInstance().getFrog(1)
                .getPrice();
        boolean paid = GameSettings.getInstance()
                .spendGold(price);
        if (paid) {
            BirdZumaGame.SOUND_POOL.play(26);
            FrogLevels.getInstance().setCurrentFrog(1);
            // The flag is written into the array getIntArray returns, then saved under the same
            // key.
            GameSettings.getInstance()
                    .getIntArray("sold")[0] = 1;
            GameSettings.getInstance().saveIntArray(
                    "sold");
            GameSettings.getInstance().setSelectedFrog(1);
            shop.refresh();
        }
    }
}
