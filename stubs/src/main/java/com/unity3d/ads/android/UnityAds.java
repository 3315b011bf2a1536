package com.unity3d.ads.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Unity Ads 1.x (rewarded video). init reports the fetch completed and show reports the
 * video started, completed (not skipped) and hidden; the reports arrive later on the main thread, as
 * the network's would. Every call is recorded in calls as "UnityAds.name(args)".
 */
public class UnityAds {
	public static final List<String> calls = new ArrayList<String>();
	private static IUnityAdsListener listener;
	private static boolean fetched;

	public static void init(Activity activity, String gameId, final IUnityAdsListener adsListener) {
		calls.add("UnityAds.init(" + gameId + ")");
		listener = adsListener;
		post(new Runnable() {
			@Override
			public void run() {
				fetched = true;
				adsListener.onFetchCompleted();
			}
		});
	}

	public static void changeActivity(Activity activity) {
		calls.add("UnityAds.changeActivity");
	}

	public static boolean canShowAds() {
		calls.add("UnityAds.canShowAds");
		return fetched;
	}

	public static void setZone(String zone) {
		calls.add("UnityAds.setZone(" + zone + ")");
	}

	public static void show() {
		calls.add("UnityAds.show");
		fetched = false;
		final IUnityAdsListener shown = listener;
		post(new Runnable() {
			@Override
			public void run() {
				shown.onVideoStarted();
				shown.onVideoCompleted("", false);
				shown.onHide();
			}
		});
	}

	private static void post(Runnable report) {
		new Handler(Looper.getMainLooper()).post(report);
	}
}
