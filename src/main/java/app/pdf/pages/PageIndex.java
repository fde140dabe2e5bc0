/*
 * Holds a zero-based page number in a mutable field, and the copy constructor and of() give
 * callers separate instances that later changes to one don't affect.
 */
package app.pdf.pages;

import model.PageIndexed;

public class PageIndex implements PageIndexed
{
	public int index = 0;
	
	public PageIndex(int index)
	{
		this.index = index;
	}
	
	public PageIndex()
	{
		
	}

	public PageIndex(PageIndex other)
	{
		this.index = other.index;
	}

    public static PageIndex of(int index)
    {
        PageIndex pageIndex = new PageIndex();
        pageIndex.index = index;
        return pageIndex;
    }
}
