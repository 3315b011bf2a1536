/*
 * Implements SoundPlayer by sending each callback to one fixed cue index in
 * BirdZumaGame.SOUND_POOL, with no other logic. GameScreen creates one instance and shares it with
 * the frog, with every rail Effect and, through a static field, with all balls.
 */
package com.synovik.game.zuma.main.screen2;

import com.synovik.game.zuma.lib.sound.SoundPlayer;
import com.synovik.game.zuma.main.lib.BirdZumaGame;

public final  class SoundEffects implements SoundPlayer {
	@Override
	public final void playSound14() {
		BirdZumaGame.SOUND_POOL.play(14);
	}

	@Override
	public final void playSound7() {
		BirdZumaGame.SOUND_POOL.play(7);
	}

	@Override
	public final void playSound3() {
		BirdZumaGame.SOUND_POOL.play(3);
	}

	@Override
	public final void playSound2() {
		BirdZumaGame.SOUND_POOL.play(2);
	}

	@Override
	public final void playSound8() {
		BirdZumaGame.SOUND_POOL.play(8);
	}

	@Override
	public final void playSound15() {
		BirdZumaGame.SOUND_POOL.play(15);
	}

	@Override
	public final void playSound10() {
		BirdZumaGame.SOUND_POOL.play(10);
	}

	@Override
	public final void playSound20() {
		BirdZumaGame.SOUND_POOL.play(20);
	}

	@Override
	public final void playSound6() {
		BirdZumaGame.SOUND_POOL.play(6);
	}

	@Override
	public final void playSound1() {
		BirdZumaGame.SOUND_POOL.play(1);
	}

	@Override
	public final void playSound5() {
		BirdZumaGame.SOUND_POOL.play(5);
	}

	@Override
	public final void playSound13() {
		BirdZumaGame.SOUND_POOL.play(13);
	}

	/**
	 * GameScreen plays this cue when a level loads and when it restarts.
	 */
	@Override
	public final void playSound12() {
		BirdZumaGame.SOUND_POOL.play(12);
	}

	// The shooter's cues (FrogController) use pool cues that no other caller plays.
	@Override
	public final void playLand() {
		BirdZumaGame.SOUND_POOL.play(4);
	}

	@Override
	public final void playSwap() {
		BirdZumaGame.SOUND_POOL.play(9);
	}

	@Override
	public final void playFire() {
		BirdZumaGame.SOUND_POOL.play(11);
	}

	@Override
	public final void playDyeStart() {
		BirdZumaGame.SOUND_POOL.play(16);
	}

	@Override
	public final void playSpecialLand() {
		BirdZumaGame.SOUND_POOL.play(17);
	}

	@Override
	public final void playBack() {
		BirdZumaGame.SOUND_POOL.play(19);
	}

	@Override
	public final void playStop() {
		BirdZumaGame.SOUND_POOL.play(23);
	}

	@Override
	public final void playSlow() {
		BirdZumaGame.SOUND_POOL.play(24);
	}
}
