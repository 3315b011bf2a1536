package com.synovik.game.zuma.lib.engine;

/**
 * The board's states (GameEvent.getState). The chains roll in RUNNING, PRECISION and EXTENDED,
 * roll slowly in SLOW, roll back in REVERSE and stand still in the other states. STARTING runs
 * the intro star, FAILED sinks the chain into the hole and CLEARED ends the level.
 */
public final class EffectState {
    public static final int IDLE = 0;
    public static final int STOPPED = 1;
    public static final int FINISHED = 2;
    public static final int RUNNING = 3;
    public static final int PRECISION = 4;
    public static final int EXTENDED = 5;
    public static final int SLOW = 6;
    public static final int REVERSE = 7;
    public static final int FREEZE = 8;
    public static final int STILL = 9;
    public static final int SETTLED = 10;
    public static final int HALTED = 11;
    public static final int FAILED = 12;
    public static final int CLEARED = 13;
    public static final int STARTING = 14;

    private EffectState() {
    }
}
