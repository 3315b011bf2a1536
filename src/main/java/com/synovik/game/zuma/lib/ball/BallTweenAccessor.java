/*
 * Lets the tween engine read and write ball values by tween type. Type 1 is x, 2 is y, and 3 and 4
 * carry x, y and angle through setPosition. Type 4 also tells the handler, 33 and 34 write through
 * setChainPosition, and 44 only notifies the handler. getValues returns how many values a type
 * uses, and setValues applies the values the tween computed.
 */
package com.synovik.game.zuma.lib.ball;

import aurelienribon.tweenengine.TweenAccessor;
import com.synovik.game.zuma.lib.engine.BallHandler;

public class BallTweenAccessor implements TweenAccessor {
    @Override
    public final int getValues(Object obj, int type, float[] returnValues) {
        int resultCount = 1;
        Ball target = (Ball) obj;
        switch (type) {
            case 1:
                returnValues[0] = target.getPosX();
                break;
            case 2:
                returnValues[0] = target.getPosY();
                break;
            case 3:
            case 33:
                returnValues[0] = target.getPosX();
                returnValues[1] = target.getPosY();
                // Reports 90 instead of the ball's angle, so a tween of type 3 or 33 starts its
                // angle from 90.
                returnValues[2] = 90.0f;
                resultCount = 3;
                break;
            case 4:
                returnValues[0] = target.getPosX();
                returnValues[1] = target.getPosY();
                returnValues[2] = target.getAngle();
                resultCount = 3;
                break;
            case 34:
                returnValues[0] = target.getPosX();
                returnValues[1] = target.getPosY();
                resultCount = 3;
                break;
            case 44:
                returnValues[1] = target.getAngle();
                resultCount = 2;
                break;
            default:
                assert false;
                // The assert fires only with assertions on; otherwise -1 is returned.
                resultCount = -1;
                break;
        }
        return resultCount;
    }

    @Override
    public final void setValues(Object obj, int type, float[] newValues) {
        Ball target = (Ball) obj;
        switch (type) {
            case 1:
                target.setPosX(newValues[0]);
                return;
            case 2:
                target.setPosY(newValues[0]);
                return;
            case 3:
                // Calls setPosition directly, skipping the frozen check in applyPosition.
                target.setPosition(newValues);
                return;
            case 4:
                target.setPosition(newValues);
                BallHandler handler = target.getBallHandler();
                if (handler != null) {
                    handler.onBallMoved(target);
                    return;
                }
                return;
            case 33:
            case 34:
                target.setChainPosition(newValues);
                return;
            case 44:
                // The ball is not moved here; only the handler is notified.
                target.getBallHandler().onBallMoved(target);
                return;
            default:
                assert false;
                return;
        }
    }
}
