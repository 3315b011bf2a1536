package com.synovik.game.zuma.main.screen2;

import com.badlogic.gdx.math.aq;

public final class BlinkButton extends com.badlogic.gdx.scenes.scene2d.ui.g {
    private aq rect;
    /**
     * Starts at 1, so a new button needs 4 more units of delta before update acts; reset starts it
     * again from 0.
     */
    private float elapsed = 1.0F;
    private int threshold = 0;

    public BlinkButton(com.badlogic.gdx.scenes.scene2d.ui.h style) {
        super(style);
    }

    // Stores the threshold and a hit area 2 units larger than the button on every side.
    public final void initRect(int threshold) {
        this.threshold = threshold;
        this.rect = new aq();
        this.rect.c = (-2.0F + h());
        this.rect.d = (-2.0F + i());
        this.rect.e = (4.0F + j());
        this.rect.f = (4.0F + k());
    }

    public final void reset() {
        this.elapsed = 0.0F;
        e(true);
    }

    /**
     * Does nothing until elapsed reaches 5, then compares value with the threshold given to
     * initRect on every call.
     */
    public final void update(float delta, int value) {
        this.elapsed = (delta + this.elapsed);
        if (this.elapsed >= 5.0F) {
            if (value < this.threshold) {
                e(true);
            } else {
                e(false);
            }
        }
    }

    /**
     * Null until initRect has been called.
     */
    public final aq getRect() {
        return this.rect;
    }
}
