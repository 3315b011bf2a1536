/*
 * Loads a sound pool from uitest/ogg.cfg and checks that playback obeys AudioManager's static
 * switches. play follows the sound switch, while playMusic, switchMusic and playLoop follow the
 * music switch. What was played is read from the Robolectric shadow of Android's sound pool, which
 * sits in the audio object's soundPool field. The music state comes from the Music asset for
 * uitest/m1.ogg. After each test both switches are turned back on, since they are static and
 * shared with later tests.
 */
package com.my.ui.core.tool;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSoundPool;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.evnetia.marblekingdom.Device;
import com.evnetia.marblekingdom.ShadowAndroidGraphics;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class SoundPoolTest {

	private SoundPool pool;
	private Music music;
	/** Android's sound pool behind libGDX's audio, which records what was played. */
	private ShadowSoundPool played;

	@Before
	public void loadPool() throws Exception {
		Device.start(new ApplicationAdapter() {
		}).internalFromClasspath();
		pool = new SoundPool("sound", "uitest/ogg.cfg");
		pool.finishLoading();
		pool.load();
		music = pool.get("uitest/m1.ogg", Music.class);
		// The field is read by reflection from Gdx.audio, so the shadow sees the same pool that
		// the sound pool plays on.
		played = shadowOf((android.media.SoundPool) Device.field(Gdx.audio, "soundPool"));
	}

	@After
	public void switchesOn() {
		AudioManager.soundEnabled = true;
		AudioManager.musicEnabled = true;
	}

	@Test
	public void soundsFollowTheSoundSwitch() {
		AudioManager.soundEnabled = false;
		// Index 3 is checked against the file uitest/s3.ogg.
		pool.play(3);
		assertFalse(played.wasPathPlayed("uitest/s3.ogg"));

		AudioManager.soundEnabled = true;
		pool.play(3);
		assertTrue(played.wasPathPlayed("uitest/s3.ogg"));
	}

	@Test
	public void musicAndLoopsFollowTheMusicSwitch() {
		AudioManager.musicEnabled = false;
		pool.playMusic(1);
		// The loop at index 3 is checked against the same s3.ogg path that play uses.
		pool.playLoop(3);
		assertFalse(music.isPlaying());
		assertFalse(played.wasPathPlayed("uitest/s3.ogg"));

		AudioManager.musicEnabled = true;
		pool.switchMusic(1);
		pool.playLoop(3);
		assertTrue(music.isPlaying());
		assertTrue(played.wasPathPlayed("uitest/s3.ogg"));

		// Switching to music 0 stops m1.
		pool.switchMusic(0);
		assertFalse(music.isPlaying());
	}
}
