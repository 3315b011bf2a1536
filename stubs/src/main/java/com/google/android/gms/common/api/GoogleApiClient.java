package com.google.android.gms.common.api;

import android.content.Context;

import com.google.android.gms.games.Games;

/**
 * Stand-in for Google Play services' GoogleApiClient: the connection to the player's Play Games
 * account. The account's sign-in state lives for the whole process: connect() succeeds only once the
 * player has signed in, and signIn() is the sign-in dialog, which here counts as done. Calls are
 * recorded in Games.calls.
 */
public class GoogleApiClient {
	private static boolean accountSignedIn;
	private boolean connected;

	public GoogleApiClient(Context context) {
	}

	public void connect() {
		connected = accountSignedIn;
		Games.calls.add("GoogleApiClient.connect: " + (connected ? "connected" : "not signed in"));
	}

	public void disconnect() {
		connected = false;
		Games.calls.add("GoogleApiClient.disconnect");
	}

	public boolean isConnected() {
		return connected;
	}

	/** The player signs in through the sign-in dialog, and the client connects. */
	public void signIn() {
		accountSignedIn = true;
		connected = true;
		Games.calls.add("GoogleApiClient.signIn");
	}
}
