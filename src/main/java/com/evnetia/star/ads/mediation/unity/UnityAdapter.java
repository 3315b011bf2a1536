/*
 * Connects the Unity Ads video SDK to the AdAdapter scheme and reports its events to one Video
 * AdStatus. initAdapter registers that status and setIds gives it the game id from AdConfig.
 * cacheVideo starts the SDK with that id and this object as listener. The fetch, completion and
 * hide callbacks then move the status through loaded, completed and closed. Every method here
 * reads the entry that initAdapter puts in adStatuses, so initAdapter has to run first.
 */
package com.evnetia.star.ads.mediation.unity;

import android.app.Activity;

import com.evnetia.star.ads.AdType;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

import sdk.core.AdAdapter;
import sdk.core.AdConfig;
import sdk.core.AdError;
import sdk.core.AdStatus;

public class UnityAdapter extends AdAdapter implements IUnityAdsListener {
    /**
     * One shared adapter; the private constructor stops other code from making more.
     */
    public static UnityAdapter instance = new UnityAdapter();

    private UnityAdapter() {
        super();
        this.name = "unity";
        this.shortName = "U3";
    }

    @Override
    public void onFetchCompleted() {
        adStatuses.get(AdType.Video).onLoaded();
    }

    @Override
    public void adVideo() {
        // If no ad is ready, nothing happens and the status gets no onShowStart.
        if (UnityAds.canShowAds()) {
            adStatuses.get(AdType.Video).onShowStart();
            UnityAds.setZone("rewardedVideoZone");
            UnityAds.show();
        }
    }

    @Override
    public void onVideoCompleted(String rewardItemKey, boolean skipped) {
        adStatuses.get(AdType.Video).onCompleted();
    }

    @Override
    public void setIds(String value) {
        adStatuses.get(AdType.Video).adId = AdConfig.unityGameId;
    }

    @Override
    public void onFetchFailed() {
        adStatuses.get(AdType.Video).onLoadFailed(new AdError("", 0));
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {
        adStatuses.get(AdType.Video).onClosed();
    }

    @Override
    public void onVideoStarted() {

    }

    @Override
    public void onResume(Activity activity) {
        UnityAds.changeActivity(activity);
    }

    @Override
    protected void initAdapter() {
        adStatuses.put(AdType.Video, new AdStatus(AdType.Video, getShortName()));
    }

    @Override
    protected void cacheVideo() {
        if (getCanLoadAd(AdType.Video)) {
            // The SDK answers through this class's listener methods, so the fetch result arrives
            // in onFetchCompleted or onFetchFailed.
            UnityAds.init(mActivity, adStatuses.get(AdType.Video).adId, this);
            UnityAds.changeActivity(mActivity);
            adStatuses.get(AdType.Video).onLoadStart();
        }
    }

}
