package com.my.ui.core.tool;

/**
 * Where a glyph added to an AtlasConfig goes.
 */
public final class GlyphKind {

	/** Before the digits: the font's icon. */
	public static final int FIRST = 0;
}
