package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

/**
 * Placement and hit helpers for sprites.
 */
public final class ActorUtils {

	/** Moves the sprite so that its centre is at (x, y). */
	public static void centerAt(Sprite sprite, float x, float y) {
		sprite.setPosition(x - sprite.getWidth() / 2.0f, y - sprite.getHeight() / 2.0f);
	}

	/** True when the point lies in the rectangle, edges included. */
	public static boolean isInside(Vector3 point, Rectangle rect) {
		return rect.contains(point.x, point.y);
	}
}
