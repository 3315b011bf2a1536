/*
 * Keeps an integer and its display text, which is the prefix followed by the value, zero-padded
 * below 10 when asked. animateTo moves the value toward a target by an eighth of the gap per call,
 * at least 1, and drops to a lower target at once; every change rebuilds the text.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.utils.StringBuilder;

/**
 * 数字的显示工具，有缓动增长效果
 *
 */
public final class ValueCounter {
	/** 文本的前缀 */
	private String prefix;
	/** 计数值 */
	private int value = 0;
	private int step = 1;
	/** 显示的文字 */
	private StringBuilder text = new StringBuilder();
	/** 是否展示增长动画 */
	private boolean animate = true;
	/**是否对个位数补零*/
	private boolean zeroPadded=false;
	/** 计时器 */
	float timer=0;
	private Marker sink;
	
	

	public ValueCounter(String prefix) {
		this.prefix = prefix;
		updateText();
	}

	public StringBuilder getText() {
		return text;
	}

	/** 设置当前计数值 */
	public void setValue(int value) {
		this.value = value;
		updateText();
	}

	/**执行计数器的增长*/
	public void animateTo(int value) {

		timer += com.badlogic.gdx.Gdx.graphics.getDeltaTime();
		if (this.value == value) {
			return;
		}
		if (this.value < value) {
			// From 0 to 100: step 12 gives 12, then step 11 gives 23; from 95, a gap of 5 gives
			// step 0, which is raised to 1.
			step = (value - this.value) / 8;
			if (step <= 0) {
				step = 1;
			}

			if ((this.value + step) < value) {
				this.value += step;
				if (sink != null) {
					if (timer > 0.1f) {
						timer=0;
					}
				}
			} else {
				this.value = value;
			}
		} else {
			this.value = value;
		}

		updateText();

	}

	private void updateText() {
		// The builder is refilled in place, so a reference returned earlier by getText stays
		// current.
		text.setLength(0);
		text.append(prefix);

		/* 个位数补零 */
		if (this.zeroPadded && this.value < 10) {
			// Applies to any value below 10, so zeroPadded with -3 gives "0-3".
			text.append("0");
		}
		text.append(this.value);
	}

	/**
	 * 决定是否将数值的改变写进缓存，而不是立刻改变
	 */
	public void setAnimate(boolean animate) {
		this.animate = animate;
	}

	public int getValue() {
		return this.value;
	}

	/** 此后对个位数补零 */
	public void padSingleDigits() {
		this.zeroPadded=true;
	}
}
