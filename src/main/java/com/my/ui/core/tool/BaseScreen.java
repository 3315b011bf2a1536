package com.my.ui.core.tool;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * A screen drawn by a scene2d stage.
 */
public abstract class BaseScreen implements Screen {

	/** Public: ShopHideTask (another package) hands it to the input. */
	public Stage stage;

	/** Draws over the stage after it; nothing by default. */
	public void renderOverlay(float delta) {
	}
}
