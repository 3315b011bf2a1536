package com.my.ui.core.tool;

/**
 * 这个类中提供一些基础的创建的方法
 *
 */
public final class ViewManager {

	private float viewportHeight = 800.0f;
	private static ViewManager instance;

	private com.badlogic.gdx.graphics.a camera;

	public static ViewManager getInstance() {
		// Created on first use.
		if (instance == null) {
			instance = new ViewManager();
		}
		return instance;
	}

	com.badlogic.gdx.q timer = new com.badlogic.gdx.q();

	/** 创建舞台 */
	public static com.badlogic.gdx.scenes.scene2d.j createStage() {
		// 800 matches viewportHeight.
		return new com.badlogic.gdx.scenes.scene2d.j(new com.badlogic.gdx.utils.viewport.b(800.0f));
	}

	public final com.badlogic.gdx.graphics.a getCamera() {
		if (camera == null) {
			camera = new com.badlogic.gdx.graphics.m((byte) 0);
			// 240 and 400 are the midpoint of a 480 by 800 area.
			camera.a.a(240.0f, 400.0f, 0.0f);
			camera.a();
		}
		return camera;
	}
}
