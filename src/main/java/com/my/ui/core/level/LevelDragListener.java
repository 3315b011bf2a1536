package com.my.ui.core.level;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.my.ui.core.tool.miniui.LevelPointWidget;

/**
 * Sits on the view's "input" actor: a drag that starts on a level point moves that point with the
 * finger.
 */
final class LevelDragListener extends DragListener
{
	private Actor point;
	private float startX, startY;

	LevelDragListener(MapLevelPointTool tool)
	{
	}

	@Override
	public void dragStart(InputEvent event, float x, float y, int pointer)
	{
		point = event.getTarget() instanceof LevelPointWidget ? event.getTarget() : null;
		if (point != null)
		{
			startX = point.getX();
			startY = point.getY();
		}
	}

	@Override
	public void drag(InputEvent event, float x, float y, int pointer)
	{
		if (point != null)
		{
			point.setPosition(startX + x - getTouchDownX(), startY + y - getTouchDownY());
		}
	}
}
