/*
 * Callback interface through which trigger code asks the game layer for effects at screen
 * positions, score and count updates, prop labels on balls, and event handling; showSprite and
 * onBallsMatched also take a Callback.
 */
package com.synovik.game.zuma.lib.trigger;

import com.badlogic.gdx.graphics.Color;
import com.my.ui.core.tool.Callback;
import com.synovik.game.zuma.lib.ball.Ball;
import com.synovik.game.zuma.lib.engine.GameEvent;

import java.util.LinkedList;

public interface TriggerListener {
	void showBigBomb(float x, float y);

	void showSprite(float x, float y, float delay, Callback callback);

	void spawnParticle(float x, float y, Color color);

	void onCountChanged(int count);

	void spawnAt(int score, float x, float y);

	void showPropLabel(int prop, Ball ball);

	void handleEvent(GameEvent event);

	void onBallsMatched(LinkedList<Ball> balls, int order, Callback callback);

	void spawnMagicFire(float x, float y);

	void triggerAt(int prop, float x, float y);

	void spawnMagicDownFire(float x, float y);

	void spawnMagicBack(float x, float y);

	void spawnMagicLight(float x, float y);

	void spawnMagicDye(float x, float y);

	void spawnMagicStop(float x, float y);

	void spawnMagicSlow(float x, float y);
}
