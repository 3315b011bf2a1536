package com.my.ui.core.tool;

/**
 * Where a sprite added to an AtlasConfig goes.
 */
public final class Placement {

	/** Before the digits: the font's icon. */
	public static final int DEFAULT = 0;
}
