package com.evnetia.marblekingdom;

import android.os.Bundle;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

/**
 * Test-only activity: runs the ApplicationListener given to Device.start(listener) on libGDX's
 * Android backend, so a unit test has Gdx.files, Gdx.app.getPreferences, textures and input
 * without the game.
 */
public class GdxTestActivity extends AndroidApplication {
	static ApplicationListener listener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initialize(listener, new AndroidApplicationConfiguration());
	}
}
