package sdk.core;

/**
 * Stand-in for the ad SDK core's configuration (the ids it would get from its server; none here).
 */
public class AdConfig {
	public static String unityGameId = "";
}
