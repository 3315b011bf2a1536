package com.my.ui.core.tool;

import com.badlogic.gdx.utils.StringBuilder;

public abstract class PageCell
{
	private int page = 1;
	public final int getPage()
	{
		return page;
	}

	protected int index = 0;
	protected float x = 0;
	protected float y = 0;
	protected float width = 0;
	protected float height = 0;

	public boolean selected = false;

	public StringBuilder label = new StringBuilder();

	// true when this cell reaches into the view of the given width centred on x
	public final boolean overlaps(float x, float width)
	{
		// E.g. x 400 and width 800 give a view of 0 to 800; a cell at 790 that is 50 wide overlaps
		// it.
		float left = x - width / 2;
		return (this.x >= left && this.x <= left + width)
				|| (this.x + this.width >= left
				&& this.x <= left + width);
	}

	public abstract com.badlogic.gdx.math.Rectangle getBounds();
}
