package com.synovik.game.zuma.lib.sound;

/**
 * The game's sound cues. main.screen2.SoundEffects implements it; playSoundN plays pool cue N.
 * The shooter's own cues (FrogController) are named.
 */
public interface SoundPlayer {
	void playSound1();

	void playSound2();

	void playSound3();

	void playSound5();

	void playSound6();

	void playSound7();

	void playSound8();

	void playSound10();

	void playSound12();

	void playSound13();

	void playSound14();

	void playSound15();

	void playSound20();

	void playLand();

	void playSwap();

	void playFire();

	void playDyeStart();

	void playSpecialLand();

	void playBack();

	void playStop();

	void playSlow();
}
