package com.my.ui.core.tool;

/**
 * 粒子的动画访问器，供TweenManager使用
 *
 */
public class NodeTweenAccessor implements aurelienribon.tweenengine.TweenAccessor {

	private com.badlogic.gdx.math.Path<com.badlogic.gdx.math.Vector2> interpolator;
	private com.badlogic.gdx.math.Vector2 target;
	private float speed = 0;

	/**
	 * Types: 1 position (2 values), 2 scale, 3 the tint's alpha, 4 time. Returns how many values
	 * were written, or -1 for an unknown type.
	 */
	@Override
	public int getValues(Object target, int tweenType, float[] returnValues) {
		int size = -1;
		Particle p = (Particle) target;
		switch (tweenType) {
		case 1:
			returnValues[0] = p.getX();
			returnValues[1] = p.getY();
			size = 2;
			break;
		case 2:
			returnValues[0] = p.getScale();
			size = 1;
			break;
		case 3:
			returnValues[0] = p.getColor().a;
			size = 1;
			break;
		case 4:
			returnValues[0] = p.getTime();
			size = 1;
			break;
		default:
			assert false;
			break;
		}
		return size;
	}

	@Override
	public void setValues(Object target, int tweenType, float[] newValues) {
		Particle p = (Particle) target;
		switch (tweenType) {

		case 1:
			p.setPosition(newValues[0], newValues[1]);
			break;
		case 2:
			p.setScale(newValues[0]);
			break;
		case 3:
			// Type 3 sets the tint's alpha that getValues reads, then hands the value to update.
			p.getColor().a = newValues[0];
			p.update(newValues[0]);
			break;
		case 4:
			// Type 4 treats the tweened value as a delta scaled by speed, then takes the position
			// from this.target after interpolator.valueAt.
			p.setTime(p.getTime() + (speed * newValues[0]));
			interpolator.valueAt(this.target, p.getTime());
			p.setPosition(this.target.x, this.target.y);
			break;
		default:
			assert false;
			break;
		}
	}
}
