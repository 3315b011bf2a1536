package com.synovik.game.zuma.main.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Needs currentScreen set before the slide-out starts, since it calls show() without a null check.
 */
final class MenuShowCallback implements TweenCallback
{
	final ModeSelectScreen menu;
	
	MenuShowCallback(final ModeSelectScreen menu)
	{
		this.menu = menu;
	}

	@Override
	public final void onEvent(final int type, final BaseTween<?> source)
	{
		// show the chosen board once the menu has slid out
		if (type == TweenCallback.COMPLETE)
		{
			this.menu.currentScreen.show();
		}
	}
}
