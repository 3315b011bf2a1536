package com.synovik.game.zuma.main.lev;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;

/**
 * Holds an up region and a down region, and starts on the up region.
 */
public final class ShopRegionActor extends BaseDrawable {

    private Sprite upRegion;
    private Sprite downRegion;
    private Sprite currentRegion;
    private boolean pressed = false;

    public ShopRegionActor() {

    }

    /**
     * up must be non-null, since its width and height are read at once. The no-argument constructor
     * leaves all regions null.
     */
    public ShopRegionActor(Sprite up, Sprite down) {
        this.upRegion = up;
        this.downRegion = down;
        this.currentRegion = this.upRegion;
        this.setMinWidth(this.currentRegion.getWidth());
        this.setMinHeight(this.currentRegion.getHeight());
    }
}
