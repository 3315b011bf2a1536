package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A horizontal bar: the back sprite, over it the left value / max part of the fill sprite, and an
 * optional marker sprite drawn where its owner puts it. In the ACTIVE style a started bar counts
 * down from its duration (in 1/60 s) to 0 and then calls its TaskCallback.
 */
public final class LoadingBar {

	private Sprite back;
	private Sprite fill;
	private Sprite marker;
	private TextureRegion shown = new TextureRegion();
	private float fillX;
	private float fillY;
	private float fillWidth;
	private float fillHeight;
	private float value;
	private float maxValue;
	private int style;
	private boolean running;
	private TaskCallback onComplete;

	public LoadingBar(Sprite back, Sprite fill) {
		this.back = back;
		this.fill = fill;
	}

	/**
	 * The back at (x, y); the fill at (x + fillX, y + fillY), width x height when full (0 means the
	 * fill sprite's own size).
	 */
	public void setLayout(float x, float y, float fillX, float fillY, float width, float height) {
		back.setPosition(x, y);
		this.fillX = x + fillX;
		this.fillY = y + fillY;
		this.fillWidth = width == 0 ? fill.getWidth() : width;
		this.fillHeight = height == 0 ? fill.getHeight() : height;
	}

	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
	}

	public void setValue(float value) {
		this.value = value;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public void setDuration(int duration) {
		this.maxValue = duration;
	}

	/**
	 * Fills the bar (value = max).
	 */
	public void reset() {
		value = maxValue;
	}

	public void start() {
		running = true;
	}

	public void setOnComplete(TaskCallback onComplete) {
		this.onComplete = onComplete;
	}

	public void setMarker(Sprite marker) {
		this.marker = marker;
	}

	public Sprite getMarker() {
		return marker;
	}

	public void update(float delta) {
		if (style == BarStyle.ACTIVE && running) {
			value -= delta * 60;
			if (value <= 0) {
				value = 0;
				running = false;
				onComplete.onTrigger();
			}
		}
	}

	public void draw(Batch batch) {
		float ratio = value / maxValue;
		back.draw(batch);
		shown.setRegion(fill, 0, 0, (int) (fill.getRegionWidth() * ratio), fill.getRegionHeight());
		batch.draw(shown, fillX, fillY, fillWidth * ratio, fillHeight);
		if (marker != null) {
			marker.draw(batch);
		}
	}
}
