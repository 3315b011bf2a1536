package com.my.ui.core.tool.miniui;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * A level point the map tool places: its image.
 */
public class LevelPointWidget extends Image
{
	public LevelPointWidget(Sprite sprite)
	{
		super(sprite);
	}
}
