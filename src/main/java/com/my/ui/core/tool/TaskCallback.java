/*
 * Callback with one method, onTrigger, which takes no arguments and returns nothing.
 */
package com.my.ui.core.tool;

public interface TaskCallback
{
	void onTrigger();
}
