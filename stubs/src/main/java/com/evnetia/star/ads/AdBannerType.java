package com.evnetia.star.ads;

/**
 * Stand-in for the evnetia ad SDK's banner positions (only the one the app asks for).
 */
public enum AdBannerType {
	CENTER_BOTTOM
}
