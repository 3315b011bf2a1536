/*
 * Final step of the click animation: calls the listener's action, then clears pressed so the next
 * click is accepted.
 */
package com.my.ui.core.tool;

final class ClickCallback implements Runnable {
	final ClickActionListener listener;

	ClickCallback(ClickActionListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		this.listener.action.call();
		this.listener.pressed = false;
	}
}
