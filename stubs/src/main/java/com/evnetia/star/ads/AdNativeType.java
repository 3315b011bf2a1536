package com.evnetia.star.ads;

/**
 * Stand-in for the evnetia ad SDK's native ad shapes (only the one the app asks for).
 */
public enum AdNativeType {
	SQUARE
}
