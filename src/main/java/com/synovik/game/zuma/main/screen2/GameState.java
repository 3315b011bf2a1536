package com.synovik.game.zuma.main.screen2;

/**
 * States of GameScreen: live play, or one of the overlays drawn over the frozen board.
 */
public final class GameState {
	public static final int PLAYING = 0;
	public static final int PAUSED = 1;
	public static final int OVER = 2;
	public static final int LOST = 3;
	public static final int RESULT = 4;
}
