/*
 * Runnable that carries one Object value; run does nothing unless a subclass overrides it.
 */
package com.my.ui.core.tool;

public class ValueRunnable implements Runnable
{
	private Object value;

	@Override
	public void run()
	{
	}

	public final Object getValue()
	{
		return value;
	}

	public final void setValue(Object value)
	{
		this.value = value;
	}

}
