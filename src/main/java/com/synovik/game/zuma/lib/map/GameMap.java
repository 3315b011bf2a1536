/*
 * Draws a stage in three layers taken from a UI stage loaded from a layout file, with the rails
 * drawn inside the background layer. Rails are registered through addRail, which also attaches an
 * end marker and a pair of warning sprites cut from one atlas image. The constructor makes the UI
 * stage the input processor and routes its clicks to MapPauseListener, and dispose releases the
 * stage and both batches.
 */
package com.synovik.game.zuma.lib.map;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.Screen;
import com.my.ui.core.tool.ActorUtils;
import com.my.ui.core.tool.AssetRegistry;
import com.my.ui.core.tool.UiStage;
import com.synovik.game.zuma.lib.engine.Rail;

import java.util.ArrayList;

public final class GameMap {
	public static boolean visible = true;
	private ArrayList<Rail> rails = new ArrayList();
	private PolygonSpriteBatch mainBatch;
	private SpriteBatch effectBatch;
	Screen gameScreen;
	private Sprite stageView;
	private UiStage stageManager;
	private com.badlogic.gdx.graphics.Camera camera;
	private AssetRegistry atlasManager;

	/**
	 * The camera argument is kept and is passed to the UI stage and to every
	 * batch draw below.
	 */
	public GameMap(Screen gameScreen, com.badlogic.gdx.graphics.Camera camera, AssetRegistry atlasManager,
			String layoutPath) {
		this.mainBatch = new PolygonSpriteBatch();
		this.effectBatch = new SpriteBatch(100);
		this.stageView = atlasManager.getSprite("stage", "right");
		this.camera = camera;
		this.atlasManager = atlasManager;
		this.stageManager = new UiStage(layoutPath, this.camera, this.atlasManager);
		this.stageManager.load();
		this.gameScreen = gameScreen;
		this.stageManager.setListener(new MapPauseListener(this));
		// From here on, input goes to the UI stage, which replaces any earlier processor.
		Gdx.input.setInputProcessor(this.stageManager);
	}

	public final UiStage getStageManager() {
		return this.stageManager;
	}

	public final void addRail(Rail rail) {
		this.rails.add(rail);
		// The end marker sits at the second-to-last sample, so a rail needs at least two samples.
		float[] end = rail.getSample(rail.getSampleCount() - 2);
		Sprite sprite = this.atlasManager.getSprite("stage", "a");
		sprite.setPosition(end[0], end[1]);
		ActorUtils.centerAt(sprite, end[0], end[1]);
		rail.setEndSprite(sprite);
		sprite = this.atlasManager.getSprite("stage", "arrow_warn");
		// The warning image is split into two 26×17 halves: the left one starts at x 0 and the
		// right one at x 26.
		Sprite warnLeft = new Sprite(sprite, 0, 0, 26, 17);
		Sprite warnRight = new Sprite(sprite, 26, 0, 26, 17);
		rail.setWarnSprites(warnLeft, warnRight);
	}

	public final void drawBackground() {
		this.effectBatch.setProjectionMatrix(this.camera.combined);
		// Layer 0 draws with blending off, so it overwrites what is below it; blending is turned
		// back on before the rails draw over it.
		this.effectBatch.disableBlending();
		this.effectBatch.begin();
		this.stageManager.draw(this.effectBatch, 0);
		this.effectBatch.enableBlending();

		for (int i = 0; i < this.rails.size(); ++i) {
			this.rails.get(i).draw(this.effectBatch);
		}

		this.effectBatch.end();
	}

	public final void drawMiddle() {
		this.mainBatch.setProjectionMatrix(this.camera.combined);
		this.mainBatch.flush();
		this.effectBatch.setProjectionMatrix(this.camera.combined);
		// The middle layer goes through effectBatch, not mainBatch.
		this.effectBatch.begin();
		this.stageManager.draw(this.effectBatch, 1);
		this.effectBatch.end();
	}

	public final void drawTop() {
		this.effectBatch.setProjectionMatrix(this.camera.combined);
		this.effectBatch.enableBlending();
		this.effectBatch.begin();
		this.stageManager.draw(this.effectBatch, 2);

		for (int i = 0; i < this.rails.size(); ++i) {
			this.rails.get(i);
		}

		this.effectBatch.end();
	}

	public final void dispose() {
		this.stageManager.dispose();
		this.mainBatch.dispose();
		this.effectBatch.dispose();
		this.rails.clear();
	}
}
