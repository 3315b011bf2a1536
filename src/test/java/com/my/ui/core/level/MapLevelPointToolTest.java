/*
 * Checks how the map tool places points. A tap alone adds nothing, and a tap while key A is held
 * adds one point centred on the tap. A drag that starts on that point moves it with the finger.
 * Touch y counts down from the top of an 800-high screen, so a tap at (100, 700) gives the stage
 * point (100, 100).
 */
package com.my.ui.core.level;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.utils.Align;
import com.evnetia.marblekingdom.Device;
import com.evnetia.marblekingdom.ShadowAndroidGraphics;
import com.my.ui.core.tool.AssetRegistry;
import com.my.ui.core.tool.miniui.LevelPointWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class MapLevelPointToolTest {

	private MapLevelPointTool tool;

	/**
	 * Key events go to the libGDX view, so they reach the tool through the same input path as on a
	 * device.
	 */
	private void keyA(Device d, int action) {
		d.graphics.getView().dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_A));
	}

	@Test
	public void tapWithKeyAPlacesAPointThatCanBeDragged() {
		Device d = Device.start(new Game() {
			@Override
			public void create() {
				// The registry and tool are built in create, after Device.start has started
				// libGDX.
				AssetRegistry registry = new AssetRegistry("maptool", "data/ui/maptool.cfg");
				registry.finishLoading();
				registry.load();
				tool = new MapLevelPointTool(registry);
				setScreen(tool);
			}
		});
		d.tap(100, 700);
		assertEquals(0, tool.points.size);

		keyA(d, KeyEvent.ACTION_DOWN);
		d.tap(100, 700);
		keyA(d, KeyEvent.ACTION_UP);
		assertEquals(1, tool.points.size);
		LevelPointWidget point = tool.points.first();
		// touch y counts from the top, the stage's from the bottom
		assertEquals(100, point.getX(Align.center), 0.01f);
		assertEquals(100, point.getY(Align.center), 0.01f);

		// Each touch is followed by a frame so it is handled before the next. The drag goes from
		// touch (100, 700) to (160, 660), which on the stage is (100, 100) to (160, 140), and the
		// point ends there.
		d.touch(MotionEvent.ACTION_DOWN, 100, 700);
		d.frame();
		d.touch(MotionEvent.ACTION_MOVE, 130, 680);
		d.frame();
		d.touch(MotionEvent.ACTION_MOVE, 160, 660);
		d.frame();
		d.touch(MotionEvent.ACTION_UP, 160, 660);
		d.frame();
		assertEquals(1, tool.points.size);
		assertEquals(160, point.getX(Align.center), 0.01f);
		assertEquals(140, point.getY(Align.center), 0.01f);
	}
}
