package com.synovik.game.zuma.main.lev;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.ui.core.tool.GameSettings;
import com.synovik.game.zuma.lib.frog.FrogLevels;
import com.synovik.game.zuma.main.lib.BirdZumaGame;

/**
 * Once frog 2 is sold, a click selects it, or clears the selection to 0 if it was already
 * selected. An unsold slot buys only while isDisabled() returns false.
 */
final class SecondSlotClick extends ClickListener {
    SecondSlotClick(ShopScreen s){
        shop = s;
    }
    final ShopScreen shop;
    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        int[] sold = GameSettings.getInstance()
                .getIntArray("sold");
        if (sold[1] > 0) {
            boolean selected = shop.panel[1].isSelected();
            int frog = 2;
            if (selected) {
                frog = 0;
            }
            // Both stores get the same value, and refresh() reads arg1.
            FrogLevels.getInstance().setCurrentFrog(frog);
            GameSettings.getInstance().setSelectedFrog(frog);
            shop.refresh();
            BirdZumaGame.SOUND_POOL.play(18);
        } else {
            boolean disabled = shop.panel[1].getBuyButton()
                    .isDisabled();
            if (!disabled) {
                shop.secondBuyAction.onTrigger();
            }
        }
    }
}
