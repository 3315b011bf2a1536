package com.synovik.game.zuma.lib.engine;

import com.synovik.game.zuma.lib.ball.BallState;

/**
 * The props a chain ball can carry, as the ball states that draw them; TriggerListener.showPropLabel
 * takes the same values to show the prop's label.
 */
public final class EngineConstants {
    public static final int SCORE_ADD = BallState.OVERLAY_4;
    public static final int SLOW = BallState.SLOW;
    public static final int BACK = BallState.BACK;

    private EngineConstants() {
    }
}
