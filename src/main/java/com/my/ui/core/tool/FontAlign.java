package com.my.ui.core.tool;

/**
 * Glyph spacing values for AssetRegistry.createSpriteFontWithSpacing.
 */
public final class FontAlign {

	/** Glyphs drawn side by side, without overlap. */
	public static final int DEFAULT = 0;
}
