package com.synovik.game.zuma.main.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;

/**
 * Pairs with ModeSelectScreen.show(): the menu stage becomes the input processor only when the
 * intro timeline completes.
 */
final class MenuHideCallback implements TweenCallback
{
	final ModeSelectScreen menu;
	
	MenuHideCallback(final ModeSelectScreen menu)
	{
		this.menu = menu;
	}

	@Override
	public final void onEvent(final int type, final BaseTween<?> source)
	{
		// hand input to the menu stage once its animation has finished
		if (type == TweenCallback.COMPLETE)
		{
			Gdx.input.setInputProcessor(this.menu.stage);
		}
	}
}
