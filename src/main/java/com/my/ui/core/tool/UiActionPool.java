/*
 * Pool.obtain() calls newObject only when no freed RepeatAction is waiting to be reused.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.utils.Pool;

/**
 * The pool behind UiActions.actionPool.
 */
final class UiActionPool extends Pool<RepeatAction> {

	@Override
	protected RepeatAction newObject() {
		return new RepeatAction();
	}
}
