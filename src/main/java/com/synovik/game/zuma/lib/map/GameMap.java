package com.synovik.game.zuma.lib.map;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.aa;
import com.badlogic.gdx.graphics.g2d.y;
import com.badlogic.gdx.graphics.g2d.z;
import com.badlogic.gdx.v;
import com.my.ui.core.tool.ActorUtils;
import com.my.ui.core.tool.AtlasManager;
import com.my.ui.core.tool.UiStage;
import com.synovik.game.zuma.lib.engine.Rail;

import java.util.ArrayList;

public final class GameMap {
	public static boolean visible = true;
	private ArrayList<Rail> rails = new ArrayList();
	private y mainBatch;
	private aa effectBatch;
	v gameScreen;
	private z stageView;
	private UiStage stageManager;
	private com.badlogic.gdx.graphics.a backgroundColor;
	private AtlasManager atlasManager;

	/**
	 * The camera argument is kept as backgroundColor and is passed to the UI stage and to every
	 * batch draw below.
	 */
	public GameMap(v gameScreen, com.badlogic.gdx.graphics.a camera, AtlasManager atlasManager,
			String layoutPath) {
		this.mainBatch = new y();
		this.effectBatch = new aa(100);
		this.stageView = atlasManager.getSprite("stage", "right");
		this.backgroundColor = camera;
		this.atlasManager = atlasManager;
		this.stageManager = new UiStage(layoutPath, this.backgroundColor, this.atlasManager);
		this.stageManager.build();
		this.gameScreen = gameScreen;
		this.stageManager.setClickListener(new MapPauseListener(this));
		Gdx.d.a(this.stageManager);
	}

	public final UiStage getStageManager() {
		return this.stageManager;
	}

	/**
	 * The rail needs at least two points, because the end sprite sits on the second-to-last point.
	 * The warning image is split into two 26x17 halves, left first.
	 */
	public final void addRail(Rail rail) {
		this.rails.add(rail);
		float[] end = rail.getPoint(rail.getPointCount() - 2);
		z sprite = this.atlasManager.getSprite("stage", "a");
		sprite.setPosition(end[0], end[1]);
		ActorUtils.alignTo(sprite, end[0], end[1]);
		rail.setEndSprite(sprite);
		sprite = this.atlasManager.getSprite("stage", "arrow_warn");
		z warnLeft = new z(sprite, 0, 0, 26, 17);
		z warnRight = new z(sprite, 26, 0, 26, 17);
		rail.setWarnSprites(warnLeft, warnRight);
	}

	/**
	 * Stage layer 0 is drawn first and the rails after it, in the same batch pass.
	 */
	public final void drawBack() {
		this.effectBatch.a(this.backgroundColor.f);
		this.effectBatch.i();
		this.effectBatch.a();
		this.stageManager.draw(this.effectBatch, 0);
		this.effectBatch.j();

		for (int i = 0; i < this.rails.size(); ++i) {
			((Rail) this.rails.get(i)).draw(this.effectBatch);
		}

		this.effectBatch.b();
	}

	/**
	 * Draws stage layer 1 only.
	 */
	public final void drawMiddle() {
		this.mainBatch.a(this.backgroundColor.f);
		this.mainBatch.h();
		this.effectBatch.a(this.backgroundColor.f);
		this.effectBatch.a();
		this.stageManager.draw(this.effectBatch, 1);
		this.effectBatch.b();
	}

	/**
	 * Draws stage layer 2; the rail loop draws nothing.
	 */
	public final void drawFront() {
		this.effectBatch.a(this.backgroundColor.f);
		this.effectBatch.j();
		this.effectBatch.a();
		this.stageManager.draw(this.effectBatch, 2);

		for (int i = 0; i < this.rails.size(); ++i) {
			this.rails.get(i);
		}

		this.effectBatch.b();
	}

	public final void dispose() {
		this.stageManager.dispose();
		this.mainBatch.d();
		this.rails.clear();
	}
}
