package com.my.ui.core.tool;

import java.util.ArrayList;

/**
 * What a finished LoadQueue hands to its listener: the loaded registries by name, the sound pool,
 * and the world (index), level and stage name (mode) the load was started with.
 */
public final class LoadResult {

	private ArrayList<NamedAsset> registries;
	private SoundPool sound;
	private int index;
	private int level;
	private String mode;

	LoadResult(ArrayList<NamedAsset> registries, SoundPool sound, int index, int level, String mode) {
		this.registries = registries;
		this.sound = sound;
		this.index = index;
		this.level = level;
		this.mode = mode;
	}

	public NamedAsset getRegistry(String name) {
		for (NamedAsset registry : registries) {
			if (registry.getName().equals(name)) {
				return registry;
			}
		}
		return null;
	}

	public Object getResource(String name) {
		return sound.getName().equals(name) ? sound : null;
	}

	public int getIndex() {
		return index;
	}

	public int getLevel() {
		return level;
	}

	public Object getMode() {
		return mode;
	}
}
