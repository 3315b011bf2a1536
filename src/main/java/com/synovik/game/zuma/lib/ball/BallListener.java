/*
 * Forwards each trigger to the ball's handler through onBallCallback, ignoring the int argument
 * and doing nothing while the ball or its handler is null.
 */
package com.synovik.game.zuma.lib.ball;

import com.my.ui.core.tool.Callback;

public final class BallListener implements Callback {
    private Ball ball;

    public BallListener(Ball ball) {
        this.ball = ball;
    }

    @Override
    public final void onTriggered(int i) {
        if (this.ball != null && this.ball.getBallHandler() != null) {
            this.ball.getBallHandler().onBallCallback(this.ball);
        }
    }
}
