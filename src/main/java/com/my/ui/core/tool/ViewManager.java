/*
 * Lazy singleton holding an input multiplexer and a 480 by 800 orthographic camera; createStage
 * separately builds a Stage with a 480 by 800 ExtendViewport.
 */
package com.my.ui.core.tool;

/**
 * 这个类中提供一些基础的创建的方法
 *
 */
public final class ViewManager {

	private float viewportHeight = 800.0f;
	private static ViewManager instance;

	private com.badlogic.gdx.graphics.Camera camera;

	public static ViewManager getInstance() {
		if (instance == null) {
			instance = new ViewManager();
		}
		return instance;
	}

	/** Makes sure the shared instance exists before a screen builds its stage. */
	public static void init() {
		getInstance();
	}

	com.badlogic.gdx.InputMultiplexer multiplexer = new com.badlogic.gdx.InputMultiplexer();

	/** 创建舞台 */
	public static com.badlogic.gdx.scenes.scene2d.Stage createStage() {
		return new com.badlogic.gdx.scenes.scene2d.Stage(new com.badlogic.gdx.utils.viewport.ExtendViewport(480.0f, 800.0f));
	}

	public final com.badlogic.gdx.graphics.Camera getCamera() {
		if (camera == null) {
			camera = new com.badlogic.gdx.graphics.OrthographicCamera(480.0f, 800.0f);
			// Centring at half the size puts world (0, 0) at the lower-left corner of the view,
			// and update applies the new position.
			camera.position.set(240.0f, 400.0f, 0.0f);
			camera.update();
		}
		return camera;
	}
}
