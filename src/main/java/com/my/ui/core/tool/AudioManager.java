package com.my.ui.core.tool;

/**
 * The sound and music switches and volumes (0..1) that GameSettings loads and changes; the sound
 * pool follows them when it plays.
 */
public final class AudioManager {

	public static boolean musicEnabled = true;
	public static boolean soundEnabled = true;
	public static float musicVolume = 1.0f;
	public static float soundVolume = 1.0f;
}
