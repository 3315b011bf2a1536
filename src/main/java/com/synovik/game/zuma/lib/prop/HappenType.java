package com.synovik.game.zuma.lib.prop;

/**
 * One entry of HappenScheduler's table: a roll in [minValue, maxValue + weight) selects eventName.
 */
public final class HappenType {
	int weight;
	int minValue;
	int maxValue;
	String eventName;

	HappenType(int minValue, int maxValue, String eventName) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.eventName = eventName;
	}
}
