/*
 * Checks GameSettings against the preference store "settings-test": the starting gold, spending
 * and adding gold, the sound and music switches mirrored into AudioManager, and stored int arrays
 * with their parse rules. Each test starts libGDX and loads the same store into the singleton.
 * Reloading it within a test shows what was written through.
 */
package com.my.ui.core.tool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.evnetia.marblekingdom.Device;
import com.evnetia.marblekingdom.ShadowAndroidGraphics;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class GameSettingsTest {

	private static final String STORE = "settings-test";
	private GameSettings settings;

	@Before
	public void freshStore() {
		Device.start(new ApplicationAdapter() {
		});
		settings = GameSettings.getInstance();
		// The singleton outlives tests, and the switches' defaults are their current values.
		settings.soundEnabled = true;
		settings.musicEnabled = true;
		settings.loadPreferences(STORE);
	}

	@Test
	public void freshStoreHasGoldAndSwitchesOn() {
		assertEquals(100, settings.getAvailableGold());
		assertTrue(AudioManager.soundEnabled);
		assertTrue(AudioManager.musicEnabled);
	}

	@Test
	public void goldIsSpentOnlyWhenThereIsEnoughAndIsStored() {
		// 150 is more than the 100 held, so the spend fails and the gold is unchanged.
		assertFalse(settings.spendGold(150));
		assertEquals(100, settings.getAvailableGold());
		// Adding zero or a negative amount leaves the gold as it is.
		settings.addGold(0);
		settings.addGold(-5);
		assertEquals(100, settings.getAvailableGold());
		settings.addGold(50);
		// 100 + 50 is exactly 150, so this spend succeeds and leaves 0.
		assertTrue(settings.spendGold(150));
		assertEquals(0, settings.getAvailableGold());

		settings.addGold(30);
		// A reload reads back 30, so addGold stored the new total.
		settings.loadPreferences(STORE);
		assertEquals(30, settings.getAvailableGold());
	}

	@Test
	public void switchesAreStoredAndPassedToAudioManager() {
		settings.setSoundEnabled(false);
		assertFalse(AudioManager.soundEnabled);
		assertTrue(AudioManager.musicEnabled);
		settings.setMusicEnabled(false);
		assertFalse(AudioManager.musicEnabled);

		// The fields are set back to true before the reload, so the false values read afterwards
		// come from the store and not from the fields the setters left.
		settings.soundEnabled = true;
		settings.musicEnabled = true;
		settings.loadPreferences(STORE);
		assertFalse(settings.soundEnabled);
		assertFalse(AudioManager.soundEnabled);
		assertFalse(AudioManager.musicEnabled);
	}

	@Test
	public void storedArrays() {
		// A fresh key: the first entry 0, the rest -1.
		settings.loadIntArray("fresh", 3);
		assertArrayEquals(new int[] { 0, -1, -1 }, settings.getIntArray("fresh"));

		// Spaces are dropped, an empty field keeps its default, entries past the size are dropped.
		Preferences prefs = Gdx.app.getPreferences(STORE);
		// Parsed into 6 entries: " 3" and " 2" give 3 and 2, the empty field keeps -1, then 5, 9,
		// 9, and the seventh field is dropped.
		prefs.putString("stars", " 3, 2,,5,9,9,9");
		prefs.flush();
		settings.loadIntArray("stars", 6);
		assertArrayEquals(new int[] { 3, 2, -1, 5, 9, 9 }, settings.getIntArray("stars"));
		// The sum stops at the first entry that is not positive.
		assertEquals(5, settings.sumArray("stars"));
		assertEquals(0, settings.sumArray("unknown"));

		// Setting an entry opens the next unset one with 0 and stores the whole array.
		settings.loadIntArray("levels", 4);
		settings.setArrayValue("levels", 0, 3);
		// Index 4 is past the size-4 array and leaves it and the stored string unchanged.
		settings.setArrayValue("levels", 4, 7);
		assertArrayEquals(new int[] { 3, 0, -1, -1 }, settings.getIntArray("levels"));
		// Each entry is written with a trailing comma. Loading that string again rebuilds the same
		// array.
		assertEquals("3,0,-1,-1,", prefs.getString("levels"));
		settings.loadIntArray("levels", 4);
		assertArrayEquals(new int[] { 3, 0, -1, -1 }, settings.getIntArray("levels"));
	}
}
