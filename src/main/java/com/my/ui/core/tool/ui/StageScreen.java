package com.my.ui.core.tool.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.XmlReader;
import com.my.ui.core.tool.AssetRegistry;
import com.my.ui.core.tool.BaseScreen;
import com.my.ui.core.tool.ViewManager;
import com.my.ui.core.tool.miniui.XmlMiniUiLayout;

/**
 * A screen whose stage shows an XML view (setXmlView) built from the screen's asset registry.
 * onCreate() runs on the first show().
 */
public abstract class StageScreen extends BaseScreen {

	public final AssetRegistry assetManager;
	/** The actors of the XML view; findActor(name) looks them up. */
	public XmlMiniUiLayout layout;
	private boolean created;

	public StageScreen(AssetRegistry assets) {
		assetManager = assets;
		stage = ViewManager.createStage();
	}

	public abstract void onCreate();

	public abstract void backEvent();

	/**
	 * Reads the view under the root element: Table (its child elements become its actors) and
	 * Image (region="atlas/region"), each with optional name, x, y, width, height.
	 */
	public void setXmlView(String path) {
		XmlReader.Element root = new XmlReader().parse(Gdx.files.internal(path));
		layout = new XmlMiniUiLayout();
		for (int i = 0; i < root.getChildCount(); i++) {
			layout.addActor(createActor(root.getChild(i)));
		}
		stage.addActor(layout);
	}

	private Actor createActor(XmlReader.Element element) {
		Actor actor;
		if (element.getName().equals("Image")) {
			actor = new Image(assetManager.getDrawableByPath(element.getAttribute("region")));
		} else {
			Table table = new Table();
			for (int i = 0; i < element.getChildCount(); i++) {
				table.addActor(createActor(element.getChild(i)));
			}
			actor = table;
		}
		actor.setName(element.getAttribute("name", null));
		actor.setBounds(element.getFloatAttribute("x", 0), element.getFloatAttribute("y", 0),
				element.getFloatAttribute("width", actor.getWidth()),
				element.getFloatAttribute("height", actor.getHeight()));
		return actor;
	}

	@Override
	public void show() {
		if (!created) {
			created = true;
			onCreate();
		}
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act(delta);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
		stage.dispose();
	}
}
