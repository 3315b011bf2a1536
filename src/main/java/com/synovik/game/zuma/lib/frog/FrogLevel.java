package com.synovik.game.zuma.lib.frog;

/**
 * Holds the settings of one level. The setters accept any value without checks.
 */
public final class FrogLevel {
	private String name;
	private float speed;
	private float probability;
	private int offset;
	private int bonus;
	private int score;
	private int count;

	public final String getName() {
		return this.name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final int getScore() {
		return this.score;
	}

	public final void setScore(int score) {
		this.score = score;
	}

	public final float getGoldRate() {
		return this.speed;
	}

	public final void setSpeed(float speed) {
		this.speed = speed;
	}

	public final float getProbability() {
		return this.probability;
	}

	/**
	 * Probability and count are only ever set together, since count has no setter of its own.
	 */
	public final void setProbabilityAndCount(float probability, int count) {
		this.probability = probability;
		this.count = count;
	}

	public final int getOffset() {
		return this.offset;
	}

	public final void setOffset(int offset) {
		this.offset = offset;
	}

	public final int getPrice() {
		return this.bonus;
	}

	public final void setBonus(int bonus) {
		this.bonus = bonus;
	}

	public final int getCount() {
		return this.count;
	}
}
