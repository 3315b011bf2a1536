package com.synovik.game.zuma.lib.engine;

import com.synovik.game.zuma.lib.ball.Ball;

/**
 * What a ball, its tweens and its effect callbacks report to the chain that holds it.
 */
public interface BallHandler {
    void onBallCallback(Ball ball);

    void onBallMoved(Ball ball);

    void onTweenComplete(Ball ball);

    void processBall(Ball ball, int order, boolean shot);

    void refresh();
}
