package com.my.ui.core.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.evnetia.marblekingdom.Device;
import com.evnetia.marblekingdom.ShadowAndroidGraphics;

/**
 * The index rules of AssetRegistry, on the small index src/test/resources/com/my/ui/core/tool/reg.cfg
 * (a 32x4 atlas: f1, f2, f3 at x 0, 2, 4, f at x 20, digits at (0, 2, 20, 2); e0..e4 are 2x2 textures).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class AssetRegistryTest {

	private static final String DIR = "com/my/ui/core/tool/";

	@Before
	public void startGdx() {
		Device.start(new ApplicationAdapter() {
		}).internalFromClasspath();
	}

	private AssetRegistry load(int start, int end) {
		AssetRegistry registry = new AssetRegistry("test", DIR + "reg.cfg", start, end);
		registry.finishLoading();
		registry.load();
		return registry;
	}

	@Test
	public void textureExRangeCountsOnlyTextureExLines() {
		AssetRegistry registry = load(1, 2);
		// Ordinals 0..3 are e0..e3; the Texture line between them is not counted and always loads.
		assertFalse(registry.isLoaded(DIR + "e0.png"));
		assertTrue(registry.isLoaded(DIR + "e1.png"));
		assertTrue(registry.isLoaded(DIR + "e2.png"));
		assertFalse(registry.isLoaded(DIR + "e3.png"));
		assertTrue(registry.isLoaded(DIR + "e4.png"));

		// Columns 3..6 cut the texture at x, y, w, h.
		Sprite bg2 = registry.getSprite("sprite", "bg2");
		assertEquals(1, bg2.getRegionX());
		assertEquals(0, bg2.getRegionY());
		assertEquals(1, bg2.getRegionWidth());
		assertEquals(2, bg2.getRegionHeight());

		// An entry outside the range is registered but its texture is not loaded.
		try {
			registry.getSprite("sprite", "bg4");
			fail("bg4 is outside the range");
		} catch (GdxRuntimeException expected) {
		}
		// An unknown frame is logged and gives null.
		assertNull(registry.getSprite("sprite", "bg5"));
	}

	@Test
	public void modelPathIsQueuedAsWrittenWithoutAResolver() {
		assertTrue(new AssetRegistry("test", DIR + "model.cfg").contains(DIR + "m.g3dj"));
	}

	@Test
	public void animationFrameNames() {
		AssetRegistry registry = load(0, 11110);
		// N frames are prefix1..prefixN; one frame is the prefix itself; Animation2 adds its offset.
		assertFrameXs(registry.createAnimation("run"), 0, 2, 4);
		assertFrameXs(registry.createAnimation("one"), 20);
		assertFrameXs(registry.createAnimation("run2"), 2, 4);
		assertEquals(0.1f, registry.createAnimation("run").getFrameDuration(), 0.0001f);
	}

	private static void assertFrameXs(Animation animation, int... xs) {
		Object[] frames = animation.getKeyFrames();
		assertEquals(xs.length, frames.length);
		for (int i = 0; i < xs.length; i++) {
			assertEquals(xs[i], ((Sprite) frames[i]).getRegionX());
		}
	}

	@Test
	public void spriteFontGlyphs() {
		AssetRegistry registry = load(0, 11110);
		// 7 columns: digit i is cut at i * width (column 6) in the region, height from column 4.
		AtlasConfig plain = registry.createSpriteFont("plainFont");
		assertEquals(6, plain.getDigit(3).getRegionX());
		assertEquals(2, plain.getDigit(3).getRegionWidth());
		assertEquals(2, plain.getDigit(3).getRegionHeight());
		assertFalse(plain.hasIcon);

		// 9 columns: two bracketed, space-separated lists (widths, then x positions).
		AtlasConfig listed = registry.createSpriteFont("listFont");
		assertEquals(7, listed.getDigit(3).getRegionX());
		assertEquals(1, listed.getDigit(3).getRegionWidth());
		assertEquals(19, listed.getDigit(9).getRegionX());

		// SpriteFont3: one glyph per column, column 3 + i is digit i.
		AtlasConfig glyphs = registry.createSpriteFont("glyphFont");
		assertEquals(4, glyphs.getDigit(0).getRegionX());
		assertEquals(20, glyphs.getDigit(3).getRegionX());
		assertEquals(2, glyphs.getDigit(9).getRegionX());
	}
}
