/*
 * Callback with one method, call, which takes no arguments and returns nothing.
 */
package com.my.ui.core.tool;

public interface PageCallback
{
	void call();
}
