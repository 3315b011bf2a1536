/*
 * An Image that switches between two drawables. It starts with the off drawable, setState picks on
 * or off, and toggle flips the current state through setState. setBounds also moves the origin to
 * the image's centre, so scaling and rotation happen about its middle.
 */
package com.synovik.game.zuma.main.lev;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class ToggleImage extends Image {

    private com.badlogic.gdx.scenes.scene2d.utils.Drawable onSprite;
    private com.badlogic.gdx.scenes.scene2d.utils.Drawable offSprite;
    private boolean toggled = false;

    public ToggleImage(
            com.badlogic.gdx.scenes.scene2d.utils.Drawable on,
            com.badlogic.gdx.scenes.scene2d.utils.Drawable off) {
        this.onSprite = on;
        this.offSprite = off;
        this.setDrawable(off);
    }

    @Override
    public final void setBounds(float x, float y, float width,
                        float height) {
        super.setBounds(x, y, width, height);
        this.setOrigin(getWidth() / 2, getHeight() / 2);
    }

    @Override
    public final void setScaleY(float scaleY) {
        super.setScaleY(scaleY);

    }

    @Override
    public final void setScale(float scaleXY) {
        super.setScale(scaleXY);

    }

    /**
     * The flag is stored before the drawable is swapped, so isToggled always matches the state
     * last passed in.
     */
    public final void setState(boolean state) {
        this.toggled = state;
        if (this.toggled) {
            this.setDrawable(onSprite);
        } else {
            this.setDrawable(offSprite);
        }
    }

    public final boolean isToggled() {
        return toggled;
    }

    @Override
    public final void draw(Batch batch,
                        float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

    public final void toggle() {
        if (toggled) {
            setState(false);
        } else {
            setState(true);
        }

    }

}
