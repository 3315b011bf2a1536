package sdk.core;

import android.app.Activity;

import com.evnetia.star.ads.AdType;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ad SDK core's mediation adapter base: one ad network behind the SDK. A subclass
 * creates its statuses in initAdapter, takes its ids in setIds, loads in cacheVideo and shows in
 * adVideo; the SDK drives it through start, loadVideo and adVideo.
 */
public abstract class AdAdapter {
	protected String name;
	protected String shortName;
	protected Map<AdType, AdStatus> adStatuses = new HashMap<AdType, AdStatus>();
	protected Activity mActivity;

	public String getShortName() {
		return shortName;
	}

	/** True when the adapter serves this kind of ad and nothing of it is loading, ready or showing. */
	public boolean getCanLoadAd(AdType type) {
		AdStatus status = adStatuses.get(type);
		return status != null && status.canLoad();
	}

	public AdStatus getStatus(AdType type) {
		return adStatuses.get(type);
	}

	/** The SDK registers the adapter: it keeps the activity, creates its statuses, sets its ids and loads a video. */
	public void start(Activity activity, String ids) {
		mActivity = activity;
		initAdapter();
		setIds(ids);
		cacheVideo();
	}

	/** The SDK asks for the next video. */
	public void loadVideo() {
		cacheVideo();
	}

	public void adVideo() {
	}

	public void setIds(String value) {
	}

	public void onResume(Activity activity) {
	}

	protected void initAdapter() {
	}

	protected void cacheVideo() {
	}
}
