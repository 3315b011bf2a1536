package com.synovik.game.zuma.main.lev;

import com.badlogic.gdx.scenes.scene2d.f;
import com.badlogic.gdx.scenes.scene2d.utils.g;
import com.my.ui.core.tool.GameSettings;
import com.synovik.game.zuma.lib.frog.FrogLevels;
import com.synovik.game.zuma.main.lib.BirdZumaGame;

/**
 * Once frog 3 is sold, a click toggles between frog 3 and 0 (none). Unsold, it calls
 * thirdBuyAction only while the buy button's G() returns false.
 */
final class ThirdSlotClick extends g {
    ThirdSlotClick(ShopScreen s){
        shop = s;
    }
    final ShopScreen shop;
    @Override
    public void a(f event, float x, float y) {
        super.a(event, x, y);
        int[] sold = GameSettings.getInstance()
                .getIntArray("sold");
        if (sold[2] > 0) {
            boolean c = shop.panel[2].isSelected();
            int n = 3;
            if (c) {
                n = 0;
            }
            // FrogLevels and arg1 must agree, since refresh() draws the selection from arg1.
            FrogLevels.getInstance().setCurrentFrog(n);
            GameSettings.getInstance().setArg1(n);
            shop.refresh();
            BirdZumaGame.SOUND_POOL.a(18);
        } else {
            boolean c = shop.panel[2].getBuyButton()
                    .G();
            if (!c) {
                shop.thirdBuyAction.onTrigger();
            }
        }
    }
}
