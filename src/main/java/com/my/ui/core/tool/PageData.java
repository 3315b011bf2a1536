/*
 * Mutable holder for a page's label, its grid size in rows and columns, its page index and the
 * total page count. It does no checks, so any int, negatives included, is stored as given.
 */
package com.my.ui.core.tool;

public final class PageData
{
	private String label;
	private int rowCount;
	private int columnCount;
	private int pageIndex;
	private int pageCount;

	public final String getLabel()
	{
		return label;
	}

	public final void setLabel(String label)
	{
		this.label = label;
	}

	public final int getRowCount()
	{
		return rowCount;
	}

	public final void setRowCount(int rowCount)
	{
		this.rowCount = rowCount;
	}

	public final int getColumnCount()
	{
		return columnCount;
	}

	public final void setColumnCount(int columnCount)
	{
		this.columnCount = columnCount;
	}

	public final int getPageIndex()
	{
		return pageIndex;
	}

	public final void setPageIndex(int pageIndex)
	{
		this.pageIndex = pageIndex;
	}

	public final int getPageCount()
	{
		return pageCount;
	}

	public final void setPageCount(int pageCount)
	{
		this.pageCount = pageCount;
	}

}
