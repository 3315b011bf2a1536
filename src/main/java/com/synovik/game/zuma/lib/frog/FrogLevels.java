/*
 * Lazily builds one shared registry of four fixed frog variants, at indices 0 to 3 with rising
 * gold rate, shot speed and price, and tracks which one is current, starting at index 0.
 */
package com.synovik.game.zuma.lib.frog;

import java.util.ArrayList;

public final class FrogLevels {
	private static FrogLevels instance = null;
	private FrogLevel currentLevel;
	private ArrayList<FrogLevel> levels;

	private FrogLevels() {
		levels = new ArrayList<FrogLevel>();
		FrogLevel frogLevel1 = new FrogLevel();
		frogLevel1.setGoldRate(0.15F);
		frogLevel1.setOffset(0);
		frogLevel1.setName("frog");
		frogLevel1.setProbabilityAndCount(0.2F, 2);
		frogLevel1.setShotSpeed(850);
		frogLevel1.setPrice(0);
		this.levels.add(frogLevel1);
		// Index 0 already exists here, so selecting it before the other levels are added is valid.
		setCurrentFrog(0);
		FrogLevel frogLevel2 = new FrogLevel();
		frogLevel2.setGoldRate(0.2F);
		// The three offsets work out to -4, -10 and -9, which setFrogLevel adds to the base ball
		// distances.
		frogLevel2.setOffset(254-258);
		frogLevel2.setName("afrog");
		frogLevel2.setProbabilityAndCount(1.0F / 6.0F, 3);
		frogLevel2.setShotSpeed(900);
		frogLevel2.setPrice(10000);
		this.levels.add(frogLevel2);
		FrogLevel frogLevel3 = new FrogLevel();
		frogLevel3.setGoldRate(0.25F);
		frogLevel3.setOffset(246-256);
		frogLevel3.setName("bfrog");
		frogLevel3.setProbabilityAndCount(1.0F / 6.0F, 3);
		frogLevel3.setShotSpeed(1000);
		frogLevel3.setPrice(25000);
		this.levels.add(frogLevel3);
		FrogLevel frogLevel4 = new FrogLevel();
		frogLevel4.setGoldRate(0.35F);
		frogLevel4.setOffset(247-256);
		frogLevel4.setName("cfrog");
		frogLevel4.setProbabilityAndCount(0.125F, 3);
		frogLevel4.setShotSpeed(1200);
		frogLevel4.setPrice(50000);
		this.levels.add(frogLevel4);
	}

	/**
	 * Indices outside 0 to 3 throw IndexOutOfBoundsException from the list, as does
	 * setCurrentFrog.
	 */
	public final FrogLevel getFrog(int index) {
		return this.levels.get(index);
	}

	public final void setCurrentFrog(int index) {
		this.currentLevel = this.levels.get(index);
	}

	public final FrogLevel getCurrentLevel() {
		return this.currentLevel;
	}

	/**
	 * Synchronized so concurrent first calls build only one instance.
	 */
	public static synchronized FrogLevels getInstance() {
		if (instance == null)
			instance = new FrogLevels();
		return instance;
	}
}
