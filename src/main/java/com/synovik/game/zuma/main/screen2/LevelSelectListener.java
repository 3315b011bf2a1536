/*
 * Stage-wide tap handler for the world map. It tests the tap, taken as a 5-unit circle, against
 * each world circle in index order. The first hit on a world whose image is not toggled goes to
 * tryPlaceLevel, and that index is then saved as the selected world.
 */
package com.synovik.game.zuma.main.screen2;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Circle;
import com.my.ui.core.tool.GameSettings;

final class LevelSelectListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
    final LevelSelectScreen owner;

    LevelSelectListener(LevelSelectScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
        // A hit on a toggled world does not return, so the loop goes on to later circles. The four
        // map centres are all more than 210 units apart, so with radius 100 plus 5 a tap can hit
        // at most one of them.
        for (int i = 0; i < this.owner.points.size(); i++) {
            Circle point = this.owner.points.get(i);
            if (Intersector.overlaps(point, new Circle(x, y, 5.0F))) {
                if ((i == 0) && (!this.owner.forestMode.isToggled())) {
                    this.owner.tryPlaceLevel(this.owner.points.get(i), this.owner.level1);
                    // Saved after tryPlaceLevel, even when that call has already started switching
                    // to the level screen.
                    GameSettings.getInstance().setSelectedWorld(i);

                    return;
                }
                if ((i == 1) && (!this.owner.desertMode.isToggled())) {
                    this.owner.tryPlaceLevel(this.owner.points.get(i), this.owner.level2);
                    GameSettings.getInstance().setSelectedWorld(i);

                    return;
                }
                if ((i == 2) && (!this.owner.iceMode.isToggled())) {
                    this.owner.tryPlaceLevel(this.owner.points.get(i), this.owner.level3);
                    GameSettings.getInstance().setSelectedWorld(i);

                    return;
                }
                if ((i == 3) && (!this.owner.cloudMode.isToggled())) {
                    this.owner.tryPlaceLevel(this.owner.points.get(i), this.owner.level4);
                    GameSettings.getInstance().setSelectedWorld(i);

                    return;
                }
            }
        }
    }
}
