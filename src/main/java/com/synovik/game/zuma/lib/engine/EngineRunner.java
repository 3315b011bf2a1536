/*
 * Adds each update's time step to a running total and sets the total back to zero once it passes
 * 2.0, so it stays within a repeating two-unit window.
 */
package com.synovik.game.zuma.lib.engine;

import com.synovik.game.zuma.lib.trigger.TriggerListener;

import java.util.ArrayList;

public final class EngineRunner
{
    private ArrayList<com.badlogic.gdx.math.Circle> points;
    private TriggerListener trigger;
    private float elapsed;

    public EngineRunner(TriggerListener trigger)
    {
        points = new ArrayList<>();
        elapsed = 0.0F;
        this.trigger = trigger;
    }

    public final void update(float dt)
    {
        elapsed += dt;
        if (elapsed > 2.0F)
            elapsed = 0.0F;
    }
}
