package com.my.ui.core.tool;

/**
 * Told by a LoadQueue once everything it queued is loaded.
 */
public interface LoadListener {

	void loadFinish(LoadResult result);
}
