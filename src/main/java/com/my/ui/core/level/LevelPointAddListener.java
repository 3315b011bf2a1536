package com.my.ui.core.level;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.my.ui.core.tool.miniui.LevelPointWidget;

/**
 * Adds the new widget to owner.points and owner.levelTable and makes it owner.last.
 */
final class LevelPointAddListener extends ClickListener
{
	final MapLevelPointTool owner;

	LevelPointAddListener(MapLevelPointTool owner)
	{
		this.owner = owner;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y)
	{
		super.clicked(event, x, y);
		// a new level point is only placed while the A key is held
		if (Gdx.input.isKeyPressed(Keys.A))
		{
			Vector2 v = new Vector2();
			v.x = x;
			v.y = y;
			// Each point gets its own widget built from "menu/m11".
			LevelPointWidget level = new LevelPointWidget(owner.assetManager.getSpriteByPath("menu/m11"));
			owner.points.add(level);
			// Align.center centres the point on the click position
			level.setPosition(x, y, Align.center);
			owner.levelTable.addActor(level);
			owner.last = level;
		}
	}
}
