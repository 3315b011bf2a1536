/*
 * Screen for placing level points on a map. onCreate loads the layout from XML, adds a drag
 * listener to the input actor and an add listener to levelTable. On a click with A held, that
 * listener creates a LevelPointWidget, adds it to points and levelTable, and stores it in last.
 * show sends input to the stage first, then to MapToolInputProcessor.
 */
package com.my.ui.core.level;

import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.my.ui.core.tool.AssetRegistry;
import com.my.ui.core.tool.miniui.LevelPointWidget;
import com.my.ui.core.tool.miniui.MiniLabel;
import com.my.ui.core.tool.ui.StageScreen;

public class MapLevelPointTool extends StageScreen
{
	Table levelTable;
	/**
	 * Package-visible so LevelPointAddListener can append each point it places.
	 */
	com.badlogic.gdx.utils.Array<LevelPointWidget> points = new com.badlogic.gdx.utils.Array<LevelPointWidget>();
	private com.badlogic.gdx.utils.Array<MiniLabel> lables = new com.badlogic.gdx.utils.Array<MiniLabel>();

	public MapLevelPointTool(AssetRegistry assets)
	{
		super(assets);
	}

	private DragListener dragListener = new LevelDragListener(this);

	@Override
	public void onCreate()
	{
		setXmlView("data/ui/maptool.xml");
		levelTable = layout.findActor("levelTable");
		layout.findActor("input").addListener(dragListener);

		levelTable.addListener(new LevelPointAddListener(this));
	}

	LevelPointWidget last;

	@Override
	public void show()
	{
		super.show();
		InputMultiplexer input = new InputMultiplexer();
		input.addProcessor(stage);
		input.addProcessor(new MapToolInputProcessor(this));
		com.badlogic.gdx.Gdx.input.setInputProcessor(input);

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
