/*
 * Maps each 1-based BallState constant to the case number that Ball's switches use, indexed by
 * state minus one. Each assignment is wrapped so that a missing constant leaves its slot at 0 and
 * does not stop the class from loading. A slot of 0 lands in every default branch. Case numbers 7
 * and 11 to 13 are animated, 1 to 6, 9 and 10 are fixed overlays, and 8 draws as a normal rolling
 * ball.
 */
package com.synovik.game.zuma.lib.ball;

final class BallStateOrdinals {
    /**
     * Sized by BallState.values().length, so each constant must fall between 1 and that count or
     * indexing throws.
     */
    static final int[] ordinals = new int[BallState.values().length];

    static {
        try {
            ordinals[BallState.OVERLAY_7 - 1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[BallState.STOP - 1] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            ordinals[BallState.OVERLAY_5 - 1] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            ordinals[BallState.BACK - 1] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            ordinals[BallState.SLOW - 1] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            ordinals[BallState.SPECIAL - 1] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            ordinals[BallState.FLASH - 1] = 7;
        } catch (NoSuchFieldError e7) {
        }
        try {
            ordinals[BallState.SPARKLE - 1] = 8;
        } catch (NoSuchFieldError e8) {
        }
        try {
            ordinals[BallState.BURST - 1] = 9;
        } catch (NoSuchFieldError e9) {
        }
        try {
            ordinals[BallState.OVERLAY_4 - 1] = 10;
        } catch (NoSuchFieldError e10) {
        }
        try {
            ordinals[BallState.DYE - 1] = 11;
        } catch (NoSuchFieldError e11) {
        }
        try {
            ordinals[BallState.FIRE - 1] = 12;
        } catch (NoSuchFieldError e12) {
        }
        try {
            ordinals[BallState.SMALL_LIGHT - 1] = 13;
        } catch (NoSuchFieldError e13) {
        }
    }
}
