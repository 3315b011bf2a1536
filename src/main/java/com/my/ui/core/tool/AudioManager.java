package com.my.ui.core.tool;

/**
 * The sound and music switches that the sound pool follows, and the stored volumes, as GameSettings
 * loads and changes them.
 */
public final class AudioManager {

	public static boolean musicEnabled = true;
	public static boolean soundEnabled = true;
	public static float musicVolume;
	public static float soundVolume;
}
