package com.synovik.game.zuma.main.trigger;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.my.ui.core.tool.Particle;
import com.synovik.game.zuma.lib.ball.BallState;

/**
 * The icon of a prop that was hit: back, stop or slow. It rises from the hit point and fades out
 * over one second, then reports done so slot 11 frees it to SoundEffectGroupPool.
 */
public final class SoundEffectGroup extends Particle {
	private final Sprite back;
	private final Sprite slow;
	private final Sprite pause;
	private Sprite shown;

	public SoundEffectGroup(Sprite back, Sprite aim, Sprite slow, Sprite arrow, Sprite clear, Sprite light, Sprite pause, Sprite bomb) {
		this.back = back;
		this.slow = slow;
		this.pause = pause;
	}

	/**
	 * type is the prop's BallState code: BACK, STOP or SLOW (the only codes triggerAt gets).
	 */
	public void play(int type, float x, float y) {
		if (type == BallState.BACK) {
			this.shown = this.back;
		} else if (type == BallState.STOP) {
			this.shown = this.pause;
		} else {
			this.shown = this.slow;
		}
		setPosition(x, y);
		setTime(0);
	}

	@Override
	public boolean checkDone(float delta) {
		setTime(getTime() + delta);
		return getTime() >= 1f;
	}

	@Override
	public void draw(Batch batch) {
		this.shown.setCenter(getX(), getY() + 40f * getTime());
		this.shown.draw(batch, 1f - getTime());
	}
}
