package sdk.core;

import com.evnetia.star.SDK;
import com.evnetia.star.ads.AdType;

/**
 * Stand-in for the ad SDK core's status of one ad slot of one network. The adapter reports what its
 * network does (load start, loaded, load failed, show start, completed, closed); the SDK reads
 * whether the slot can load or has an ad ready. Each report is recorded in SDK.calls; completed and
 * closed are passed on to the SDK.
 */
public class AdStatus {
	private static final int IDLE = 0;
	private static final int LOADING = 1;
	private static final int LOADED = 2;
	private static final int SHOWING = 3;

	public String adId;
	private final AdType type;
	private final String network;
	private int state = IDLE;

	public AdStatus(AdType type, String network) {
		this.type = type;
		this.network = network;
	}

	public void onLoadStart() {
		state = LOADING;
		report("onLoadStart");
	}

	public void onLoaded() {
		state = LOADED;
		report("onLoaded");
	}

	public void onLoadFailed(AdError error) {
		state = IDLE;
		report("onLoadFailed(" + error.message + ", " + error.code + ")");
	}

	public void onShowStart() {
		state = SHOWING;
		report("onShowStart");
	}

	public void onCompleted() {
		report("onCompleted");
		SDK.onAdCompleted(this);
	}

	public void onClosed() {
		state = IDLE;
		report("onClosed");
		SDK.onAdClosed(this);
	}

	/** Nothing is loading, ready or showing, so a new ad may be loaded. */
	public boolean canLoad() {
		return state == IDLE;
	}

	/** An ad is loaded and ready to show. */
	public boolean isLoaded() {
		return state == LOADED;
	}

	private void report(String event) {
		SDK.calls.add(network + " " + type + " " + event);
	}
}
