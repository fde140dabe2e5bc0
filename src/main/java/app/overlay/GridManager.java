package app.overlay;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.chart.render.ChartPageComparator;
import app.telrorio.export.Grid;
import app.telrorio.export.SortOrder;
import app.dortetra.DorteTra;
import galtenia.ChartData;
import galtenia.ChartHost;

/**
 * Keeps the grids both as a list in gridData and in a map keyed by each grid's pageIndex value; the
 * two must stay in step.
 */
public class GridManager {

	public ChartData gridData = new ChartData();

	/** The map from pages to grids. */
	public Map<Integer, Grid> gridsByPage = new HashMap<Integer, Grid>();

	public ChartHost document;

	public GridManager(ChartHost document) throws IOException {
		this.document = document;
		gridData = ((DorteTra) document).getGrids();
		// Grids sharing a pageIndex value leave only the last one in the map.
		for (Grid square : gridData.pages) {
			gridsByPage.put(square.pageIndex, square);
		}
	}

	/**
	 * An existing grid is reset to default. A missing one is reported, then created empty with the
	 * size of whichever grid the map yields first; with no grids at all this throws.
	 */
	public void ensureGrid(int page) {
		Grid square = gridsByPage.get(page);
		if (square != null) {
			square.setDefault();
		}
		else {
			FirebaseCrashlytics.getInstance().setCustomKey("Pages", toString(gridData.pages));
			FirebaseCrashlytics.getInstance()
					.recordException(new RuntimeException(
							"Missing grid in fragment activity for page number: " + page + " Grid map keys: "
									+ Arrays.toString(gridsByPage.keySet().toArray())));
			if (gridsByPage.isEmpty()) {
				throw new IllegalArgumentException("Grid is missing for the pagenumber");
			}
			Grid first = new ArrayList<>(gridsByPage.values()).get(0);
			Grid grid = Grid.createEmpty(page, first.width, first.height);
			grid.setDefault();
			// Added to both the list, so it gets saved, and the map.
			gridData.pages.add(grid);
			gridsByPage.put(page, grid);
		}
	}

	public Grid getGrid(int page) {
		return gridsByPage.get(page);
	}

	public boolean hasGrid(int page) {
		if (gridsByPage.containsKey(page)) {
			return !gridsByPage.get(page).isEmpty();
		}
		return false;
	}

	/**
	 * True only when every grid is empty, including when there are none.
	 */
	public boolean allFinished() {
		for (Grid square : gridData.pages) {
			if (!square.isEmpty()) {
				return false;
			}
		}
		return true;
	}

	public void save(int size) throws IOException {
		// Sorts a copy and then replaces the list; the map keeps its entries.
		ArrayList<Grid> sorted = new ArrayList<>(gridData.pages);
		Collections.sort(sorted, SortOrder.ITEM_BY_INDEX);
		gridData.pages = sorted;
		gridData.format = size;
		((DorteTra) document).writeGrids(gridData);
	}

	/**
	 * Print the grid data for sending to crash reporting
	 * @param pages The pages to list
	 * @return the stringified pages
	 */
	private String toString(List<Grid> pages) {
		StringBuilder builder = new StringBuilder();
		ArrayList<Grid> pageList = new ArrayList<>(pages);
		Collections.sort(pageList, ChartPageComparator.BY_ROW);

		for (Grid page : pageList) {
			if (builder.length() != 0) {
				builder.append(", ");
			}
			// Above 25 pages each grid is summarised by its counts and pageIndex to keep the report
			// short.
			if (pages.size() > 25) {
				builder.append("[Grid ").append(page.getXCount()).append("x").append(page.getYCount()).append(",")
						.append(page.pageIndex).append("]");

			}
			else {
				builder.append(page);
			}
		}
		return builder.toString();
	}
}
