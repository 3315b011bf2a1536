/*
 * Drives one rewarded video through the SDK with a plain Robolectric activity. After the main
 * looper runs, a video is available. Playing it rewards the listener once and sets the adapter's
 * rewarded zone. Afterwards another video is ready.
 */
package com.evnetia.star.ads.mediation.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.evnetia.marblekingdom.ShadowAndroidGraphics;
import com.evnetia.star.RewardListener;
import com.evnetia.star.SDK;
import com.unity3d.ads.android.UnityAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class UnityAdapterTest {
	private int rewards;

	@Test
	public void rewardedVideoPlaysThroughTheAdapterAndTheNextOneLoads() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		SDK.onCreate(activity);
		SDK.setRewardListener(new RewardListener() {
			@Override
			public void reward() {
				rewards++;
			}
		});
		// Work posted to the main looper runs only when it is idled here, so availability and the
		// reward are checked after each idle.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(SDK.canPlayVideo());
		SDK.playVideo(activity);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, rewards);
		assertTrue(UnityAds.calls.contains("UnityAds.setZone(rewardedVideoZone)"));
		// Still true after playing, so the next video was loaded without another explicit request.
		assertTrue(SDK.canPlayVideo());
	}
}
