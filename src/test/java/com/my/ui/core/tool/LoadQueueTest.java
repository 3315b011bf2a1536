/*
 * Runs a LoadQueue over an asset registry and a sound pool until its listener gets a LoadResult,
 * then checks what that result carries. update is called with a fixed 16 ms step until loadFinish
 * sets the captured result or ten seconds pass. The result holds the registries by name, the sound
 * pool, and the stage name, level and world set before start. A second round after clear checks
 * that the sound pool is kept while the earlier registry is gone.
 */
package com.my.ui.core.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.badlogic.gdx.ApplicationAdapter;
import com.evnetia.marblekingdom.Device;
import com.evnetia.marblekingdom.ShadowAndroidGraphics;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class LoadQueueTest {

	/**
	 * Set only by the listener; null means the queue has not finished yet.
	 */
	private LoadResult result;

	private LoadListener listener = new LoadListener() {
		@Override
		public void loadFinish(LoadResult loaded) {
			result = loaded;
		}
	};

	@Before
	public void startGdx() {
		Device.start(new ApplicationAdapter() {
		}).internalFromClasspath();
	}

	private void runUntilFinished(LoadQueue queue) {
		// A wall-clock bound of ten seconds, so a queue that never finishes ends the loop and the
		// assertions fail instead of the test hanging.
		long end = System.currentTimeMillis() + 10000;
		while (result == null && System.currentTimeMillis() < end) {
			queue.update(0.016f);
		}
	}

	@Test
	public void finishHandsOverLoadedRegistriesSoundAndTheValuesSet() {
		LoadQueue queue = new LoadQueue();
		AssetRegistry registry = new AssetRegistry("ui", "uitest/ui.cfg");
		SoundPool sound = new SoundPool("sound", "uitest/ogg.cfg");
		queue.addLoader(registry);
		queue.addSoundLoader(sound);
		queue.setStageName("stage3");
		queue.setLevel(7);
		queue.setWorld(30);
		queue.start(listener);
		// Right after start nothing has loaded, so progress is below 1.
		assertTrue(queue.getProgress() < 1f);

		runUntilFinished(queue);

		assertEquals(1f, queue.getProgress(), 0f);
		assertSame(registry, queue.get("ui"));
		assertSame(registry, result.getRegistry("ui"));
		// load() ran once the registry's files were in: its tables answer
		assertNotNull(registry.getSprite("ui", "a"));
		assertSame(sound, result.getResource("sound"));
		// The world set with setWorld comes back as getIndex, the level as getLevel and the stage
		// name as the mode's text.
		assertEquals(30, result.getIndex());
		assertEquals(7, result.getLevel());
		assertEquals("stage3", result.getMode().toString());
	}

	@Test
	public void theSoundPoolOutlivesClearAndComesWithLaterLoads() {
		LoadQueue queue = new LoadQueue();
		SoundPool sound = new SoundPool("sound", "uitest/ogg.cfg");
		queue.addLoader(new AssetRegistry("ui", "uitest/ui.cfg"));
		queue.addSoundLoader(sound);
		queue.start(listener);
		runUntilFinished(queue);

		// Reset so runUntilFinished waits for the second finish and does not return on the first
		// result.
		result = null;
		queue.clear();
		AssetRegistry next = new AssetRegistry("menu", "uitest/ui.cfg");
		queue.addLoader(next);
		queue.setWorld(2);
		queue.start(listener);
		runUntilFinished(queue);

		assertSame(next, result.getRegistry("menu"));
		// After clear the "ui" registry is not in the new result. The sound pool added before
		// clear is still handed over, together with the new world 2.
		assertEquals(null, result.getRegistry("ui"));
		assertSame(sound, result.getResource("sound"));
		assertEquals(2, result.getIndex());
	}
}
