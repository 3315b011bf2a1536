package com.synovik.game.zuma.main.screen2;

import com.badlogic.gdx.math.Rectangle;

public final class BlinkButton extends com.badlogic.gdx.scenes.scene2d.ui.ImageButton {
    private Rectangle rect;
    /**
     * Starts at 1, so a new button needs 4 more units of delta before update acts; reset starts it
     * again from 0.
     */
    private float elapsed = 1.0F;
    private int threshold = 0;

    public BlinkButton(com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle style) {
        super(style);
    }

    // Stores the threshold and a hit area 2 units larger than the button on every side.
    public final void setPrice(int threshold) {
        this.threshold = threshold;
        this.rect = new Rectangle();
        this.rect.x = (-2.0F + getX());
        this.rect.y = (-2.0F + getY());
        this.rect.width = (4.0F + getWidth());
        this.rect.height = (4.0F + getHeight());
    }

    public final void reset() {
        this.elapsed = 0.0F;
        setDisabled(true);
    }

    /**
     * Does nothing until elapsed reaches 5, then compares value with the threshold given to
     * setPrice on every call.
     */
    public final void update(float delta, int value) {
        this.elapsed = (delta + this.elapsed);
        if (this.elapsed >= 5.0F) {
            if (value < this.threshold) {
                setDisabled(true);
            } else {
                setDisabled(false);
            }
        }
    }

    /**
     * Null until setPrice has been called.
     */
    public final Rectangle getRect() {
        return this.rect;
    }
}
