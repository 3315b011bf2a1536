package com.my.ui.core.level;

import com.badlogic.gdx.q;
import com.badlogic.gdx.scenes.scene2d.ui.ab;
import com.badlogic.gdx.scenes.scene2d.utils.i;
import com.my.ui.core.tool.AssetRegistry;
import com.my.ui.core.tool.miniui.LevelPointWidget;
import com.my.ui.core.tool.miniui.MiniLabel;
import com.my.ui.core.tool.ui.StageScreen;

/**
 * Points added by LevelPointAddListener go into points, and the newest is kept in last.
 */
public class MapLevelPointTool extends StageScreen
{
	ab levelTable;
	com.badlogic.gdx.utils.a<LevelPointWidget> points = new com.badlogic.gdx.utils.a<LevelPointWidget>();
	private com.badlogic.gdx.utils.a<MiniLabel> lables = new com.badlogic.gdx.utils.a<MiniLabel>();

	public MapLevelPointTool(AssetRegistry assets)
	{
		super(assets);
	}

	private i dragListener = new LevelDragListener(this);

	@Override
	public void onCreate()
	{
		setXmlView("data/ui/maptool.xml");
		// levelTable must be looked up here before LevelPointAddListener can add widgets to it.
		levelTable = layout.b("levelTable");
		layout.b("input").a(dragListener);

		levelTable.a(new LevelPointAddListener(this));
	}

	LevelPointWidget last;

	@Override
	public void show()
	{
		super.show();
		// A new one is built on every show from the stage and a fresh MapToolInputProcessor.
		q input = new q();
		input.a(stage);
		input.a(new MapToolInputProcessor(this));
		com.badlogic.gdx.i.d.a(input);

	}

	@Override
	public void backEvent()
	{

	}

	@Override
	public void render(float delta)
	{
		super.render(delta);
	}
}
