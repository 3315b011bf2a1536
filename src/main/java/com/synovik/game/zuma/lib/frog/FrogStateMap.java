package com.synovik.game.zuma.lib.frog;

/**
 * Maps each FrogState value, indexed by state - 1, to the case numbers of FrogController.draw.
 * Only DYE has a case of its own (the beam); every other state keeps 0 and draws the default way.
 */
final class FrogStateMap {
	static final int[] ordinals = new int[6];

	static {
		ordinals[FrogState.DYE - 1] = 1;
	}
}
