package com.my.ui.core.level;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;

/**
 * The map tool's input after its stage: the Back key goes to the tool's backEvent().
 */
final class MapToolInputProcessor extends InputAdapter
{
	private final MapLevelPointTool tool;

	MapToolInputProcessor(MapLevelPointTool tool)
	{
		this.tool = tool;
	}

	@Override
	public boolean keyDown(int keycode)
	{
		if (keycode == Keys.BACK)
		{
			tool.backEvent();
			return true;
		}
		return false;
	}
}
