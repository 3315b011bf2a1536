package com.synovik.game.zuma.lib.ball;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.synovik.game.zuma.lib.engine.BallHandler;

public final class BallTweenListener implements TweenCallback {
    @Override
    public final void onEvent(int type, BaseTween<?> tween) {
        if (type == TweenCallback.COMPLETE) {
            // The tween's target must be a Ball and getUserData() must hold a BallHandler, or these
            // casts throw.
            Ball ball = (Ball) ((Tween) tween).getTarget();
            BallHandler handler = (BallHandler) tween.getUserData();
            // The ball is unfrozen before the handler runs, so applyPosition moves it again during
            // processBall.
            ball.unfreeze();
            handler.onTweenComplete(ball);
            handler.processBall(ball, 0, true);
            handler.refresh();
        }
    }
}
