/*
 * Holds a named, numbered speed setting and stores the reciprocal of the speed it is given, so
 * getSpeed on a profile built with 2 returns 0.5.
 */
package com.synovik.game.zuma.lib.engine;

public final class SpeedProfile
{

    public SpeedProfile(String name, float speed, int id)
    {
        value = 0.0F;
        this.speed = 0.0F;
        this.id = id;
        this.speed = speed;
        // A speed of 0 gives positive infinity under float division.
        this.speed = 1.0F / this.speed;
        this.name = name;
    }

    public final void setValue(float value)
    {
        this.value = value;
    }

    public final int getId()
    {
        return id;
    }

    public final float getSpeed()
    {
        return speed;
    }

    public final String getName()
    {
        return name;
    }

    private int id;
    private float value;
    private float speed;
    private String name;
}
