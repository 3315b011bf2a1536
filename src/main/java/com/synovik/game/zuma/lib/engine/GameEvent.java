/*
 * Keeps the list of Effect chains together with one shared state code and a countdown timer.
 * setState starts a fixed countdown for the timed states, and update counts it down and returns
 * the state to RUNNING when it runs out. STILL, SETTLED and HALTED are entered only once every
 * effect passes a check, so callers may have to repeat the call. The remaining methods pass one
 * event on to every effect in list order.
 */
package com.synovik.game.zuma.lib.engine;

import com.synovik.game.zuma.lib.ball.Ball;

import java.util.ArrayList;

public final class GameEvent {
    private int state;
    private float timer;
    /**
     * Every method that passes an event on walks this list in insertion order; getTracks hands out
     * the list itself, so changes made through it affect this object.
     */
    private ArrayList<Effect> effects;

    public GameEvent() {
        state = EffectState.IDLE;
        // -1 means no countdown; update counts down only while timer is positive.
        timer = -1.0F;
        effects = new ArrayList<>();
    }

    public final void addEffect(Effect effect) {
        effects.add(effect);
    }

    public final void reset() {
        for (Effect effect : effects) {
            effect.release();
        }
        effects.clear();
        state = EffectState.IDLE;
    }

    public final ArrayList<Effect> getTracks() {
        return effects;
    }

    /**
     * No shot ball is on its way into a chain.
     */
    public final boolean isIdle() {
        for (Effect effect : effects) {
            if (effect.isMoving()) {
                return false;
            }
        }
        return true;
    }

    /**
     * The MagicLight prop: every chain flashes its balls away.
     */
    public final void flashAll() {
        for (Effect effect : effects) {
            effect.flashBalls(-1);
        }
    }

    public final boolean isActive() {
        return state != EffectState.IDLE && state != EffectState.STOPPED && state != EffectState.FINISHED;
    }

    public final int getState() {
        return state;
    }

    public final boolean isTimed() {
        return state == EffectState.RUNNING || state == EffectState.PRECISION ||
                state == EffectState.EXTENDED || state == EffectState.SLOW ||
                state == EffectState.REVERSE || state == EffectState.FREEZE;
    }

    /**
     * Example: after setState(SLOW) the timer is 6, and twelve calls of update(0.5F) bring it to
     * 0, which sets the state to RUNNING. RUNNING and the untimed states never start a countdown,
     * so they stay until setState is called again.
     */
    public final void update(float dt) {
        if (timer > 0.0F) {
            timer -= dt;
            if (timer <= 0.0F) {
                if (state == EffectState.PRECISION || state == EffectState.REVERSE ||
                        state == EffectState.EXTENDED || state == EffectState.SLOW ||
                        state == EffectState.FREEZE) {
                    state = EffectState.RUNNING;
                }
            }
        }
    }

    /**
     * The timer is set to 0 first. After that, STOPPED leaves no countdown, other untimed states
     * get -1, and STILL, SETTLED and HALTED subtract 1 to reach -1 whether or not the state
     * changes.
     */
    public final void setState(int newState) {
        timer = 0.0F;
        if (newState == EffectState.SLOW) {
            timer = 6.0F;
        } else if (newState == EffectState.REVERSE) {
            timer = 5.0F;
        } else if (newState == EffectState.FREEZE) {
            timer = 6.0F;
        } else if (newState == EffectState.PRECISION) {
            timer = 6.0F;
        } else if (newState == EffectState.EXTENDED) {
            timer = 15.0F;
        } else if (newState == EffectState.STILL) {
            timer -= 1.0F;
            // The state is only entered once no effect is still moving.
            for (Effect effect : effects) {
                if (effect.isMoving()) {
                    return;
                }
            }
            state = newState;
            return;
        } else if (newState == EffectState.SETTLED) {
            timer -= 1.0F;
            for (Effect effect : effects) {
                // Unlike STILL, SETTLED also waits for effects that report pending.
                if (effect.isMoving() || effect.isPending()) {
                    return;
                }
            }
            state = newState;
            return;
        } else if (newState == EffectState.HALTED) {
            timer -= 1.0F;
            for (Effect effect : effects) {
                // HALTED checks isAdvancing rather than isMoving.
                if (effect.isAdvancing()) {
                    return;
                }
            }
            state = newState;
            return;
        } else if (newState == EffectState.STOPPED) {
            for (Effect effect : effects) {
                effect.stop();
            }
        } else {
            // Any other state clears the countdown, so an earlier timed state cannot later switch
            // it to RUNNING.
            timer = -1.0F;
        }
        state = newState;
    }

    public final void onBallLanded(Ball ball) {
        for (int i = 0; i < effects.size(); i++) {
            effects.get(i).onBallLanded(ball);
        }
    }

    public final void blastAt(float x, float y) {
        for (int i = 0; i < effects.size(); i++) {
            // blastAt and bombBurstAt differ only in the size value handed to affectArea: 38 here
            // and 48 for the bomb.
            effects.get(i).affectArea(x, y, 38.0F);
        }
    }

    public final void bombBurstAt(float x, float y) {
        for (int i = 0; i < effects.size(); i++) {
            effects.get(i).affectArea(x, y, 48.0F);
        }
    }

    public final void onBallRemoved(Ball ball) {
        for (int i = 0; i < effects.size(); i++) {
            effects.get(i).onBallRemoved(ball);
        }
    }

    public final void applySpeedLevel() {
        // More than one chain means a lower level: two effects each get 6, a single effect gets
        // 10, and an empty list sets nothing.
        int speedLevel = effects.size() > 1 ? 6 : 10;
        for (int i = 0; i < effects.size(); i++) {
            effects.get(i).setSpeedLevel(speedLevel);
        }
    }
}
