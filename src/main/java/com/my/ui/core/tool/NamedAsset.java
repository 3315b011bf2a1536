/*
 * An AssetManager with a settable name; what load() does is left to each subclass.
 */
package com.my.ui.core.tool;

/**
 * 携带名字的资源
 *
 */
public abstract class NamedAsset extends com.badlogic.gdx.assets.AssetManager {

	private String name;

	public abstract void load();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
