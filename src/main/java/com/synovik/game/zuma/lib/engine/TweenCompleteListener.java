/*
 * Tween engine callback that sets its Effect back to stage 0 whenever the tween fires any event it
 * was registered for.
 */
package com.synovik.game.zuma.lib.engine;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class TweenCompleteListener
    implements TweenCallback
{

    TweenCompleteListener(Effect effect)
    {
        owner = effect;
    }

    @Override
    public final void onEvent(int type, BaseTween<?> tween)
    {
        owner.setStage(0);
    }

    final Effect owner;
}
