package com.unity3d.ads.android;

/**
 * Stand-in for Unity Ads 1.x's listener: told when videos are fetched and when one is shown.
 */
public interface IUnityAdsListener {
	void onFetchCompleted();

	void onFetchFailed();

	void onShow();

	void onHide();

	void onVideoStarted();

	void onVideoCompleted(String rewardItemKey, boolean skipped);
}
