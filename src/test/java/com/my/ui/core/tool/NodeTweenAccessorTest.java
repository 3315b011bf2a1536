/*
 * Registers NodeTweenAccessor for Particle and tweens a particle's tint with tween type 3 to
 * target 0 over one second. Updating the manager by two seconds runs past the tween's end, so the
 * alpha must reach 0 exactly.
 */
package com.my.ui.core.tool;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;

public class NodeTweenAccessorTest {

	@Test
	public void tweenType3FadesTheTint() {
		Tween.registerAccessor(Particle.class, new NodeTweenAccessor());
		Particle particle = new Particle() {
			@Override
			public void draw(Batch batch) {
			}
		};
		particle.setColor(new Color(Color.WHITE));
		TweenManager manager = new TweenManager();
		Tween.to(particle, 3, 1).target(0).start(manager);
		manager.update(2);
		assertEquals(0, particle.getColor().a, 0.001f);
	}
}
