package com.synovik.game.zuma.main.screen2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.evnetia.marblekingdom.Device;
import com.evnetia.marblekingdom.ShadowAndroidGraphics;
import com.evnetia.marblekingdom.ZFQAppActivityBlast2;
import com.evnetia.star.SDK;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.my.ui.core.tool.AudioManager;
import com.my.ui.core.tool.GameSettings;
import com.synovik.game.zuma.main.lev.LevelButton;
import com.synovik.game.zuma.main.lev.LevelScreen;
import com.synovik.game.zuma.main.lib.BirdZumaGame;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Play outside a level, on the stand-in phone through the menu, the world map and the
 * level lists. Taps are at the buttons' centres (480x800 from the top; the screens place them y up).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class MenuScreensTest {
	private Device d;

	/** The Play Games account's sign-in lives for the whole process: each test starts and ends signed out. */
	@After
	public void signOut() throws Exception {
		set(GoogleApiClient.class, "accountSignedIn", false);
	}

	@Test
	public void playOpensTheWorldMapWhereLockedWorldsStayLocked() throws Exception {
		boot();
		toMap();
		// desert (354, 389) is locked while mode is 0: neither tap moves the marker nor enters
		d.tap(354, 411);
		d.frames(40);
		d.tap(354, 411);
		d.frames(40);
		assertTrue(d.screen() instanceof LevelSelectScreen);
		assertEquals(0, GameSettings.getInstance().getSelectedWorld());
	}

	@Test
	public void anUnlockedWorldIsPickedThenEnteredAndListsItsLevels() throws Exception {
		boot();
		GameSettings.getInstance().setMode(1);
		GameSettings.getInstance().setArrayValue("stage2", 0, 300);
		toMap();
		// the first tap on desert moves the marker there, the second enters its level list
		d.tap(354, 411);
		d.frames(40);
		assertTrue(d.screen() instanceof LevelSelectScreen);
		assertEquals(1, prefs().getInteger("arg2"));
		d.tap(354, 411);
		d.framesUntil(LevelScreen.class, 60);
		LevelScreen list = (LevelScreen) d.screen();
		assertEquals(2, list.getWorldIndex());
		// the played level and the first unplayed one are open
		ArrayList<LevelButton> buttons = Device.field(list, "levelButtons");
		assertTrue(buttons.get(0).isSelected());
		assertTrue(buttons.get(1).isSelected());
		assertFalse(buttons.get(2).isSelected());
	}

	@Test
	public void returnAndBackButtonsGoToTheScreenBefore() throws Exception {
		boot();
		toLevelList();
		// level list "return" 60x60 at (30, 728)
		d.tap(60, 42);
		d.framesUntil(LevelSelectScreen.class, 60);
		assertTrue(d.screen() instanceof LevelSelectScreen);
		d.frames(40);
		// world map "back" 60x60 at (30, 730)
		d.tap(60, 40);
		d.framesUntil(MenuScreen.class, 60);
		assertTrue(d.screen() instanceof MenuScreen);
	}

	@Test
	public void theBackKeyClosesTheShopThenGoesBackToTheMapAndTheMenu() throws Exception {
		boot();
		LevelScreen list = toLevelList();
		// shop 80x60 at (382, 722)
		d.tap(422, 48);
		d.frames(60);
		assertTrue(Device.field(list, "shopOpen"));
		d.back();
		d.frames(60);
		assertFalse(Device.field(list, "shopOpen"));
		assertTrue(d.screen() instanceof LevelScreen);
		d.back();
		assertTrue(d.screen() instanceof LevelSelectScreen);
		d.back();
		assertTrue(d.screen() instanceof MenuScreen);
		assertFalse(SDK.calls.contains("SDK.exit"));
	}

	@Test
	public void soundAndMusicSwitchesAreSavedAndTheMusicFollows() throws Exception {
		boot();
		Music music = Device.field(BirdZumaGame.SOUND_POOL, "music");
		assertTrue(music.isPlaying());
		// sound 65x65 at (388, 250)
		d.tap(420, 518);
		assertFalse(prefs().getBoolean("sound", true));
		assertFalse(AudioManager.soundEnabled);
		// music 65x65 at (388, 175)
		d.tap(420, 593);
		assertFalse(prefs().getBoolean("music", true));
		assertFalse(music.isPlaying());
		d.tap(420, 593);
		assertTrue(prefs().getBoolean("music", false));
		assertTrue(music.isPlaying());
	}

	@Test
	public void rankSignsInFirstThenSubmitsTheFourStageScoresAndOpensTheBoards() throws Exception {
		boot();
		for (int stage = 1; stage <= 4; stage++) {
			GameSettings.getInstance().setArrayValue("stage" + stage, 0, 100 * stage);
		}
		ShadowActivity shadow = shadowOf(d.activity);
		// rank 80x60 at (20, 100); two click pulses before it acts
		d.tap(60, 670);
		d.frames(30);
		assertTrue(Games.calls.contains("GoogleApiClient.signIn"));
		assertNull(shadow.getNextStartedActivity());
		d.tap(60, 670);
		d.frames(30);
		for (int stage = 1; stage <= 4; stage++) {
			assertEquals(Long.valueOf(100 * stage), Games.Leaderboards.scores.get("stage_" + stage));
		}
		ShadowActivity.IntentForResult boards = shadow.getNextStartedActivityForResult();
		assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", boards.intent.getAction());
		// the player signs out inside the boards: the result reaches GameCenter2
		shadow.receiveResult(boards.intent, 10001, null);
		assertEquals("GoogleApiClient.disconnect", Games.calls.get(Games.calls.size() - 1));
	}

	@Test
	public void rateOpensTheStorePage() throws Exception {
		boot();
		// rate 65x65 at (388, 100)
		d.tap(420, 667);
		Intent intent = shadowOf(d.activity).getNextStartedActivity();
		assertEquals("market://details?id=com.evnetia.marblekingdom", intent.getDataString());
	}

	@Test
	public void theLegendButtonShowsWithTheDevAdSwitchAndReachesTheSdk() throws Exception {
		boot();
		// the SDK stand-in's switch is off: legend hidden, its spot (60, 510) does nothing
		assertFalse(((Actor) Device.field(d.screen(), "legendButton")).isVisible());
		d.tap(60, 290);
		assertFalse(SDK.calls.contains("SDK.devAdClick"));
		BirdZumaGame.SHOW_DEV_AD = true;
		d.frame();
		d.tap(60, 290);
		assertTrue(SDK.calls.contains("SDK.devAdClick"));
		SDK.calls.clear();
		// the world map's legend at (140, 675)
		toMap();
		d.tap(140, 125);
		assertTrue(SDK.calls.contains("SDK.devAdClick"));
		BirdZumaGame.SHOW_DEV_AD = false;
	}

	@Test
	public void theLifecycleReachesTheSdkAndGameCenter() throws Exception {
		boot();
		assertTrue(SDK.calls.contains("SDK.onResume"));
		assertTrue(Games.calls.contains("GoogleApiClient.connect: not signed in"));
		// libGDX's pause waits for the GL thread's next frame: a second thread draws it
		final AndroidGraphics graphics = d.graphics;
		final Object lock = Device.field(graphics, "synch");
		final Field pausing = AndroidGraphics.class.getDeclaredField("pause");
		pausing.setAccessible(true);
		Thread glThread = new Thread() {
			@Override
			public void run() {
				try {
					for (int i = 0; i < 400; i++) {
						synchronized (lock) {
							if (pausing.getBoolean(graphics)) {
								graphics.onDrawFrame((javax.microedition.khronos.opengles.GL10) Gdx.gl);
								return;
							}
						}
						Thread.sleep(5);
					}
				} catch (Exception e) {
				}
			}
		};
		glThread.start();
		d.controller.pause();
		glThread.join(1000);
		assertTrue(SDK.calls.contains("SDK.onPause"));
		d.controller.stop();
		assertEquals("GoogleApiClient.disconnect", Games.calls.get(Games.calls.size() - 1));
		d.controller.destroy();
		assertTrue(SDK.calls.contains("SDK.onDestroy"));
	}

	private void boot() throws Exception {
		signOut();
		SDK.calls.clear();
		Games.calls.clear();
		Games.Leaderboards.scores.clear();
		d = Device.start(ZFQAppActivityBlast2.class);
		d.framesUntil(MenuScreen.class, 2000);
		// the menu's popup fades out (0.8 s) before the buttons take taps
		d.frames(60);
	}

	private void toMap() {
		// play 100x100 at (191, 386)
		d.tap(241, 364);
		d.framesUntil(LevelSelectScreen.class, 60);
		d.frames(50);
	}

	private LevelScreen toLevelList() {
		toMap();
		// the marker starts on the forest (157, 258)
		d.tap(157, 542);
		d.framesUntil(LevelScreen.class, 60);
		d.frames(50);
		return (LevelScreen) d.screen();
	}

	private Preferences prefs() {
		return Gdx.app.getPreferences(GameSettings.getInstance().preferencesName);
	}


	private static void set(Class<?> owner, String name, Object value) throws Exception {
		Field f = owner.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}
}
