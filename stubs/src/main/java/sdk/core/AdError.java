package sdk.core;

/**
 * Stand-in for the ad SDK core's error report (message and code) of a failed ad load.
 */
public class AdError {
	public final String message;
	public final int code;

	public AdError(String message, int code) {
		this.message = message;
		this.code = code;
	}
}
