/*
 * Handles clicks on the third shop slot. It reads the persisted sold flags on each click, so it
 * sees purchases made after the screen was built.
 */
package com.synovik.game.zuma.main.lev;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.ui.core.tool.GameSettings;
import com.synovik.game.zuma.lib.frog.FrogLevels;
import com.synovik.game.zuma.main.lib.BirdZumaGame;

/**
 * Once frog 3 is sold, a click toggles between frog 3 and 0 (none). Unsold, it calls
 * thirdBuyAction only while the buy button's isDisabled() returns false.
 */
final class ThirdSlotClick extends ClickListener {
    ThirdSlotClick(ShopScreen s){
        shop = s;
    }
    final ShopScreen shop;
    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        int[] sold = GameSettings.getInstance()
                .getIntArray("sold");
        if (sold[2] > 0) {
            // The panel's selection was set by the last refresh from getSelectedFrog. A click on a
            // selected frog 3 therefore stores 0, and the following refresh unselects every slot.
            boolean selected = shop.panel[2].isSelected();
            int frog = 3;
            if (selected) {
                frog = 0;
            }
            // Both stores are updated before refresh, because refresh rebuilds each slot's
            // selection from getSelectedFrog.
            FrogLevels.getInstance().setCurrentFrog(frog);
            GameSettings.getInstance().setSelectedFrog(frog);
            shop.refresh();
            BirdZumaGame.SOUND_POOL.play(18);
        } else {
            // refresh sets this flag by comparing gold with the price, so a click buys only if the
            // frog was affordable at the last refresh.
            boolean disabled = shop.panel[2].getBuyButton()
                    .isDisabled();
            if (!disabled) {
                shop.thirdBuyAction.onTrigger();
            }
        }
    }
}
