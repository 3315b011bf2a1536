/*
 * Base for a pooled animated particle: holds position, scale, tint and a time value that
 * NodeTweenAccessor reads and writes, plus a dead flag. markDead sets the flag, and
 * TweenPool.update polls it through checkDone, fires callback with index and frees the particle to
 * the pool's listener, whose free calls reset.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.Color;
import com.my.ui.core.tool.animation.AnimationData;

/** 粒子生成器的实体 */
public abstract class Particle implements com.badlogic.gdx.utils.Pool.Poolable {
	protected float x;
	protected float y;
	protected float scale = 1;
	/** 颜色 */
	protected Color tint;
	/**
	 * Passed to callback.onTriggered when TweenPool.update removes the particle.
	 */
	public int index = 0;
	private boolean dead;
	/** 池 */
	public com.badlogic.gdx.utils.Pool pool;

	/** 是否正在使用中 */
	private boolean active = false;

	public void setColor(Color c) {
		this.tint = c;
	}

	public boolean isActive() {
		return active;
	}

	public Color getColor() {
		return tint;
	}

	public void update(float value) {
	};

	public void setActive(boolean active) {
		this.active = active;
	}

	/**
	 * Same default that reset() restores; start() sets 10.
	 */
	protected float timeout = 9999;

	public Callback callback;

	private boolean pooled = false;

	public int lastIndex = -1;

	private int defaultIndex = -1;

	public com.badlogic.gdx.ai.msg.PriorityQueue messageQueue;

	/** 该特效的动画信息 */
	public AnimationData animationData;

	public int startIndex = -1;

	public float alpha = 0;

	public float rotation = 0;/* 旋转角度 */
	public boolean hidden = false;

	public void onEnd() {
	};

	/** 绘制粒子 */
	public abstract void draw(com.badlogic.gdx.graphics.g2d.Batch spriteBatch);

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getScale() {
		return scale;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void markDead() {
		this.dead = true;
	}

	/**
	 * The argument is ignored; only the dead flag decides.
	 */
	public boolean checkDone(float t) {
		return dead;
	}

	public boolean isDead() {
		return dead;
	}

	public void start() {
		timeout = 10;
	}

	private float time = 0;

	public float getTime() {
		return time;
	}

	public void setTime(float newTime) {
		time = newTime;
	}

	/**
	 * Position, scale, tint and time are not restored here, so a reused particle must have them
	 * set again; alpha is restored only from animationData.
	 */
	@Override
	public void reset() {
		if (animationData != null) {
			// 恢复粒子的初始状态
			active = animationData.active;
			rotation = animationData.rotation;
			alpha = animationData.alpha;
		} else {
			active = false;
			rotation = 0;
		}
		hidden = false;
		pooled = false;
		lastIndex = defaultIndex;
		index = 0;
		actor = null;
		dead = false;
		// callback is cleared here, which is why TweenPool.update fires it before freeing.
		callback = null;
		timeout = 9999;
		messageQueue = null;
	}

	/** 粒子所控制的演员 */
	public com.badlogic.gdx.scenes.scene2d.Actor actor;

}
