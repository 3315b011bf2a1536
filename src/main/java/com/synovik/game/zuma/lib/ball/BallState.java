package com.synovik.game.zuma.lib.ball;

/**
 * Ball states as int constants, 1-based. BallStateOrdinals maps them to the case numbers of Ball's
 * switches. BACK, STOP and SLOW are the balls that carry the back, stop and slow props (overlay
 * frames 9, 6 and 8); the same values are the prop codes passed to TriggerListener.triggerAt.
 */
public final class BallState {
    public static final int NORMAL = 1;
    public static final int DYE = 2;
    public static final int FIRE = 3;
    public static final int BURST = 4;
    public static final int SPECIAL = 5;
    public static final int SMALL_LIGHT = 6;
    public static final int FLASH = 7;
    public static final int SPARKLE = 8;
    public static final int LIGHT = 9;
    public static final int OVERLAY_4 = 10;
    public static final int OVERLAY_5 = 11;
    public static final int STOP = 12;
    public static final int OVERLAY_7 = 13;
    public static final int SLOW = 14;
    public static final int BACK = 15;

    private static final int[] VALUES = new int[] {NORMAL, DYE, FIRE, BURST, SPECIAL, SMALL_LIGHT, FLASH,
            SPARKLE, LIGHT, OVERLAY_4, OVERLAY_5, STOP, OVERLAY_7, SLOW, BACK};

    private BallState() {
    }

    public static int[] values() {
        return VALUES;
    }
}
