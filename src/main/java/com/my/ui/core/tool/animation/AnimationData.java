package com.my.ui.core.tool.animation;

/**
 * The initial state that Particle.reset restores.
 */
public final class AnimationData {

	public boolean active;
	public float rotation;
	public float alpha;
}
