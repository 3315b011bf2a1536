package com.my.ui.core.tool;

/**
 * Told when a particle or tween it is attached to has finished; id is the particle's index.
 */
public interface Callback {

	void onTriggered(int id);
}
