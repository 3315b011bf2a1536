/*
 * Static factories for scene2d actions: bouncing moves, endless scale pulses and a short delayed
 * double pop. Each returns an action for the caller to add to an actor.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Pool;

public final class UiActions
{
	static final Pool<RepeatAction> actionPool = new UiActionPool();

	public static com.badlogic.gdx.scenes.scene2d.Action bounceUp(Actor actor)
	{
		// actor.getX() and actor.getY() are read once, when the action is built, so later moves of actor are not
		// followed.
		return Actions.forever(
				Actions.sequence(Actions.moveTo(actor.getX(), actor.getY() + 30.0F, 0.2F, null), Actions.moveTo(actor.getX(), actor.getY(), 1.0F, Interpolation.bounceOut)));
	}

	/**
	 * Like bounceUp but with a fixed base point: it rises 30 units in 0.2 s, falls back over 1 s
	 * with a bounce, and repeats forever.
	 */
	public static com.badlogic.gdx.scenes.scene2d.Action bounceAt(float x, float y)
	{
		return Actions.forever(
				Actions.sequence(Actions.moveTo(x, 30.0F + y, 0.2F, null), Actions.moveTo(x, y, 1.0F, Interpolation.bounceOut)));
	}

	public static com.badlogic.gdx.scenes.scene2d.Action pulseForever()
	{
		// The scale targets are absolute, so the actor's starting scale only affects the first
		// step; it then cycles between 1.3 and 0.75 without end.
		return Actions.forever(
				Actions.repeat(-1, Actions.sequence(Actions.scaleTo(1.3F, 1.3F, 0.7F, null), Actions.scaleTo(0.75F, 0.75F, 0.6F, null))));
	}

	public static com.badlogic.gdx.scenes.scene2d.Action throbForever()
	{
		return Actions.forever(
				Actions.repeat(-1,
						Actions.sequence(Actions.scaleTo(1.2F, 1.2F, 0.8F, null),
								Actions.scaleTo(0.95F, 0.95F, 1.2F, null), Actions.delay(0.11F))));
	}

	public static com.badlogic.gdx.scenes.scene2d.Action delayedPop(float delay, Actor actor)
	{
		// Clears the actor's actions now, when the action is built, not when it starts. After the
		// delay it pops to 1.2 and 0.95 twice, 0.1 s each, and ends at scale 0.95.
		actor.clearActions();
		return Actions.sequence(
				Actions.delay(delay), Actions.repeat(2,
						Actions.sequence(Actions.scaleTo(1.2F, 1.2F, 0.1F, null),
								Actions.scaleTo(0.95F, 0.95F, 0.1F, null))
				));
	}
}
