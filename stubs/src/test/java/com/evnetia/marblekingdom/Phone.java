package com.evnetia.marblekingdom;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.badlogic.gdx.Screen;
import com.evnetia.star.SDK;
import com.google.android.gms.games.Games;
import com.synovik.game.zuma.main.screen2.MenuScreen;
import com.unity3d.ads.android.UnityAds;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Starts the program on a stand-in phone: {@code mvn -q test -Dtest=Phone -Dtaps="240,400;back;wait:60"}.
 * Boots ZFQAppActivityBlast2 to the main menu, then plays the steps of -Dtaps: "x,y" is a tap at game
 * coordinates (480x800, from the top left), "back" the Back key, "wait:N" N frames (16 ms each).
 * Each tap and back is followed by SETTLE frames. After each step it prints the current screen, the
 * calls the stand-ins (ad SDK, Unity Ads, Play Games) received and the Intents the activity started.
 * Without taps it checks that the program boots to the main menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class Phone {
	/** At most this many frames (about 30 s) for the boot loading to reach the menu. */
	private static final int BOOT_FRAMES = 1875;
	/** Frames run after the menu appears and after each tap or back, so screens finish moving. */
	private static final int SETTLE = 60;

	private Device device;
	private int sdkSeen;
	private int unitySeen;
	private int gamesSeen;

	@Test
	public void run() {
		sdkSeen = SDK.calls.size();
		unitySeen = UnityAds.calls.size();
		gamesSeen = Games.calls.size();
		device = Device.start(ZFQAppActivityBlast2.class);
		device.frame();
		report("start");
		int frames = device.framesUntil(MenuScreen.class, BOOT_FRAMES);
		device.frames(SETTLE);
		report("boot (" + frames + " frames to the menu)");
		String taps = System.getProperty("taps", "").trim();
		if (taps.isEmpty()) {
			assertTrue("boots to the main menu", device.screen() instanceof MenuScreen);
			return;
		}
		for (String step : taps.split(";")) {
			step = step.trim();
			if (step.length() > 0) {
				play(step);
				report(step);
			}
		}
	}

	private void play(String step) {
		if (step.equals("back")) {
			device.back();
			device.frames(SETTLE);
		} else if (step.startsWith("wait:")) {
			device.frames(Integer.parseInt(step.substring(5).trim()));
		} else {
			String[] xy = step.split(",");
			device.tap(Float.parseFloat(xy[0].trim()), Float.parseFloat(xy[1].trim()));
			device.frames(SETTLE);
		}
	}

	private void report(String step) {
		Screen screen = device.screen();
		System.out.println("[" + step + "] screen: " + (screen == null ? "none" : screen.getClass().getSimpleName())
				+ (device.activity.isFinishing() ? " (activity finished)" : ""));
		sdkSeen = print(SDK.calls, sdkSeen);
		unitySeen = print(UnityAds.calls, unitySeen);
		gamesSeen = print(Games.calls, gamesSeen);
		Intent intent;
		while ((intent = shadowOf(device.activity).getNextStartedActivity()) != null) {
			System.out.println("  intent: " + intent);
		}
	}

	private static int print(List<String> calls, int seen) {
		for (int i = seen; i < calls.size(); i++) {
			System.out.println("  " + calls.get(i));
		}
		return calls.size();
	}
}
