/*
 * Draws an integer as digit sprites, optionally with an icon, in one of four layouts chosen by
 * align. The shown text comes from a ValueCounter: setValue stores the target and either sets the
 * counter at once or leaves it behind, and refreshCounter moves it one step closer. act calls
 * refreshCounter on every frame once a timed widget's duration has passed. Each draw reads
 * counter.getText() afresh and places sprites from digit widths and the actor's width.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.StringBuilder;

public final class NumberWidget extends com.badlogic.gdx.scenes.scene2d.Actor {

	protected Sprite[] digits = new Sprite[10];
	private float spacing = 0;

	protected Sprite image;
	protected int align;
	/**
	 * True when draw should place the icon; setImage and showImage set it, and the constructors
	 * clear it first.
	 */
	private boolean hasImage;

	private int value = 0;
	protected ValueCounter counter;
	protected boolean showText;

	private boolean timed = false;
	private float duration = 0;
	private float elapsed = 0;
	private boolean active = false;

	public NumberWidget(AtlasConfig cfg) {
		align = Align.LEFT;
		hasImage = false;
		counter = new ValueCounter("");
		showText = true;
		for (int i = 0; i < 10; i++) {
			digits[i] = new Sprite(cfg.getDigit(i));
		}
		// setImage also resets align to LEFT, so a later withAlign is needed for any other layout.
		if (cfg.hasIcon) {
			setImage(new Sprite(cfg.icon), Align.LEFT);
		}
	}

	public NumberWidget(AtlasConfig cfg, float scale) {
		align = Align.LEFT;
		hasImage = false;
		counter = new ValueCounter("");
		showText = true;
		for (int i = 0; i < 10; i++) {
			digits[i] = new Sprite(cfg.getDigit(i));
			// Digit sizes are scaled here, so every layout below uses the scaled widths.
			digits[i].setSize(digits[i].getWidth() * scale, digits[i].getHeight() * scale);
		}
		if (cfg.hasIcon) {
			setImage(new Sprite(cfg.icon), Align.LEFT);
			image.setSize(image.getWidth() * scale, image.getHeight() * scale);
		}
	}

	/**
	 * 设置对齐模式。
	 */
	public NumberWidget withAlign(int align) {
		this.align = align;
		return this;
	}

	/** 始终显示图片 */
	public void showImage() {
		hasImage = true;
	}

	@Override
	public void setColor(Color c) {
		for (int i = 0; i < 10; i++) {
			digits[i].setColor(c);
		}
		if (hasImage && image != null) {
			image.setColor(c);
		}
	}

	public void refreshCounter() {
		counter.animateTo(this.value);
	}

	@Override
	public void act(float delta) {
		// elapsed is never reset here, so once it passes duration the counter is stepped on every
		// later frame.
		if (timed) {
			elapsed += delta;
			if (elapsed > duration) {
				refreshCounter();
			}
		}
		super.act(delta);
	}

	/**
	 * 随数字长度更新的绘制方式
	 *
	 * @return 文本的实际长度
	 */
	private float drawDigits(com.badlogic.gdx.graphics.g2d.Batch spriteBatch, StringBuilder text, float x, float y, float alpha) {
		// Only '0'..'9' are drawn, so the prefix and the sign are skipped. The return is the sum of
		// each digit width minus spacing: "12" with 10-wide digits and spacing 0 gives 20.
		float len = 0;
		for (int i = 0; i < text.length(); i++) {
			char ch = text.charAt(i);
			if (ch < '0') {
				continue;
			}
			if (ch > '9') {
				continue;
			}
			float width = digits[ch - '0'].getWidth();
			digits[ch - '0'].setPosition(x + len, y);
			digits[ch - '0'].setAlpha(alpha);
			digits[ch - '0'].draw(spriteBatch);
			len = len + width - spacing;
		}
		return len;
	}

	@Override
	public void draw(com.badlogic.gdx.graphics.g2d.Batch spriteBatch, float alpha) {
		float offset = 0;
		float top = 0;
		// LEFT: the icon sits at the actor's corner and the digits start 2 units to its right,
		// raised to centre them on the icon; a 40-high icon with 20-high digits gives top 10.
		if (align == Align.LEFT) {
			// 左对齐，从左到右依次展开
			if (hasImage) {
				image.setPosition(getX(), getY());
				image.draw(spriteBatch, alpha);
				offset = image.getWidth() + 2;
				top = (image.getHeight() - digits[0].getHeight()) / 2;
			}
			if (showText) {
				drawDigits(spriteBatch, counter.getText(), getX() + offset, top + getY(), alpha);
			}

		} else if (align == Align.RIGHT) {
			// 右对齐
			// 图片在左边
			if (hasImage) {
				image.setPosition(getX(), getY());
				image.draw(spriteBatch);
				offset = image.getWidth();
				top = (image.getHeight() - digits[0].getHeight()) / 2;
			}
			// Right-aligns by treating every character of the text as wide as '0': width 100 and
			// text "123" with 10-wide digits start at x+70. Digits are drawn here even when
			// showText is false.
			float numberOffsetX = getWidth() - (counter.getText().length() * digits[0].getWidth());
			drawDigits(spriteBatch, counter.getText(), getX() + numberOffsetX, getY() + top, alpha);
		} else if (align == Align.ICON_BELOW) {
			// 数字以x为中心绘制
			// 图片在数字下方
			if (showText) {
				StringBuilder text = counter.getText();
				float x = getX();
				float y = getY();
				// Starts half the text width left of getX(), centring the digits on x: "12" with
				// 10-wide digits starts at x-10.
				float cursor = 0 - text.length() * digits[0].getWidth() / 2f;
				for (int n = 0; n < text.length(); n++) {
					char ch = text.charAt(n);
					if (ch >= '0' && ch <= '9') {
						float w = digits[ch - '0'].getWidth();
						digits[ch - '0'].setPosition(x + cursor, y);
						digits[ch - '0'].draw(spriteBatch);
						cursor = cursor + w - spacing;
					}
				}
				offset = 2;
			}
			if (hasImage) {
				float iconWidth = image.getWidth();
				// The icon hangs centred under x, 2 units below the digits when they are drawn and
				// directly under y otherwise.
				image.setPosition(getX() - iconWidth / 2, getY() - offset - image.getHeight());
				image.draw(spriteBatch);
			}
		} else if (align == Align.CENTER) {
			// 居中对齐 从左到右
			// 图片在数字左边
			float numberOffsetX = getWidth() - (counter.getText().length() * digits[0].getWidth());
			// Centres the text within the actor's width: width 100, text "12" and 10-wide digits
			// give 40; with a 20-wide icon, the icon goes at 30 and the digits at 50.
			numberOffsetX /= 2;
			if (hasImage && image != null) {
				offset = numberOffsetX - image.getWidth() / 2f;
				image.setPosition(getX() + offset, getY());
				image.setAlpha(alpha);
				image.draw(spriteBatch);

				numberOffsetX = offset + image.getWidth();
			}
			drawDigits(spriteBatch, counter.getText(), getX() + numberOffsetX, getY() + 0, alpha);
		}
	}

	/** 设置数值 */
	public void setValue(int value, boolean tween) {
		// With tween true the counter keeps its old value until refreshCounter steps it.
		this.value = value;
		this.counter.setAnimate(tween);
		if (!tween) {
			this.counter.setValue(value);
		}
	}

	/** 不做动画，直接设置数值 */
	public void setValueDirect(int value) {
		setValue(value, false);
	}

	/** 显示的数值是否已达到目标值 */
	public boolean isValueReached() {
		// A target below the shown value counts as reached at once.
		return counter.getValue() >= value;
	}

	/** 设置数字旁边的图片 */
	public void setImage(Sprite region, int align) {
		this.image = region;
		this.hasImage = true;
		this.align = align;
	}

	public int getValue() {
		return value;
	}

	@Override
	public float getWidth() {
		return super.getWidth();
	}

	@Override
	public float getHeight() {
		// Height is that of digit 0 only, not the icon or the actor's set size.
		return digits[0].getHeight();
	}

	@Override
	public void setScale(float scaleX, float scaleY) {
		super.setScale(scaleX, scaleY);
		// Digits follow the actor's scale; the icon sprite does not.
		for (int i = 0; i < this.digits.length; i++) {
			this.digits[i].setScale(scaleX, scaleY);
		}
	}

	@Override
	public void setScale(float scale) {
		super.setScale(scale);
		for (int i = 0; i < this.digits.length; i++) {
			this.digits[i].setScale(scale, scale);
		}
	}

	/** 之后显示的个位数前补零 */
	public void padSingleDigits() {
		counter.padSingleDigits();
	}

	public void setTimed(Boolean timed) {
		this.timed = timed;
	}

	public void setDuration(float length) {
		duration = length;
	}
}
