package com.evnetia.star.ads;

/**
 * Stand-in for the evnetia ad SDK's ad kinds (only the one the mediation adapter serves).
 */
public enum AdType {
	Video
}
