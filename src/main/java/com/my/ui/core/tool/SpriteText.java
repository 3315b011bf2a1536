/*
 * Draws text from a one-row character strip: the constructor cuts the region into charW by charH
 * cells from left to right, and cell i stands for charList's i-th character. setText turns a
 * string into positioned copies of those sprites in glyphList, and draw renders them only in
 * DrawMode.DEFAULT.
 */
package com.my.ui.core.tool;

import java.util.ArrayList;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class SpriteText extends com.badlogic.gdx.scenes.scene2d.Actor {

	private ArrayList<Sprite> glyphList = new ArrayList<>();

	protected Sprite[] charSprites;
	public int length = 10;
	private char[] chars;
	private String lastText;
	private int charWidth;

	protected int mode = DrawMode.DEFAULT;
	protected boolean visible = true;

	public SpriteText(TextureRegion atlasRegion, int charW, int charH, String charList) {
		this.length = charList.length();
		charSprites = new Sprite[length];
		int x = 0;
		for (int i = 0; i < length; i++) {
			charSprites[i] = new Sprite(atlasRegion, x, 0, charW, charH);

			x += charW;
		}
		charWidth = charW;
		chars = charList.toCharArray();
	}

	public SpriteText(SpriteText text) {
		// The sprite and character arrays are shared with the source, not copied.
		this.charSprites = text.charSprites;
		this.length = text.length;
		this.charWidth = text.charWidth;
		this.chars = text.chars;
	}

	@Override
	public void setColor(Color c) {
		for (int i = 0; i < length; i++) {
			charSprites[i].setColor(c);
		}
	}

	/** 显示给定的字符串 */
	public void setText(String text, float x, float y) {
		// An input character missing from the table yields no sprite but keeps its slot: "A?B"
		// with 10-wide cells puts B at x+20.
		if (lastText == null || !(lastText.equals(text))) {
			glyphList.clear();
			char[] chars = text.toCharArray();
			for (int i = 0; i < chars.length; i++) {
				for (int j = 0; j < this.chars.length; j++) {
					if (chars[i] == this.chars[j]) {
						Sprite s = new Sprite(charSprites[j]);
						s.setPosition(charWidth * i + x, y);
						glyphList.add(s);
						break;
					}
				}
			}
		}
	}

	@Override
	public void draw(com.badlogic.gdx.graphics.g2d.Batch spriteBatch, float alpha) {
		if (mode == DrawMode.DEFAULT) {
			for (int i = 0; i < glyphList.size(); i++) {
				glyphList.get(i).draw(spriteBatch);
			}
		}

	}

	@Override
	public float getWidth() {
		return super.getWidth();
	}

	@Override
	public float getHeight() {
		return super.getHeight();
	}

	public void setTextPosition(float x, float y) {
		for (int i = 0; i < glyphList.size(); i++) {
			// Positions follow list order, so the gap left by a skipped character closes here.
			glyphList.get(i).setPosition(charWidth * i + x, y);
		}
	}
}
