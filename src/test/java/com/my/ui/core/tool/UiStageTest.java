/*
 * Loads uitest/toggle.lt into a UiStage with a 480x800 camera centred at (240, 400), then checks
 * the sprite groups, tap reporting, a two-look switch and two tween types. The listener records
 * each clicked sprite's name and whether it was showing when the click was reported. tap turns
 * game y into touch y as 800 - y.
 */
package com.my.ui.core.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.evnetia.marblekingdom.Device;
import com.evnetia.marblekingdom.ShadowAndroidGraphics;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class UiStageTest {

	private UiStage stage;
	private ArrayList<String> clicks = new ArrayList<String>();
	/** What the clicked sprite showed when the listener ran. */
	private boolean shownAtClick;

	@Before
	public void loadLayout() {
		Device.start(new ApplicationAdapter() {
		}).internalFromClasspath();
		AssetRegistry registry = new AssetRegistry("ui", "uitest/ui.cfg");
		registry.finishLoading();
		registry.load();
		// Centred this way, the camera's view spans 0..480 by 0..800, which matches the y flip in
		// tap.
		OrthographicCamera camera = new OrthographicCamera(480, 800);
		camera.position.set(240, 400, 0);
		camera.update();
		stage = new UiStage("uitest/toggle.lt", camera, registry);
		stage.load();
		stage.setListener(new SpriteClickListener() {
			@Override
			public void onSpriteClicked(UiSprite sprite) {
				clicks.add(sprite.getName());
				shownAtClick = sprite.isShow();
			}
		});
	}

	/** A tap at game point (x, y); touch input counts y from the top of the 800-high screen. */
	private void tap(int x, int y) {
		stage.touchDown(x, 800 - y, 0, 0);
		stage.touchUp(x, 800 - y, 0, 0);
	}

	@Test
	public void loadsTheGroupsAndReportsTheTappedSprite() {
		// Group 0 holds one sprite, the "ok" button, which sits at x 100.
		assertEquals(1, stage.getGroup(0).size());
		// the partner "music_off" is reached through "music" only
		assertEquals(1, stage.getGroup(1).size());
		assertEquals("music", stage.getGroup(1).get(0).getName());
		assertEquals(100f, stage.findSprite("ok").getShouldX(), 0f);

		// (110, 110) falls on "ok". (300, 300) hits nothing, so only one click is recorded.
		tap(110, 110);
		tap(300, 300);

		assertEquals("[ok]", clicks.toString());
		// touchDown returns false where no sprite is hit. Touch y 500 is game y 300.
		assertFalse(stage.touchDown(300, 500, 0, 0));
	}

	@Test
	public void aSwitchShowsItsPartnerAtTheClickAndKeepsItOnlyOnceChecked() {
		UiSprite music = stage.findSprite("music");

		// During the click the switch shows its partner, so the listener sees "music" hidden.
		tap(210, 110);
		assertFalse(shownAtClick);
		// not checked: back to its default look
		assertTrue(music.isShow());

		// Touch y 690 is game y 110, on "music". It is checked between down and up, so the up
		// keeps the partner showing.
		stage.touchDown(210, 690, 0, 0);
		music.setChecked(true);
		stage.touchUp(210, 690, 0, 0);
		assertFalse(music.isShow());
		assertEquals("[music, music]", clicks.toString());
	}

	@Test
	public void tweenTypeThreeMovesAndElevenFades() {
		UiSprite ok = stage.findSprite("ok");
		// Type 3 moves to the target x and y, and type 11 sets alpha. Updating by two seconds runs
		// both one-second tweens past their end.
		Tween.to(ok, 3, 1f).target(50, 60).start(stage.getTweenManager());
		Tween.to(ok, 11, 1f).target(0.25f).start(stage.getTweenManager());

		stage.update(2f);

		assertEquals(50f, ok.getX(), 0.001f);
		assertEquals(60f, ok.getY(), 0.001f);
		assertEquals(0.25f, ok.getColor().a, 0.001f);
	}
}
