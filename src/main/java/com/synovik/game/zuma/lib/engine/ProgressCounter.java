/*
 * Counts progress toward a limit and keeps a separate target total; isDone compares the count with
 * the limit, not with the target.
 */
package com.synovik.game.zuma.lib.engine;

public final class ProgressCounter
{

    public ProgressCounter()
    {
        limit = 0;
        target = 0;
        count = 0;
    }

    /**
     * Copies all three values from other, which must not be null.
     */
    public ProgressCounter(ProgressCounter other)
    {
        limit = 0;
        target = 0;
        count = 0;
        limit = other.limit;
        target = other.target;
        count = other.count;
    }

    public final int getTotal()
    {
        return target;
    }

    public final int getCleared()
    {
        return count;
    }

    public final int getLimit()
    {
        return limit;
    }

    /**
     * With the default limit of 0, a new counter is already done.
     */
    public final boolean isDone()
    {
        return count >= limit;
    }

    /**
     * Changing the target starts the count again at 0 but keeps the limit.
     */
    public final void setTarget(int t)
    {
        target = t;
        count = 0;
    }

    public final void setCount(int c)
    {
        count = c;
    }

    public final void increment()
    {
        count++;
    }

    public final void setLimit(int l)
    {
        limit = l;
    }

    private int limit;
    private int target;
    private int count;
}
