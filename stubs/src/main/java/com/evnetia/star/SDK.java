package com.evnetia.star;

import android.app.Activity;

import com.evnetia.star.ads.AdBannerType;
import com.evnetia.star.ads.AdNativeType;
import com.evnetia.star.ads.AdType;
import com.evnetia.star.ads.canvas.listener.OnExitListener;
import com.evnetia.star.ads.mediation.unity.UnityAdapter;

import java.util.ArrayList;
import java.util.List;

import sdk.core.AdAdapter;
import sdk.core.AdConfig;
import sdk.core.AdStatus;

/**
 * Stand-in for the evnetia ad SDK (banners, interstitials, native ads, rewarded video, exit dialog).
 * No ad server is reached: banners, interstitials and game ads are not shown, no native ad is ever
 * loaded, every switch answers false, and the exit dialog counts as confirmed. A rewarded video
 * plays through the registered video adapter (UnityAdapter, on the Unity Ads stand-in); once the
 * adapter reports the video completed, the SDK rewards the RewardListener, and once it reports the
 * video closed, the SDK loads the next one. Every call is recorded in calls as "SDK.name(args)".
 */
public class SDK {
	public static final List<String> calls = new ArrayList<String>();
	private static final AdAdapter video = UnityAdapter.instance;
	private static RewardListener rewardListener;

	public static void onCreate(Activity activity) {
		record("onCreate");
		video.start(activity, AdConfig.unityGameId);
	}

	public static void onResume(Activity activity) {
		record("onResume");
		video.onResume(activity);
	}

	public static void onPause(Activity activity) {
		record("onPause");
	}

	public static void onDestroy(Activity activity) {
		record("onDestroy");
	}

	public static void onBackPressed() {
		record("onBackPressed");
	}

	/** Shows the exit dialog; here the player confirms at once. */
	public static void exit(Activity activity, OnExitListener listener) {
		record("exit");
		listener.onExitEvent();
	}

	public static void exitExtra() {
		record("exitExtra");
	}

	public static void setResumeAdOffNextTime() {
		record("setResumeAdOffNextTime");
	}

	public static void devAdClick() {
		record("devAdClick");
	}

	public static void setRewardListener(RewardListener listener) {
		record("setRewardListener");
		rewardListener = listener;
	}

	/** True when the video adapter has a video loaded. */
	public static boolean canPlayVideo() {
		record("canPlayVideo");
		return video.getStatus(AdType.Video).isLoaded();
	}

	public static void playVideo(Activity activity) {
		record("playVideo");
		if (video.getStatus(AdType.Video).isLoaded()) {
			video.adVideo();
		}
	}

	/** The video adapter reports a video watched to the end. */
	public static void onAdCompleted(AdStatus status) {
		rewardListener.reward();
	}

	/** The video adapter reports the video closed: load the next one. */
	public static void onAdClosed(AdStatus status) {
		video.loadVideo();
	}

	public static void showFullScreen(Activity activity) {
		record("showFullScreen");
	}

	public static void showGameAd(Activity activity, int index) {
		record("showGameAd(" + index + ")");
	}

	public static void adRequestBanner(Activity activity, AdBannerType type) {
		record("adRequestBanner(" + type + ")");
	}

	public static void showBanner(Activity activity) {
		record("showBanner");
	}

	public static void hideBanner(Activity activity) {
		record("hideBanner");
	}

	public static void setNativeAdType(AdNativeType type) {
		record("setNativeAdType(" + type + ")");
	}

	public static boolean getNativeLoaded() {
		record("getNativeLoaded");
		return false;
	}

	public static boolean getNativeWithBanner() {
		record("getNativeWithBanner");
		return false;
	}

	public static boolean getNativeWithNgs() {
		record("getNativeWithNgs");
		return false;
	}

	public static void nativeAdShow(int w, int h, int x, int y) {
		record("nativeAdShow(" + w + ", " + h + ", " + x + ", " + y + ")");
	}

	public static void nativeAdHide() {
		record("nativeAdHide");
	}

	public static boolean getDevAdSwitch() {
		record("getDevAdSwitch");
		return false;
	}

	private static void record(String call) {
		calls.add("SDK." + call);
	}
}
