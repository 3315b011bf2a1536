/*
 * Extends a scene2d Table with two lookups that pass a key straight to the held LayoutResolver and
 * return its float or string result.
 */
package com.my.ui.core.tool.miniui;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

import game.common.LayoutResolver;

public class XmlMiniUiLayout extends Table
{
	private static long					counter = 0;
	private LayoutResolver					localizer;
	
	public float lookupFloat(String key) {
		return localizer.resolveFloat(key,null);
	}
	
	public String lookupString(String key) {
		return localizer.resolveString(key);
	}
}
