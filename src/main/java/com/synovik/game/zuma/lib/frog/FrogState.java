package com.synovik.game.zuma.lib.frog;

/**
 * Frog states as int constants, 1-based (FrogStateMap is indexed by state - 1).
 */
public final class FrogState {
	public static final int IDLE = 1;
	public static final int DYE = 2;
	public static final int FIRE = 3;
	public static final int LIGHT = 4;
	public static final int MAGIC_DYE = 5;
	public static final int SHORT = 6;

	private FrogState() {
	}
}
