package com.my.ui.core.tool;

import com.badlogic.gdx.math.f;
import com.badlogic.gdx.scenes.scene2d.actions.a;
import com.badlogic.gdx.scenes.scene2d.actions.g;
import com.badlogic.gdx.scenes.scene2d.b;
import com.badlogic.gdx.utils.ay;

public final class UiActions
{
	/**
	 * One pool shared by every caller of this class.
	 */
	static final ay<g> actionPool = new UiActionPool();

	public static com.badlogic.gdx.scenes.scene2d.a bounceUp(b s)
	{
		// s.h() and s.i() are read once, when the action is built, so later moves of s are not
		// followed.
		return a.a(
				a.a(a.a(s.h(), s.i() + 30.0F, 0.2F, null), a.a(s.h(), s.i(), 1.0F, f.P)));
	}

	public static com.badlogic.gdx.scenes.scene2d.a bounceAt(float x, float y)
	{
		return a.a(
				a.a(a.a(x, 30.0F + y, 0.2F, null), a.a(x, y, 1.0F, f.P)));
	}

	public static com.badlogic.gdx.scenes.scene2d.a pulseForever()
	{
		return a.a(
				a.a(-1, a.a(a.b(1.3F, 1.3F, 0.7F, null), a.b(0.75F, 0.75F, 0.6F, null))));
	}

	public static com.badlogic.gdx.scenes.scene2d.a throbForever()
	{
		return a.a(
				a.a(-1,
						a.a(a.b(1.2F, 1.2F, 0.8F, null),
								a.b(0.95F, 0.95F, 1.2F, null), a.a(0.11F))));
	}

	public static com.badlogic.gdx.scenes.scene2d.a delayedPop(float delay, b s)
	{
		// This runs at once, on creation, not when the returned action starts after the delay.
		s.b();
		return a.a(
				a.a(delay), a.a(2,
						a.a(a.b(1.2F, 1.2F, 0.1F, null),
								a.b(0.95F, 0.95F, 0.1F, null))
				));
	}
}
