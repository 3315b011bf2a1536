package com.synovik.game.zuma.main.lev;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.ui.core.tool.GameSettings;
import com.synovik.game.zuma.lib.frog.FrogLevels;
import com.synovik.game.zuma.main.lib.BirdZumaGame;

/**
 * Once frog 1 is sold, a click toggles it: if it is already selected, frog 0 (none) is chosen,
 * otherwise frog 1. While unsold, a click buys only if isDisabled() returns false.
 */
final class FirstSlotClick extends ClickListener {
    FirstSlotClick(ShopScreen s){
        shop = s;
    }
    final ShopScreen shop;
    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        int[] sold = GameSettings.getInstance()
                .getIntArray("sold");
        if (sold[0] > 0) {
            boolean selected = shop.panel[0].isSelected();
            int frog = 1;
            if (selected) {
                frog = 0;
            }
            // FrogLevels and arg1 get the same number, and refresh() reads arg1 to redraw the
            // selection.
            FrogLevels.getInstance().setCurrentFrog(frog);
            GameSettings.getInstance().setSelectedFrog(frog);
            shop.refresh();
            BirdZumaGame.SOUND_POOL.play(18);
        } else {
            boolean disabled = shop.panel[0].getBuyButton()
                    .isDisabled();
            if (!disabled) {
                shop.firstBuyAction.onTrigger();
            }
        }
    }
}
