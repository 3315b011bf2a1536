/*
 * Sprite with a partner clickSprite that is toggled against it, plus group and name tags, optional
 * text drawing and a debug tint. changeState and defaultState flip the show flags of this sprite
 * and its partner, and draw picks which one to render. While checked is set, the partner stays
 * shown when this sprite hides. setShouldPos stores a base position, and the animation getters
 * subtract their offsets from it.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * A sprite that can act as a two-state button: when hidden, draw shows clickSprite instead.
 */
public class UiSprite extends Sprite
{
	private boolean show = true;
	private int group = 0;
	private float animationx = 0;
	private float animationy = 0;
	private float shouldx = 0;
	private float shouldy = 0;
	/**
	 * Set through setChecked. While true, setHide shows the partner, defaultState does nothing,
	 * and getShowSprite may return the partner.
	 */
	boolean checked = false;
	public UiSprite clickSprite;
	private String nameString;
	private String textString = "test";
	private String offname;
	private String onname;
	private boolean showtext = false;
	private BitmapFont font;
	private boolean blend = true;
	private String source;
	boolean debug = false;
	com.badlogic.gdx.graphics.Color oldColor;

	public UiSprite(Sprite region)
	{
		super(region);
	}

	public UiSprite(Sprite region, Sprite clickregion)
	{
		super(region);
	}

	public UiSprite()
	{
	}

	public void setFont(BitmapFont font)
	{
		this.font = font;
		// Giving a font switches draw to text mode for good; nothing in this class clears
		// showtext.
		showtext = true;
	}

	public void setClickSprite(UiSprite clickSprite)
	{
		this.clickSprite = clickSprite;
	}

	public void setAnimationX(float x)
	{
		this.animationx = x;
	}

	public float getAnimationX()
	{
		// E.g. shouldx 100 with animationx 20 gives 80.
		return getShouldX() - animationx;
	}

	public void setShouldPos(float x, float y)
	{
		shouldx = x;
		shouldy = y;
	}

	public float getShouldY()
	{
		return shouldy;
	}

	public float getShouldX()
	{
		return shouldx;
	}

	public void setAnimationY(float y)
	{
		this.animationy = y;
	}

	public float getAnimationY()
	{
		return getShouldY() - animationy;
	}

	public void setGroup(int group)
	{
		this.group = group;
	}

	public int getGroup()
	{
		return group;
	}

	public void setShow()
	{
		show = true;
	}

	public void setHide()
	{
		show = false;
		// While checked, clickSprite must be set or this throws; a checked sprite keeps its
		// partner visible.
		if (checked) clickSprite.setShow();
	}

	public boolean isShow()
	{
		return show;
	}

	public boolean hit(float x, float y)
	{
		boolean pastLeft = x >= getX();
		// The bottom edge is exclusive and the other three edges are inclusive, so a point exactly
		// at getY() misses.
		boolean aboveBottom = y > getY();
		if (pastLeft && aboveBottom)
		{
			boolean beforeRight = x <= getX() + getWidth();
			boolean belowTop = y <= getY() + getHeight();
			if (beforeRight && belowTop) { return true; }
		}
		return false;
	}

	public void changeState()
	{
		if (clickSprite != null)
		{
			if (isShow())
			{
				// A checked sprite has already shown its partner inside setHide; the explicit
				// setShow covers the unchecked case.
				setHide();
				clickSprite.setShow();
			} else
			{
				setShow();
				clickSprite.setHide();
			}
		}
	}

	public void defaultState()
	{
		// A checked sprite keeps whatever state it is in.
		if (checked) return;
		if (clickSprite != null)
		{
			setShow();
			clickSprite.setHide();
		}
	}

	@Override
	public void draw(com.badlogic.gdx.graphics.g2d.Batch spriteBatch)
	{
		// Text mode replaces both images: the text is drawn at the sprite's position and neither
		// sprite is drawn.
		if (showtext && font != null)
		{
			font.draw(spriteBatch, textString, getX(), getY());
		} else
		{
			if (isShow())
			{
				super.draw(spriteBatch);
			} else
			{
				// A hidden sprite without a partner draws nothing.
				if (clickSprite != null)
				{
					if (!this.isShow()) clickSprite.draw(spriteBatch);
				}
			}
		}
	}

	public boolean isButton()
	{
		return clickSprite != null;
	}

	public boolean equalGroup(int i)
	{
		return group == i;
	}

	public void beginAnimation()
	{
		// Only x moves, to the raw animationx rather than to getAnimationX; y stays where it is.
		this.setPosition(animationx, getY());
	}

	public void setName(String name)
	{
		this.nameString = name;
	}

	public String getName()
	{
		return nameString;
	}

	public void setEnableBlend(boolean enable)
	{
		this.blend = enable;
	}

	public boolean isBlend()
	{
		return blend;
	}

	public void setText(String text)
	{
		this.textString = text;
	}

	public void showDebug()
	{
		debug = true;
		oldColor = this.getColor();
		this.setColor(com.badlogic.gdx.graphics.Color.RED);
	}

	public void hideDebug()
	{
		debug = false;
		this.setColor(oldColor);
	}

	public String getSource()
	{
		return source;
	}

	public void setSource(String source)
	{
		this.source = source;
	}

	public String getOnName()
	{
		return onname;
	}

	public String getOffName()
	{
		return offname;
	}

	public void setOnName(String onname)
	{
		this.onname = onname;
	}

	public void setOffName(String offname)
	{
		this.offname = offname;
	}

	public String getFontName()
	{
		return null;
	}

	public void setChecked(boolean checked)
	{
		this.checked = checked;
	}

	public UiSprite getShowSprite()
	{
		// Only a hidden, checked sprite with a partner yields clickSprite; every other case
		// returns this.
		if (!this.isShow() && checked)
		{
			if (!this.isShow() && this.clickSprite != null) return clickSprite;
		}
		return this;
	}

	public boolean isShowText()
	{
		return showtext;
	}
}
