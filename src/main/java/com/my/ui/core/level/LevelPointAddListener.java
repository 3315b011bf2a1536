package com.my.ui.core.level;

import com.badlogic.gdx.i;
import com.badlogic.gdx.math.as;
import com.badlogic.gdx.scenes.scene2d.f;
import com.badlogic.gdx.scenes.scene2d.utils.g;
import com.my.ui.core.tool.miniui.LevelPointWidget;

/**
 * Adds the new widget to owner.points and owner.levelTable and makes it owner.last.
 */
final class LevelPointAddListener extends g
{
	final MapLevelPointTool owner;

	LevelPointAddListener(MapLevelPointTool t)
	{
		this.owner = t;
	}

	@Override
	public final void a(f event, float x, float y)
	{
		super.a(event, x, y);
		// a new level point is only placed while key code 29 is held
		if (i.d.b(29))
		{
			as v = new as();
			v.d = x;
			v.e = y;
			// Each point gets its own widget built from "menu/m11".
			LevelPointWidget level = new LevelPointWidget(owner.assetManager.n("menu/m11"));
			owner.points.a(level);
			// alignment 1 centres the point on the click position
			level.a(x, y, 1);
			owner.levelTable.b(level);
			owner.last = level;
		}
	}
}
