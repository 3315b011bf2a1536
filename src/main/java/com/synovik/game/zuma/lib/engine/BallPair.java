/*
 * Records two balls of one Effect with an ordering value and an active flag, and notes at
 * construction whether their steps differ by more than three ball spacings.
 */
package com.synovik.game.zuma.lib.engine;

import com.synovik.game.zuma.lib.ball.Ball;

final class BallPair
{

    public BallPair(Effect effect, Ball ball1, Ball ball2, int order)
    {
        owner = effect;
        farApart = false;
        this.order = 0;
        active = true;
        first = ball1;
        second = ball2;
        this.order = order;
        if (Math.abs(first.getStep() - second.getStep()) > 3.0F * Ball.spacing)
            farApart = true;
    }

    public final boolean isFarApart() {
        return farApart;
    }

    final Effect owner;
    int order;
    boolean active;
    Ball first;
    Ball second;
    private boolean farApart;

}
