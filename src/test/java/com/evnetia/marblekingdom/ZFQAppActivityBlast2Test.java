/*
 * Boots the activity on a simulated device until the menu screen is current, then checks the calls
 * it makes on the ad SDK, the ad and game-services clients and Android. Startup, the back key, the
 * leaderboard action and the more-games action are each checked. The SDK, UnityAds and Games
 * classes keep static call logs, which the tests read as ordered string lists. Order is compared
 * through indexOf on those lists.
 */
package com.evnetia.marblekingdom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evnetia.star.SDK;
import com.google.android.gms.games.Games;
import com.my.ui.core.tool.GameSettings;
import com.synovik.game.zuma.main.screen2.MenuScreen;
import com.unity3d.ads.android.UnityAds;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class ZFQAppActivityBlast2Test {
	private Device device;
	private ZFQAppActivityBlast2 activity;

	@Before
	public void bootToMenu() {
		// The call logs are static and outlive each test, so they are cleared before Device.start;
		// otherwise earlier runs' entries would shift the indexes compared below.
		SDK.calls.clear();
		UnityAds.calls.clear();
		Games.calls.clear();
		Games.Leaderboards.scores.clear();
		device = Device.start(ZFQAppActivityBlast2.class);
		// Runs frames until the current screen is a MenuScreen, with 1875 as the frame limit.
		device.framesUntil(MenuScreen.class, 1875);
		activity = (ZFQAppActivityBlast2) device.activity;
	}

	@Test
	public void startUpRequestsAdsAndPlaysTheVideoOnceTheMenuHasLoaded() {
		List<String> calls = SDK.calls;
		assertEquals("SDK.setNativeAdType(SQUARE)", calls.get(0));
		// The reward listener has to be registered before the full-screen ad is shown.
		assertTrue(calls.indexOf("SDK.setRewardListener") < calls.indexOf("SDK.showFullScreen"));
		assertTrue(calls.contains("SDK.adRequestBanner(CENTER_BOTTOM)"));
		assertTrue(calls.contains("SDK.playVideo"));
		assertTrue(UnityAds.calls.contains("UnityAds.show"));
	}

	@Test
	public void backOnTheMenuConfirmsTheExitDialogAndFinishes() {
		device.back();
		// The exit dialog's first call must come before its extra call, and confirming it finishes
		// the activity.
		assertTrue(SDK.calls.indexOf("SDK.exit") < SDK.calls.indexOf("SDK.exitExtra"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void leaderboardsSignInFirstThenSubmitPositiveStageScoresAndOpenTheBoards() {
		// Stores 700 as entry 0 of "stage1", so the second showGooglePlay has one positive score
		// to submit; stage 2 is left unset and must not be submitted.
		GameSettings.getInstance().setArrayValue("stage1", 0, 700);
		ShadowActivity shadow = shadowOf(activity);
		// The first call only signs in and starts no activity. The second submits the scores and
		// opens the leaderboards for a result with request code 111.
		activity.showGooglePlay();
		device.idle();
		assertTrue(Games.calls.contains("GoogleApiClient.signIn"));
		assertNull(shadow.getNextStartedActivity());
		activity.showGooglePlay();
		device.idle();
		assertEquals(Long.valueOf(700), Games.Leaderboards.scores.get("stage_1"));
		assertFalse(Games.Leaderboards.scores.containsKey("stage_2"));
		ShadowActivity.IntentForResult boards = shadow.getNextStartedActivityForResult();
		assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", boards.intent.getAction());
		assertEquals(111, boards.requestCode);
	}

	@Test
	public void moreGamesOpensTheStorePage() {
		// More-games starts a view intent on the store page and sets the SDK to skip its resume ad
		// next time.
		activity.showMore();
		device.idle();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals("market://details?id=com.evnetia.marblekingdom", intent.getDataString());
		assertTrue(SDK.calls.contains("SDK.setResumeAdOffNextTime"));
	}
}
