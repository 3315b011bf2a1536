/*
 * Now and then draws a random power-up event and calls the matching handler method. update adds up
 * capped time and, once the interval has passed, takes the next pre-rolled number in 0 to 999 and
 * looks for the first range that contains it. setTarget must run before update, since it sets the
 * handler and also fills the random table.
 */
package com.synovik.game.zuma.lib.prop;

import java.util.Random;

public final class HappenScheduler {
	private static float baseInterval = 2.2F;
	/**
	 * Static table shared by all schedulers; an entry's weight widens its range upward, while the
	 * weight of the first entry shortens the interval instead.
	 */
	private static HappenType[] happens = new HappenType[]{
			new HappenType(-200, -192, null),
			new HappenType(-100, -92, null),
			new HappenType(0, 18, "slowHappen"),
			new HappenType(100, 118, "pauseHappen"),
			new HappenType(200, 218, "backHappen"),
			new HappenType(300, 318, "universalHappen"),
			new HappenType(400, 418, "arrowHappen"),
			new HappenType(500, 518, "bombHappen"),
			new HappenType(600, 618, "lightbombHappen"),
			new HappenType(700, 718, "lightBallHappen"),
			new HappenType(800, 818, "aimHappen"),
			new HappenType(900, 918, "coinHappen")
	};
	private float timer = -2.0F;
	HappenHandler target;
	private int[] randomTable = new int[200];
	private int cursor = 20;
	private Random random = new Random();

	public final void setTarget(HappenHandler target) {
		this.target = target;

		for (int i = 0; i < 200; ++i) {
			this.randomTable[i] = this.random.nextInt(1000);
		}

	}

	/**
	 * An array shorter than the table is ignored entirely; -1 counts as 0.
	 */
	public static void setWeights(int[] weights) {
		if (weights.length >= happens.length) {
			for (int i = 0; i < happens.length; ++i) {
				happens[i].weight = weights[i] == -1 ? 0 : weights[i];
			}

		}
	}

	public final void update(float delta) {
		// cap the time step at 0.1s
		float step = delta > 0.1F ? 0.1F : delta;
		this.timer += step;
		// With a first-entry weight of 5, events come every 2.2 - 0.5 = 1.7 s; the timer starts at
		// -2, so with weight 0 the first check passes after about 4.2 s.
		if (this.timer > baseInterval - happens[0].weight / 10.0F) {
			this.timer = 0.0F;
			// Only table slots 0 to 99 are read, starting at slot 20.
			if (this.cursor >= 100) {
				this.cursor = 0;
			}

			int roll = this.randomTable[this.cursor++];
			// Entries 0 and 1 are skipped, and the first matching range wins. With pause weight 0,
			// a roll of 105 falls in 100 to 117 and calls onPause; with slow weight 0, a roll of
			// 50 matches nothing.
			int index = 2;

			while (true) {
				if (index >= happens.length) {
					break;
				}

				if (roll >= happens[index].minValue
						&& roll < happens[index].maxValue + happens[index].weight) {
					String eventName = happens[index].eventName;
					if (eventName != null) {
						if (eventName.equals("slowHappen")) {
							this.target.onSlow();
						} else if (eventName.equals("pauseHappen")) {
							this.target.onPause();
						} else if (eventName.equals("backHappen")) {
							this.target.onBack();
						} else if (!eventName.equals("universalHappen")
								&& !eventName.equals("arrowHappen")) {
							if (eventName.equals("bombHappen")) {
								this.target.onBomb();
							} else if (eventName.equals("lightbombHappen")) {
								this.target.onLightBomb();
							} else if (eventName.equals("lightBallHappen")) {
								this.target.onLightBall();
							} else if (eventName.equals("aimHappen")) {
								this.target.onAim();
							}
						}
					}
					break;
				}

				++index;
			}
		}

	}

	public static void noop() {
	}
}
