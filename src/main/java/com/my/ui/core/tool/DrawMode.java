package com.my.ui.core.tool;

/**
 * Draw modes of SpriteText.
 */
public final class DrawMode {

	/** Draws every glyph of the current text. */
	public static final int DEFAULT = 0;
}
