package com.my.ui.core.tool;

/**
 * The HUD's smoothed count: each update moves the shown value part of the way to the target (at
 * least one unit), so the bar grows gradually; a lower target is shown at once.
 */
public final class ProgressCounter {

	private float shown = 0;

	public void reset() {
		shown = 0;
	}

	public int update(float delta, int target) {
		if (shown < target) {
			shown = Math.min(target, shown + Math.max(1.0f, (target - shown) * 5.0f * delta));
		} else {
			shown = target;
		}
		return (int) shown;
	}
}
