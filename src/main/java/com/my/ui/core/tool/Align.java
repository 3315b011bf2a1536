package com.my.ui.core.tool;

/**
 * Layout modes of NumberWidget (the position of its icon and digits).
 */
public final class Align {

	/** Icon at x, digits after it. */
	public static final int LEFT = 1;
	/** Digits right-aligned, icon at x. */
	public static final int RIGHT = 2;
	/** Digits centred on x, icon just before them. */
	public static final int CENTER = 3;
	/** Digits centred on x, icon centred below them. */
	public static final int ICON_BELOW = 4;
	/** Text starts at x: the same layout as LEFT. */
	public static final int START = LEFT;
	/** Text ends at x: the same layout as RIGHT. */
	public static final int END = RIGHT;
}
