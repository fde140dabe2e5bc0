/*
 * Arranges a pattern's chart pages, or its non-empty export grids, into candidate rows-by-columns
 * layouts and answers geometry questions about one such arrangement. The static builders try every
 * column count that divides the page count and build a layout for each allowed orientation. They
 * keep only the layouts that pass isValid, and a single page short-circuits to a one-page layout.
 * Each layout stores one Cell per page in input order. getCellIndex, computeWidth and
 * computeHeight read that list in row-major, column-major or bottom-up order according to the
 * orientation.
 */
package syrinia;

import app.chart.extract.ChartPage2;
import app.telrorio.export.Grid;

import java.util.ArrayList;
import java.util.List;

public class PageLayout {
    /**
     * One entry per page, in the order the pages were given; getCellIndex maps a grid position to
     * an index in this list.
     */
    public List<Cell> cells;
    /**
     * Set by the constructors to the page count divided by columns, rounded down; the builders
     * pass only divisors, so there rows * columns equals the cell count.
     */
    public int rows;
    public int columns;
    public Orientation orientation;


	public static class Cell {
		public int width;
		public int height;
		public Cell(int width, int height) {
			this.width = width;
			this.height = height;
		}
	}

    /**
     * Each constant carries an int code; fromCode maps a code back to its constant.
     */
    public static enum Orientation {
        HORIZONTAL(0),
        VERTICAL(1),
        UNKNOWN(2),
		BOTTOM_HORIZONTAL(3),
        ONE_PAGE_CHART(4);
    	
    	public int code;
    	
    	private Orientation(int code) {
    		this.code = code;
    	}
    	
    	/**
    	 * Linear search over the constants; any code without a match, such as 7 or -1, yields
    	 * UNKNOWN rather than null.
    	 */
    	public static Orientation fromCode(int code) {
    		for (Orientation orientation : values()) {
    			if (orientation.code == code) {
    				return orientation;
    			}
    		}    		
    		return UNKNOWN;    		
    	}
    }
	
	/**
	 * Returns every valid layout for the pages in increasing column count, with the horizontal
	 * candidate before the vertical one for the same count. An empty page list gives an empty
	 * result because the loop never runs.
	 */
	public static List<PageLayout> buildLayouts(List<ChartPage2> pages, Orientation suggestedLayout) {
		Orientation horizontal = PageLayout.Orientation.HORIZONTAL;
	    Orientation vertical = PageLayout.Orientation.VERTICAL;
	    // The list is used as given, so every entry becomes a cell.
	    List<ChartPage2> nonEmptyPages = pages;
	    List<PageLayout> layouts = new ArrayList<PageLayout>();
	    
	    // A single page gets exactly one ONE_PAGE_CHART layout without an isValid check, which
	    // would reject that orientation.
	    if (nonEmptyPages.size() == 1) {
	            layouts.add(new PageLayout(1, PageLayout.Orientation.ONE_PAGE_CHART, nonEmptyPages));
	            return layouts;
	    }
	    
	    // i is the column count and only divisors are tried: with 6 pages the candidates are 1, 2,
	    // 3 and 6 columns, giving 6, 3, 2 and 1 rows.
	    for (int i = 1; i <= nonEmptyPages.size(); ++i) {
	            if (nonEmptyPages.size() % i != 0) {
	                    continue;
	            }
	            
	            // UNKNOWN tries both orientations and builds its horizontal candidate as
	            // HORIZONTAL. A ONE_PAGE_CHART suggestion with several pages matches neither
	            // branch, so nothing is built.
	            if (suggestedLayout == PageLayout.Orientation.UNKNOWN || suggestedLayout == horizontal || suggestedLayout == PageLayout.Orientation.BOTTOM_HORIZONTAL) {
	                    Orientation h = (suggestedLayout == PageLayout.Orientation.UNKNOWN)?horizontal:suggestedLayout;
	                    PageLayout hLayout = new PageLayout(i, h, nonEmptyPages);
	                    if (hLayout.isValid()) {
	                            layouts.add(hLayout);
	                    }
	            }
	            
	            if (suggestedLayout == PageLayout.Orientation.UNKNOWN || suggestedLayout == vertical) {
	                    PageLayout vLayout = new PageLayout(i, vertical, nonEmptyPages);
	                    if (vLayout.isValid()) {
	                            layouts.add(vLayout);
	                    }
	            }
	    }
	    return layouts;
	}
	    
    /**
     * Same search as buildLayouts but over grids: empty grids are dropped first, and under an
     * UNKNOWN suggestion, vertical candidates whose ordering matches a horizontal one are skipped.
     */
    public static List<PageLayout> buildVisibleLayouts(List<Grid> grids, PageLayout.Orientation suggestedLayout) {
            Orientation horizontal = PageLayout.Orientation.HORIZONTAL;
            Orientation vertical = PageLayout.Orientation.VERTICAL;
            List<Grid> nonEmptyGrids = new ArrayList<Grid>();
            for (Grid grid : grids) {
                    if (!grid.isEmpty()) {
                            nonEmptyGrids.add(grid);
                    }
            }
            List<PageLayout> layouts = new ArrayList<PageLayout>();
            
            // Checked after filtering, so several grids of which only one is non-empty still give
            // the one-page layout; if all are empty the result is an empty list.
            if (nonEmptyGrids.size() == 1) {
                    layouts.add(new PageLayout(1, nonEmptyGrids, PageLayout.Orientation.ONE_PAGE_CHART));
                    return layouts;
            }
            
            for (int i = 1; i <= nonEmptyGrids.size(); ++i) {
                    if (nonEmptyGrids.size() % i != 0) {
                            continue;
                    }
                    
                    if (suggestedLayout == PageLayout.Orientation.UNKNOWN || suggestedLayout == horizontal || suggestedLayout == PageLayout.Orientation.BOTTOM_HORIZONTAL) {
                            Orientation h = (suggestedLayout == PageLayout.Orientation.UNKNOWN)?horizontal:suggestedLayout;
                            PageLayout hLayout = new PageLayout(i, nonEmptyGrids, h);
                            if (hLayout.isValid()) {
                                    layouts.add(hLayout);
                            }
                    }
                    
                    if (suggestedLayout == PageLayout.Orientation.UNKNOWN || suggestedLayout == vertical) {
                            // With 1 column or a single row, getCellIndex gives the same index for
                            // VERTICAL as for HORIZONTAL (both reduce to row, or to column). Under
                            // UNKNOWN the vertical copy would therefore duplicate the horizontal
                            // candidate. An explicit VERTICAL suggestion still gets these column
                            // counts.
                            if (suggestedLayout != Orientation.VERTICAL) {
                                    if (i == 1 || i == nonEmptyGrids.size()) {
                                            continue;
                                    }
                            }
                            PageLayout vLayout = new PageLayout(i, nonEmptyGrids, vertical);
                            if (vLayout.isValid()) {
                                    layouts.add(vLayout);
                            }
                    }                
            }
            return layouts;
    }
    
    /**
     * Cell width and height come from the grid's x and y counts. Because rows uses integer
     * division, zero columns throws ArithmeticException, and a non-divisor loses the remainder
     * from rows but not from cells.
     */
    public PageLayout(int columns, List<Grid> grids, Orientation orientation) {
            this.columns = columns;
            List<Cell> cells = new ArrayList<Cell>();
            for (Grid grid : grids) {
                    cells.add(new Cell(grid.getXCount(), grid.getYCount()));
            }
            this.cells = cells;
            this.rows = grids.size() / columns;
            this.orientation = orientation;
    }

    /**
     * Same as the grid constructor, taking each cell's size from the page's columns and rows
     * fields.
     */
    public PageLayout(int columns, Orientation orientation, List<ChartPage2> pages) {
            this.columns = columns;
            List<Cell> cells = new ArrayList<Cell>();
            for (ChartPage2 page : pages) {
                    cells.add(new Cell(page.columns, page.rows));
            }
            this.cells = cells;
            this.rows = pages.size() / columns;
            this.orientation = orientation;
    }

    /**
     * Returns the list position of the page at a grid position. VERTICAL stores pages column by
     * column: with 2 rows, column 1 row 0 is index 2. BOTTOM_HORIZONTAL stores rows from the
     * bottom up: with 3 rows and 2 columns, column 1 row 0 is (3 - 0 - 1) * 2 + 1 = 5. Every other
     * orientation is row-major from the top.
     */
    public int getCellIndex(int column, int row) {
        int index;
        int cols = columns;
    	if (orientation == Orientation.VERTICAL) {
            index = column * rows + row;
        } else { 
        	if (orientation != Orientation.BOTTOM_HORIZONTAL) {
	    		index = row * columns + column;
	    	} else {
                index = (rows - row - 1) * cols + column;
    		}
        }
        
        return index;
    }
    
    /**
     * Total width of one row, read from the first row in list order: index i*rows for column i
     * when VERTICAL, index i otherwise. It relies on every row sharing these widths, which isValid
     * checks. Adjacent cells overlap by fudge, so widths 50, 50 and 40 with fudge 2 give 140 - 2 *
     * 2 = 136.
     */
    public int computeWidth(int fudge) {
    	int cols = this.columns;
    	int rows = this.rows;
    	int w = 0;

    	for (int i = 0; i < cols; ++i) {
			Cell c;
			if (orientation == Orientation.VERTICAL) {
				c = cells.get(i*rows);
			} else {
				c = cells.get(i);
			}
			w += c.width;
		}

		w -= (cols - 1) * fudge;
		
		return w;
    }

    /**
     * Total height of one column, mirroring computeWidth: index i when VERTICAL, i*cols otherwise,
     * minus (rows - 1) * fudge for the overlaps; heights 30 and 30 with fudge 2 give 58.
     */
    public int computeHeight(int fudge) {
    	int cols = this.columns;
    	int rows = this.rows;
    	int h = 0;
    	
    	for (int i = 0; i < rows; ++i) {
			Cell c;
			if (orientation == Orientation.VERTICAL) {
				c = cells.get(i);
			} else {
				c = cells.get(i*cols);
			}
			h += c.height;
		}

		h -= (rows - 1) * fudge;
		
		return h;
    }

    // Checks that the cells fill complete rows (or columns) whose sizes repeat consistently.
    public boolean isValid() {
    	// Row pass. The first columns cells fix the row width, and each later row must repeat the
    	// first row's widths position by position. Every cell must also match the height of its
    	// row's first cell. ONE_PAGE_CHART reaches neither pass and is always invalid.
    	if (orientation == Orientation.UNKNOWN || orientation == Orientation.HORIZONTAL || orientation == Orientation.BOTTOM_HORIZONTAL) {
    		List<Cell> cells = this.cells;
    		int count = this.columns;
    		List<Integer> widthList = new ArrayList<Integer>();
        	List<Integer> heightList = new ArrayList<Integer>();
        	int width = 0;
        	// Throws IndexOutOfBoundsException if columns exceeds the cell count; the builders
        	// only pass divisors of the count.
        	for (int i = 0; i < count; ++i) {
        		width += cells.get(i).width;
        	}
        	boolean valid = false;
        	int currentWidth = 0;
        	int rowIndex = 0;
        	int cellIndex = 0;
        	for (Cell cell : cells) {
        		// A completed row leaves currentWidth at the target, so it restarts here for the
        		// next row.
        		if (currentWidth == width) {
        			currentWidth = 0;
        		}
        		
        		int cWidth = cell.width;
        		int cHeight = cell.height;
        		if (widthList.size() <= cellIndex) {
        			widthList.add(cWidth);
        		} else if (widthList.get(cellIndex) != cWidth) {
        			widthList.clear();
        			heightList.clear();
        			valid = false;
        			break;
        		}
        		if (heightList.size() <= rowIndex) {
        			heightList.add(cHeight);
        		} else if (heightList.get(rowIndex) != cHeight) {
        			widthList.clear();
        			heightList.clear();
        			valid = false;
        			break;
        		}

        		currentWidth += cWidth;        		
        		++cellIndex;
        		
        		// valid ends true only if the last cell closed a row. Example with 2 columns,
        		// widths 50, 40, 50, 40 and heights 60, 60, 30, 30: the target is 90, both rows
        		// sum to 90 and match by position, so the layout is valid. Widths 50, 40, 40, 50
        		// would fail at the third cell against the recorded 50.
        		if (currentWidth <= width) {
        			valid = false;
        		}
        		if (currentWidth == width) {
        			++rowIndex;
        			valid = true;
        			cellIndex = 0;
        			continue;
        		} 

        		// A row that overshoots the target cannot line up with the first row.
        		if (currentWidth > width) {
        			widthList.clear();
        			heightList.clear();
        			valid = false;
        			break;
        		} 
        	}
        	
        	if (valid) {
        		return true;
        	}
    	}
    	
    	// Column pass, the transpose of the row pass. The first rows cells fix the column height,
    	// each column repeats the first column's heights by position, and each width must equal
    	// its column's first width. UNKNOWN reaches this pass only when the row pass fails, so it
    	// accepts either arrangement.
    	if (orientation == Orientation.UNKNOWN || orientation == Orientation.VERTICAL) {
    		List<Cell> cells = this.cells;
    		int count = this.rows;
    		List<Integer> widthList = new ArrayList<Integer>();
        	List<Integer> heightList = new ArrayList<Integer>();
        	int height = 0;
        	for (int i = 0; i < count; ++i) {
        		height += cells.get(i).height;
        	}
        	boolean valid = false;
        	int currentHeight = 0;
        	int columnIndex = 0;
        	int cellIndex = 0;
        	for (Cell cell : cells) {
        		if (currentHeight == height) {
        			currentHeight = 0;
        		}
        		
        		int cWidth = cell.width;
        		int cHeight = cell.height;
        		if (heightList.size() <= cellIndex) {
        			heightList.add(cHeight);
        		} else if (heightList.get(cellIndex) != cHeight) {
        			widthList.clear();
        			heightList.clear();
        			valid = false;
        			break;
        		}
        		if (widthList.size() <= columnIndex) {
        			widthList.add(cWidth);
        		} else if (widthList.get(columnIndex) != cWidth) {
        			widthList.clear();
        			heightList.clear();
        			valid = false;
        			break;
        		}

        		currentHeight += cHeight;
        		++cellIndex;
        		
        		if (currentHeight <= height) {
        			valid = false;
        		}
        		if (currentHeight == height) {
        			++columnIndex;
        			valid = true;
        			cellIndex = 0;
        			continue;
        		}

        		if (currentHeight > height) {
        			widthList.clear();
        			heightList.clear();
        			valid = false;
        			break;
        		} 
        	}
        	
        	if (valid) {
        		return true;
        	}
    	}

    	return false;
    }

}
