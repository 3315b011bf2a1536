package com.my.ui.core.tool;

import java.util.ArrayList;

/**
 * Loads its queued registries one after the other: each frame update() drives the current one's
 * AssetManager, calls its load() once that has finished, and when all are done hands a LoadResult
 * to the listener given to start(). The sound pool is queued once and outlives clear(), so every
 * later result still carries it.
 */
public final class LoadQueue {

	private ArrayList<NamedAsset> loaders = new ArrayList<NamedAsset>();
	private SoundPool sound;
	private int current;
	private LoadListener listener;
	private int world;
	private int level;
	private String stageName;

	public void addLoader(AssetRegistry registry) {
		loaders.add(registry);
	}

	public void addSoundLoader(SoundPool pool) {
		sound = pool;
		loaders.add(pool);
	}

	public void setWorld(int world) {
		this.world = world;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setStageName(String stageName) {
		this.stageName = stageName;
	}

	public void start(LoadListener listener) {
		this.listener = listener;
	}

	public void update(float delta) {
		if (listener == null) {
			return;
		}
		// the current loader may take up to the frame's time (delta) before this returns
		if (current < loaders.size() && loaders.get(current).update((int) (delta * 1000))) {
			loaders.get(current).load();
			current++;
		}
		if (current == loaders.size()) {
			LoadListener finished = listener;
			listener = null;
			finished.loadFinish(new LoadResult(new ArrayList<NamedAsset>(loaders), sound, world, level,
					stageName));
		}
	}

	public NamedAsset get(String name) {
		for (NamedAsset loader : loaders) {
			if (loader.getName().equals(name)) {
				return loader;
			}
		}
		return null;
	}

	/**
	 * The mean of the queued loaders' progress, 0 to 1.
	 */
	public float getProgress() {
		float sum = 0;
		for (NamedAsset loader : loaders) {
			sum += loader.getProgress();
		}
		return sum / loaders.size();
	}

	/**
	 * Drops the queued registries and frees what they loaded; the sound pool is kept.
	 */
	public void clear() {
		for (NamedAsset loader : loaders) {
			if (loader != sound) {
				loader.dispose();
			}
		}
		loaders.clear();
		current = 0;
	}
}
