package com.evnetia.marblekingdom;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Signs the player in to Google Play Games for the leaderboards. onStart connects quietly, which
 * works once the player has signed in; beginUserInitiatedSignIn runs the sign-in the player asked for.
 */
public class GameCenter2 {
	/** What the Play Games screens answer when the player signed out inside them. */
	private static final int RESULT_RECONNECT_REQUIRED = 10001;

	private final GoogleApiClient client;

	public GameCenter2(Activity activity) {
		client = new GoogleApiClient(activity);
	}

	public void onStart() {
		client.connect();
	}

	public void onStop() {
		client.disconnect();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_RECONNECT_REQUIRED) {
			client.disconnect();
		}
	}

	public boolean isSignedIn() {
		return client.isConnected();
	}

	public void beginUserInitiatedSignIn() {
		client.signIn();
	}

	public GoogleApiClient getApiClient() {
		return client;
	}
}
