/*
 * Holds the settings of one frog variant, filled through setters by FrogLevels and read by
 * FrogController.
 */
package com.synovik.game.zuma.lib.frog;

public final class FrogLevel {
	private String name;
	private float goldRate;
	private float probability;
	private int offset;
	private int price;
	private int shotSpeed;
	private int count;

	public final String getName() {
		return this.name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final int getShotSpeed() {
		return this.shotSpeed;
	}

	public final void setShotSpeed(int shotSpeed) {
		this.shotSpeed = shotSpeed;
	}

	public final float getGoldRate() {
		return this.goldRate;
	}

	public final void setGoldRate(float goldRate) {
		this.goldRate = goldRate;
	}

	public final float getProbability() {
		return this.probability;
	}

	/**
	 * Probability and count are always set together; FrogController exposes them as
	 * getLevelProbability and getLevelCount.
	 */
	public final void setProbabilityAndCount(float probability, int count) {
		this.probability = probability;
		this.count = count;
	}

	/**
	 * Added to the base ball distances in FrogController.setFrogLevel.
	 */
	public final int getOffset() {
		return this.offset;
	}

	public final void setOffset(int offset) {
		this.offset = offset;
	}

	public final int getPrice() {
		return this.price;
	}

	public final void setPrice(int price) {
		this.price = price;
	}

	public final int getCount() {
		return this.count;
	}
}
