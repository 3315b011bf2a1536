/*
 * Holds game-wide flags and one lazily created instance that keeps player progress (gold, jewels,
 * mode, selections, sound and music toggles and named int arrays) in a libGDX Preferences store.
 * loadPreferences must run first, because it sets the store name that every later write reopens.
 * Most setters write and flush at once and skip the write when nothing would change. Sound and
 * music settings are copied into AudioManager's static fields.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.StringBuilder;

import java.util.HashMap;
import java.util.Map;

public final class GameSettings {

	public static boolean debugPaused = false;
	public static boolean hidden = false;
	public static boolean debugLogging = false;
	public static boolean tutorialShown = false;
	public static boolean adsDisabled = false;
	public static boolean rewardedAdLoaded = false;

	private static GameSettings instance = null;

	public static float virtualWidth = 480;
	public static float virtualHeight = 800;
	public static com.badlogic.gdx.ai.msg.MessageDispatcher messageDispatcher = new com.badlogic.gdx.ai.msg.MessageDispatcher();

	public boolean soundEnabled = true;
	public boolean musicEnabled = true;

	private int gold = 0;
	private int lockedGold = 0;
	private int jewels = 0;
	private int stars = 0;
	private int mode = 0;
	private int selectedFrog = 0;
	private int selectedWorld = 0;
	private boolean rated = false;
	private boolean largeScreen;

	private Map<String, int[]> intArrays = new HashMap<String, int[]>();

	private StringBuilder primaryList = new StringBuilder();
	private StringBuilder secondaryList = new StringBuilder();


	public static GameSettings getInstance() {
		
		if (instance == null) {
			instance = new GameSettings();

			// Fit the virtual resolution to the screen's aspect ratio
			float aspectRatio = (float) Gdx.graphics.getWidth() / Gdx.graphics.getHeight();
			// For example, 1080x1440 gives 0.75, so the size becomes 600x800; 720x1280 gives
			// 0.5625, so it becomes 480x853. At exactly 0.6 the defaults stay.
			if (aspectRatio > 0.6f) {
				virtualHeight = 800;
				virtualWidth = (int) (aspectRatio * virtualHeight);
			}
			if (aspectRatio < 0.6f) {
				virtualWidth = 480;
				virtualHeight = (int) (virtualWidth / aspectRatio);
			}
		}
		return instance;
	}

	private GameSettings() {
		// Pixels divided by pixels per inch give width and height in inches; the diagonal must
		// exceed 4 inches to count as a large screen.
		double screen_inches = Math.sqrt(Math.pow(Gdx.graphics.getWidth() / Gdx.graphics.getPpiX(), 2.0)
				+ Math.pow(Gdx.graphics.getHeight() / Gdx.graphics.getPpiY(), 2.0));
		this.largeScreen = screen_inches > 4.0;
	}

	/**
	 * Size must be at least 1. Stored entries beyond size are ignored, and empty ones keep their
	 * default; for example, "3,0," with size 4 yields [3,0,-1,-1].
	 */
	public final void loadIntArray(String key, int size) {
		// Unset entries default to -1, the first one to 0
		int[] values = new int[size];
		for (int i = 0; i < values.length; i++) {
			values[i] = -1;
		}
		values[0] = 0;
		intArrays.put(key, values);
		Preferences prefs = Gdx.app.getPreferences(preferencesName);
		String joinedString = prefs.getString(key);
		if (joinedString != null && joinedString.length() > 0) {
			String[] arr = joinedString.replaceAll(" ", "").trim().split(",");
			if (arr.length > 0) {
				for (int i = 0; i < arr.length && i < values.length; i++) {
					if (arr[i].length() > 0) values[i] = Integer.valueOf(arr[i]);
				}
				if (debugLogging) System.err.println(key + " >>> " + joinedString);
			}
		}
	}

	public final int getAvailableGold() {
		return gold - lockedGold;
	}

	/**
	 * Set by loadPreferences and used by every write to reopen the same store.
	 */
	public String preferencesName;

	public final void loadPreferences(String name) {
		preferencesName = name;
		Preferences prefs = Gdx.app.getPreferences(preferencesName);
		soundEnabled = prefs.getBoolean("sound", soundEnabled);
		musicEnabled = prefs.getBoolean("music", musicEnabled);
		// These volumes default to 0 when no value has been saved.
		float sound_volume = prefs.getFloat("soundVolume");
		float music_volume = prefs.getFloat("musicVolume");
		// A first run with no saved values starts with 100 gold and 100 jewels.
		gold = prefs.getInteger("gold", 100);
		jewels = prefs.getInteger("jewel", 100);
		mode = prefs.getInteger("mode", 0);
		selectedFrog = prefs.getInteger("arg1", 0);
		selectedWorld = prefs.getInteger("arg2", 0);
		rated = prefs.getBoolean("rated", false);

		AudioManager.musicEnabled = musicEnabled;
		AudioManager.soundEnabled = soundEnabled;
		AudioManager.musicVolume = music_volume;
		AudioManager.soundVolume = sound_volume;
	}

	public final void addGold(int points) {
		// Zero or negative amounts are ignored, so this never lowers gold.
		if (points > 0) {
			gold += points;
			Preferences prefs = Gdx.app.getPreferences(preferencesName);
			prefs.putInteger("gold", gold);
			prefs.flush();
		}
	}

	public final void setSoundEnabled(boolean val) {
		if (val != soundEnabled) {
			soundEnabled = val;
			Preferences prefs = Gdx.app.getPreferences(preferencesName);
			prefs.putBoolean("sound", soundEnabled);
			prefs.flush();
			AudioManager.musicEnabled = musicEnabled;
			AudioManager.soundEnabled = soundEnabled;
		}
	}

	public final void setMusicEnabled(boolean val) {
		if (val != musicEnabled) {
			musicEnabled = val;
			Preferences prefs = Gdx.app.getPreferences(preferencesName);
			prefs.putBoolean("music", musicEnabled);
			prefs.flush();
			AudioManager.musicEnabled = musicEnabled;
			AudioManager.soundEnabled = soundEnabled;
		}
	}

	public final int[] getIntArray(String key) {
		return intArrays.get(key);
	}

	/**
	 * Every value is followed by a comma, e.g. {3,0,-1} gives "3,0,-1,"; the trailing empty piece
	 * is dropped by split when the array is loaded.
	 */
	private static String joinValues(int[] values) {
		StringBuffer sb = new StringBuffer();
		for (int i : values) {
			sb.append(i);
			sb.append(',');
		}
		return sb.toString();
	}

	public final void setArrayValue(String key, int index, int value) {
		int[] arr = intArrays.get(key);
		// The key must have been loaded first. An out-of-range index or an unchanged value leaves
		// both the array and the store untouched.
		if (index < arr.length && index >= 0 && arr[index] != value) {
			arr[index] = value;
			// The next entry becomes 0 if it is still unset
			if ((index + 1) < arr.length && arr[index + 1] < 0) arr[index + 1] = 0;
			Preferences prefs = Gdx.app.getPreferences(preferencesName);
			prefs.putString(key, joinValues(arr));
			prefs.flush();
		}
	}

	public final void saveIntArray(String key) {
		int[] arr = intArrays.get(key);
		Preferences prefs = Gdx.app.getPreferences(preferencesName);
		prefs.putString(key, joinValues(arr));
		prefs.flush();
	}

	public final int sumArray(String key) {
		int result = 0;
		int[] arr = getIntArray(key);
		if (arr == null) return result;
		int i = 0;
		// Only the leading positive entries count: [3,2,0,4] sums to 5.
		while (i < arr.length && arr[i] > 0) {
			result += arr[i];
			i++;
		}
		return result;
	}

	public final void setMode(int val) {
		// Mode only ever rises through this setter.
		if (val > mode) {
			mode = val;
			Preferences prefs = Gdx.app.getPreferences(preferencesName);
			prefs.putInteger("mode", mode);
			prefs.flush();
		}
	}

	public final int getMode() {
		return mode;
	}

	public final void setSelectedFrog(int val) {
		if (val != selectedFrog) {
			selectedFrog = val;
			Preferences prefs = Gdx.app.getPreferences(preferencesName);
			prefs.putInteger("arg1", selectedFrog);
			prefs.flush();
		}
	}

	public final void setSelectedWorld(int val) {
		if (val != selectedWorld) {
			selectedWorld = val;
			Preferences prefs = Gdx.app.getPreferences(preferencesName);
			prefs.putInteger("arg2", selectedWorld);
			prefs.flush();
		}
	}

	public final int getSelectedFrog() {
		return selectedFrog;
	}

	public final int getSelectedWorld() {
		return selectedWorld;
	}

	public final boolean spendGold(int cost) {
		boolean result = false;
		// Affordability is checked against gold minus locked gold, but only gold is reduced: with
		// 100 gold, 30 locked and a cost of 70, the purchase passes and leaves 30 gold.
		if (gold - lockedGold >= cost) {
			gold -= cost;
			Preferences prefs = Gdx.app.getPreferences(preferencesName);
			prefs.putInteger("gold", gold);
			prefs.flush();
			result = true;
		}
		return result;
	}
}
