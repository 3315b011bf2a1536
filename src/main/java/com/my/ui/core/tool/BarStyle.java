package com.my.ui.core.tool;

/**
 * Styles of a LoadingBar. HORIZONTAL and START show value / max; ACTIVE counts the value down
 * once the bar is started.
 */
public final class BarStyle {

	public static final int HORIZONTAL = 0;
	public static final int START = 1;
	public static final int ACTIVE = 2;
}
