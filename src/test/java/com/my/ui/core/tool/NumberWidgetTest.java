/*
 * Loads the small test registry, then sets 12 on a widget at x 50 and draws it once in a
 * SpriteBatch. The x of digits[1] and digits[2] is then read for two alignments. Slot 0 of digits
 * is not read by these tests.
 */
package com.my.ui.core.tool;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.evnetia.marblekingdom.Device;
import com.evnetia.marblekingdom.ShadowAndroidGraphics;

/**
 * Digit layouts of NumberWidget with the icon-less font "plainFont" of
 * src/test/resources/com/my/ui/core/tool/reg.cfg (digits 2 wide), showing 12 at x 50.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class NumberWidgetTest {

	private AssetRegistry registry;

	@Before
	public void startGdx() {
		Device.start(new ApplicationAdapter() {
		}).internalFromClasspath();
		registry = new AssetRegistry("test", "com/my/ui/core/tool/reg.cfg");
		registry.finishLoading();
		registry.load();
	}

	private static void draw(NumberWidget widget) {
		// Digit positions are asserted only after draw has run.
		widget.setValue(12, false);
		widget.setPosition(50, 0);
		SpriteBatch batch = new SpriteBatch();
		batch.begin();
		widget.draw(batch, 1);
		batch.end();
	}

	@Test
	public void rightAlignedDigitsEndAtTheWidgetsWidth() {
		NumberWidget widget = registry.createFontView("plainFont").withAlign(Align.RIGHT);
		widget.setWidth(100);
		draw(widget);
		// Right-aligned in a width of 100 from x 50, the digits end at 150; each is 2 wide, so
		// they sit at 146 and 148.
		assertEquals(146, widget.digits[1].getX(), 0.001f);
		assertEquals(148, widget.digits[2].getX(), 0.001f);
	}

	@Test
	public void iconBelowWithoutAnIconCentresTheScaledDigits() {
		// Scaled by 2 the digits are 4 wide: "12" spans 46..54.
		NumberWidget widget = registry.createFontViewScaled("plainFont", 2).withAlign(Align.ICON_BELOW);
		draw(widget);
		// The centre is the widget's x of 50: the first 4-wide digit starts at 46 and the second
		// at 50.
		assertEquals(46, widget.digits[1].getX(), 0.001f);
		assertEquals(50, widget.digits[2].getX(), 0.001f);
	}
}
