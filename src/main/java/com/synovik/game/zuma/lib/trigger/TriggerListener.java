package com.synovik.game.zuma.lib.trigger;

import com.badlogic.gdx.graphics.Color;
import com.my.ui.core.tool.Callback;
import com.synovik.game.zuma.lib.ball.Ball;
import com.synovik.game.zuma.lib.engine.GameEvent;

import java.util.LinkedList;

/**
 * Operations a trigger invokes on its host. showSprite and onBallsMatched also take a Callback.
 */
public interface TriggerListener {
	void moveTo(float x, float y);

	void showSprite(float x, float y, float duration, Callback callback);

	void spawnParticle(float x, float y, Color color);

	void onCountChanged(int count);

	void spawnAt(int count, float x, float y);

	void replaceBall(int x, Ball y);

	void handleEvent(GameEvent event);

	void onBallsMatched(LinkedList<Ball> y, int x, Callback callback);

	void offsetBy(float x, float y);

	void triggerAt(int index, float duration, float delay);

	void scaleTo(float index, float duration);

	void onZoom(float factor, float duration);

	void onRotate(float angle, float duration);

	void onFade(float start, float end);

	void onPulse(float from, float to);

	void onShake(float duration, float magnitude);
}
