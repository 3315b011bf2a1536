package com.synovik.game.zuma.main.lev;

import com.badlogic.gdx.graphics.g2d.z;
import com.badlogic.gdx.scenes.scene2d.utils.d;

/**
 * Holds an up region and a down region, and starts on the up region.
 */
public final class ShopRegionActor extends d {

    private z upRegion;
    private z downRegion;
    private z currentRegion;
    private boolean pressed = false;

    public ShopRegionActor() {

    }

    /**
     * u must be non-null, since its width and height are read at once. The no-argument constructor
     * leaves all regions null.
     */
    public ShopRegionActor(z u, z d) {
        this.upRegion = u;
        this.downRegion = d;
        this.currentRegion = this.upRegion;
        this.e(this.currentRegion.getWidth());
        this.f(this.currentRegion.getHeight());
    }
}
