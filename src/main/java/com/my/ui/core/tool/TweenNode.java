/*
 * Plain holder of a target object, a Callback and x and y offsets, with setters that return this
 * for chaining; its own onTriggered does nothing, and nothing here calls the stored callback.
 */
package com.my.ui.core.tool;

public class TweenNode implements Callback {

	public TweenNode(Object node) {
		target = node;
	}

	public Callback getCallback() {
		return callback;
	}

	public TweenNode setCallback(Callback callback) {
		this.callback = callback;
		return this;
	}

	private Callback callback;

	@Override
	public void onTriggered(int id) {

	};

	public Object getTarget() {
		return target;
	}

	private Object target;

	private float offsetX;

	public float getOffsetX() {
		return offsetX;
	}

	public TweenNode setOffsetX(float offsetX) {
		this.offsetX = offsetX;
		return this;
	}

	public float getOffsetY() {
		return offsetY;
	}

	public TweenNode setOffsetY(float offsetY) {
		this.offsetY = offsetY;
		return this;
	}

	private float offsetY;

}
