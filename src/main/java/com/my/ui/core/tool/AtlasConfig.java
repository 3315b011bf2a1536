package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

/**
 * A sprite font of the ten digits, with an optional icon, built from an index SpriteFont or
 * SpriteFont3 line. It draws digit text, and it serves as a HUD label: the label members keep a
 * NumberWidget made from this font (built on first use, so glyphs added before then are in it).
 */
public final class AtlasConfig {

	private Sprite[] digits = new Sprite[10];
	private int spacing = 0;

	public boolean hasIcon = false;
	public Sprite icon;

	private NumberWidget label;

	/** SpriteFont3: glyph i of the list is digit i. */
	public AtlasConfig(Array<Sprite> glyphs) {
		for (int i = 0; i < digits.length; i++) {
			digits[i] = glyphs.get(i);
		}
	}

	/**
	 * SpriteFont: the region holds the digits 0..9 from left to right, each glyphWidth wide and
	 * glyphHeight high (the same columns as SpriteFontEx's character width and height). widths,
	 * when given, sets each digit's own width (the cells then follow one another), and xs each
	 * digit's x in the region. spacing is how far each digit overlaps the one before it.
	 */
	public AtlasConfig(TextureRegion region, int glyphWidth, int glyphHeight, int spacing, int[] widths, int[] xs) {
		int x = 0;
		for (int i = 0; i < digits.length; i++) {
			int w = widths != null ? widths[i] : glyphWidth;
			if (xs != null) {
				x = xs[i];
			}
			digits[i] = new Sprite(region, x, 0, w, glyphHeight);
			x += w;
		}
		this.spacing = spacing;
	}

	/** A copy with its own sprites, so changes to it leave the original alone. */
	public AtlasConfig(AtlasConfig copy) {
		for (int i = 0; i < digits.length; i++) {
			digits[i] = new Sprite(copy.digits[i]);
		}
		spacing = copy.spacing;
		hasIcon = copy.hasIcon;
		if (copy.icon != null) {
			icon = new Sprite(copy.icon);
		}
	}

	/** Adds the icon; DEFAULT is the only placement: it goes before the digits. */
	public void addSprite(Sprite glyph, int placement) {
		icon = glyph;
		hasIcon = true;
	}

	public void setSpacing(int spacing) {
		this.spacing = spacing;
	}

	public Sprite getDigit(int digit) {
		return digits[digit];
	}

	/** Draws the digits of text from (x, y) rightwards; other characters are skipped. */
	public void draw(Batch batch, CharSequence text, float x, float y) {
		for (int i = 0; i < text.length(); i++) {
			char ch = text.charAt(i);
			if (ch >= '0' && ch <= '9') {
				Sprite digit = digits[ch - '0'];
				digit.setPosition(x, y);
				digit.draw(batch);
				x += digit.getWidth() - spacing;
			}
		}
	}

	private NumberWidget label() {
		if (label == null) {
			label = new NumberWidget(this);
		}
		return label;
	}

	/** With tween the shown number moves to value only through update(). */
	public void setValue(int value, boolean tween) {
		label().setValue(value, tween);
	}

	public void setPosition(float x, float y) {
		label().setPosition(x, y);
	}

	/** Sets the label's icon and its layout (an Align value). */
	public void setIcon(Sprite sprite, int align) {
		label().setImage(sprite, align);
	}

	public void alignCenter() {
		label().withAlign(Align.CENTER);
	}

	/** Moves the shown number one step toward its value. */
	public void update() {
		label().refreshCounter();
	}

	/** Sets a new value and moves the shown number one step toward it. */
	public void setTarget(int value) {
		setValue(value, true);
		update();
	}

	public void draw(Batch batch) {
		label().draw(batch, 1.0f);
	}
}
