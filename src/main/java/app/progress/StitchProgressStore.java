/*
 * Tracks which chart stitches are finished and which carry a markup, keeping both in memory for
 * quick reads and in ObjectBox so they persist. The abstract class fixes the queries and changes a
 * chart screen needs. The database-backed version loads markups in its constructor and loads each
 * page's history on one background thread. Every write is queued on that same single thread in
 * submission order, so queued changes never overlap. Finish and unfinish requests are grouped by
 * page, applied through a StitchUpdater, saved, republished on the page's LiveData and reported as
 * lists of changed points.
 */
package app.progress;

import android.util.SparseArray;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.chart.render.PageSlot;
import app.color.IntPoint;
import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.ChartPage;
import app.telrorio.android.model.database.ChartPage_;
import app.telrorio.android.model.database.Markup;
import app.telrorio.android.model.database.Markup_;
import app.telrorio.android.model.database.StitchDateHistory;
import app.telrorio.android.model.database.StitchDateHistory_;
import app.telrorio.android.model.database.StitchHistory;
import app.telrorio.android.model.database.StitchHistory_;

import androidx.core.util.Pair;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import sellafen.FragmentActionRunnable;
import tracking.DateHistoryCache;
import app.search.SearchMode;

public abstract class StitchProgressStore {
	/**
	 * A mark or unmark task posts one list per page, holding only the stitches whose state
	 * actually changed. A page with no changes posts nothing.
	 */
	public final SingleLiveEvent<List<IntPoint>> markedResults = new SingleLiveEvent<>();
	public final SingleLiveEvent<List<IntPoint>> unmarkedResults = new SingleLiveEvent<>();
	public final SingleLiveEvent<Pair<List<IntPoint>, SearchMode>> conflictResults = new SingleLiveEvent<>();

	public abstract SearchMode getStitchType(int col, int row);

	public abstract SearchMode getStitchTypeOf(PageSlot slot);

	public abstract LiveData<StitchHistory> getPageHistory(int pageNumber);

	public abstract boolean isStitchFinished(PageSlot slot);

	public abstract void markAllFinished(Collection<PageSlot> slots);

	public abstract void markFinished(PageSlot slot);

	public abstract void markAllUnfinished(Collection<PageSlot> slots);

	public abstract void markUnfinished(PageSlot slot);

	public abstract void setStitchTypes(Collection<PageSlot> slots, SearchMode stitchType);

	public abstract void setStitchType(PageSlot slot, SearchMode stitchType);

	/**
	 * Holds markups in a SparseArray keyed by stitch position and one LiveData per page for
	 * finished state. Both are read from the caller's thread and written on the executor thread,
	 * which is why every markups access is synchronized.
	 */
	public static class DatabaseProgressStore extends StitchProgressStore {
		public final long chartId;
		public final Chart chart;
		public final Box<StitchHistory> dbHistory;
		public final Box<StitchDateHistory> dbDateHistory;
		public final Box<Markup> markupBox;
		public final Map<Integer, MutableLiveData<StitchHistory>> pageHistories = new HashMap<>();
		public final SparseArray<Markup> markups = new SparseArray<>();
		/**
		 * A single thread runs tasks one at a time in submission order. The history loader
		 * submitted in the constructor therefore runs before any mark task queued later.
		 */
		public final ExecutorService executor = Executors.newSingleThreadExecutor();
		public final BoxStore boxStore;
		public final DateHistoryCache dateCache;

		public DatabaseProgressStore(Chart chart, BoxStore boxStore, ChartViewModel viewModel) {
			chartId = chart.id;
			this.chart = chart;
			this.boxStore = boxStore;
			dateCache = new DateHistoryCache(chartId, boxStore);

			markupBox = boxStore.boxFor(Markup.class);
			// Markups of type NOT are left out of memory, so getStitchType reports NOT for them
			// through its missing-markup path anyway.
			for (Markup markup : markupBox.query().equal(Markup_.chartId, chartId).build().find()) {
				if (markup.type != Markup.Type.NOT) {
					markups.put(markup.position, markup);
				}
			}

			dbHistory = boxStore.boxFor(StitchHistory.class);
			dbDateHistory = boxStore.boxFor(StitchDateHistory.class);
			// One LiveData slot exists per page, keyed 0 to pageWidth*pageHeight-1. A 2x3 grid
			// gives keys 0 to 5, and any other page number has no entry. Each slot starts empty
			// until PageHistoryLoader posts a value.
			for (int page = 0; page < chart.pageWidth * chart.pageHeight; ++page) {
				pageHistories.put(page, new MutableLiveData<>());
			}
			executor.submit(new PageHistoryLoader());
		}

		@Override
		public SearchMode getStitchType(int col, int row) {
			// Row-major index: col 3, row 2, stitchWidth 50 gives 2*50+3 = 103. A position with no
			// markup, or with a type outside the listed cases, yields NOT.
			int position = row * chart.stitchWidth + col;
			Markup markup;
			synchronized (markups) {
				markup = markups.get(position);
			}
			if (markup != null) {
				switch (markup.type) {
					case NOT:
						return SearchMode.NOT;
					case PARK_NW:
						return SearchMode.PARK_NW;
					case PARK_NE:
						return SearchMode.PARK_NE;
					case PARK_SW:
						return SearchMode.PARK_SW;
					case PARK_SE:
						return SearchMode.PARK_SE;
					case FROG:
						return SearchMode.FROG;
					case GREEN_MANUAL_SEARCH:
						return SearchMode.GREEN_MANUAL_SEARCH;
					case PINK_MANUAL_SEARCH:
						return SearchMode.PINK_MANUAL_SEARCH;
					default:
						return SearchMode.NOT;
				}
			}
			return SearchMode.NOT;
		}

		@Override
		public SearchMode getStitchTypeOf(PageSlot slot) {
			return getStitchType(slot.row, slot.column);
		}

		@Override
		public LiveData<StitchHistory> getPageHistory(int pageNumber) {
			return pageHistories.get(pageNumber);
		}

		@Override
		public boolean isStitchFinished(PageSlot slot) {
			// Returns false both for an unknown page and while the page's history has not reached
			// its LiveData yet. Callers therefore cannot tell "not finished" apart from "not
			// loaded".
			MutableLiveData<StitchHistory> liveHistory = pageHistories.get(slot.page.pageNumber);
			if (liveHistory == null) {
				return false;
			}
			StitchHistory history = liveHistory.getValue();
			if (history != null) {
				return history.isFinished(slot.row, slot.column);
			}
			return false;
		}

		@Override
		public void markAllFinished(Collection<PageSlot> slots) {
			// The updater skips stitches already in the target state and returns false for them,
			// so they are not reported. A changed stitch gets the current time in its date history
			// and loses any markup.
			executor.submit(new PageStitchTask(slots, markedResults, (row, column, history, dates) -> {
				if (history.isFinished(row, column)) {
					return false;
				}
				// Here row 3, column 2, stitchWidth 50 gives 2*50+3 = 103, the key later passed to
				// removeMarkup.
				int position = column * chart.stitchWidth + row;
				history.setFinished(row, column, true, new Date(), dates);
				removeMarkup(position);
				return true;
			}));
		}

		@Override
		public void markFinished(PageSlot slot) {
			executor.submit(new PageStitchTask(slot, markedResults, (row, column, history, dates) -> {
				if (history.isFinished(row, column)) {
					return false;
				}
				int position = column * chart.stitchWidth + row;
				history.setFinished(row, column, true, new Date(), dates);
				removeMarkup(position);
				return true;
			}));
		}

		@Override
		public void markAllUnfinished(Collection<PageSlot> slots) {
			// Unfinishing also removes the stitch's markup, so a FROG marker on a finished stitch
			// disappears once the stitch is unfinished.
			executor.submit(new PageStitchTask(slots, unmarkedResults, (row, column, history, dates) -> {
				if (!history.isFinished(row, column)) {
					return false;
				}
				int position = column * chart.stitchWidth + row;
				history.setFinished(row, column, false, new Date(), dates);
				removeMarkup(position);
				return true;
			}));
		}

		@Override
		public void markUnfinished(PageSlot slot) {
			executor.submit(new PageStitchTask(slot, unmarkedResults, (row, column, history, dates) -> {
				if (!history.isFinished(row, column)) {
					return false;
				}
				int position = column * chart.stitchWidth + row;
				history.setFinished(row, column, false, new Date(), dates);
				removeMarkup(position);
				return true;
			}));
		}

		@Override
		public void setStitchTypes(Collection<PageSlot> slots, SearchMode stitchType) {
			executor.submit(() -> {
				// All slots in one call share a single timestamp, taken once when the task runs
				// rather than when it is queued.
				long time = System.currentTimeMillis();
				for (PageSlot slot : slots) {
					applyStitch(slot, stitchType, time);
				}
			});
		}

		@Override
		public void setStitchType(PageSlot slot, SearchMode stitchType) {
			// Handing the work to FragmentActionRunnable on the same executor keeps this single
			// change in order with the other queued writes.
			executor.submit(new FragmentActionRunnable(this, slot, stitchType, 2));
		}

		/**
		 * Markers are gated on the current finished state: PARK and manual-search markers go only
		 * on unfinished stitches, and FROG goes only on finished ones. A request that fails its
		 * gate is dropped silently. That state comes from the page LiveData, so it is treated as
		 * unfinished until the page has loaded.
		 */
		public final void applyStitch(PageSlot slot, SearchMode stitchType, long time) {
			int position = slot.row + slot.column * chart.stitchWidth;
			switch (stitchType) {
				case PARK_NW:
				case PARK_NE:
				case PARK_SW:
				case PARK_SE:
				case GREEN_MANUAL_SEARCH:
				case PINK_MANUAL_SEARCH:
					// These markers only apply to stitches that are not finished yet
					if (isStitchFinished(slot)) {
						return;
					}
					addMarkup(chartId, position, stitchType, time);
					break;
				case FROG:
					// Frogging only applies to finished stitches
					if (!isStitchFinished(slot)) {
						return;
					}
					addMarkup(chartId, position, stitchType, time);
					break;
				case NOT:
					removeMarkup(position);
					break;
				default:
					break;
			}
		}

		/**
		 * Clears the in-memory entry and deletes every stored markup row for this chart at that
		 * position. A position with no markup is a no-op in both places.
		 */
		public final void removeMarkup(int position) {
			synchronized (markups) {
				markups.remove(position);
			}
			markupBox.query().equal(Markup_.position, position).and().equal(Markup_.chartId, chartId).build().remove();
		}

		/**
		 * A new markup replaces any in-memory one at the same position. The chartId parameter, not
		 * the field, is what gets stored.
		 */
		public final void addMarkup(long chartId, int position, SearchMode stitchType, long millis) {
			Markup.Type type;
			switch (stitchType) {
				case FROG:
					type = Markup.Type.FROG;
					break;
				case GREEN_MANUAL_SEARCH:
					type = Markup.Type.GREEN_MANUAL_SEARCH;
					break;
				case PINK_MANUAL_SEARCH:
					type = Markup.Type.PINK_MANUAL_SEARCH;
					break;
				case PARK_NW:
					type = Markup.Type.PARK_NW;
					break;
				case PARK_NE:
					type = Markup.Type.PARK_NE;
					break;
				case PARK_SW:
					type = Markup.Type.PARK_SW;
					break;
				case PARK_SE:
					type = Markup.Type.PARK_SE;
					break;
				case NOT:
				default:
					type = Markup.Type.NOT;
			}
			Markup markup = new Markup(chartId, position, type, millis);
			synchronized (markups) {
				markups.put(position, markup);
			}
			markupBox.put(markup);
		}

		private final class PageHistoryLoader implements Runnable {
			@Override
			public void run() {
				// For each page, loads the stored history or creates and saves an empty one sized
				// from the page's ChartPage row. It then posts it, so every page slot gets a value
				// once this finishes.
				for (Map.Entry<Integer, MutableLiveData<StitchHistory>> histories : pageHistories.entrySet()) {
					int pageNumber = histories.getKey();
					StitchHistory history = dbHistory.query().equal(StitchHistory_.chartId, chartId).and().equal(StitchHistory_.pageNumber, pageNumber).build().findFirst();
					if (history == null) {
						ChartPage page = boxStore.boxFor(ChartPage.class).query().equal(ChartPage_.chartId, chartId).and().equal(ChartPage_.pageNumber, pageNumber).build().findFirst();
						history = new StitchHistory(chartId, pageNumber, page.width, page.height, page.stitchOffsetX, page.stitchOffsetY);
						dbHistory.put(history);
					}
					MutableLiveData<StitchHistory> liveData = histories.getValue();
					liveData.postValue(history);
				}
			}
		}

		public abstract class PageLoadTask implements Runnable {
			public final SingleLiveEvent<List<IntPoint>> resultLiveData;
			public final StitchUpdater updater;

			public PageLoadTask(SingleLiveEvent<List<IntPoint>> resultLiveData, StitchUpdater updater) {
				this.resultLiveData = resultLiveData;
				this.updater = updater;
			}

			@Override
			public void run() {
				PageStitchTask task = (PageStitchTask) this;
				for (int pageNumber : task.pageStitches.keySet()) {
					List<IntPoint> changedPoints = new ArrayList<>();
					MutableLiveData<StitchHistory> liveHistory = pageHistories.get(pageNumber);
					if (liveHistory == null) {
						continue;
					}
					// postValue delivers on the main thread later, so getValue may still be empty
					// right after loading. The database is the fallback source in that case.
					StitchHistory history = liveHistory.getValue();
					if (history == null) {
						history = dbHistory.query().equal(StitchHistory_.chartId, chartId).and().equal(StitchHistory_.pageNumber, pageNumber).build().findFirst();
					}
					if (history == null) {
						continue;
					}
					StitchDateHistory dates;
					// Borrow the page's date history from the shared cache
					synchronized (dateCache.lock) {
						DateHistoryCache.UseCounts.increment(dateCache.useCounts, pageNumber);
						if (!dateCache.cache.containsKey(pageNumber)) {
							dateCache.cache.put(pageNumber,
									dateCache.dateBox.query().equal(StitchDateHistory_.chartId, dateCache.chartId).and()
									.equal(StitchDateHistory_.pageNumber, pageNumber).build().findFirst());
						}
						dates = dateCache.cache.get(pageNumber);
					}
					// A page stored without a date history gets one on its first change.
					if (dates == null) {
						dates = new StitchDateHistory(chartId, pageNumber, history.width, history.height, history.stitchOffsetX, history.stitchOffsetY);
						synchronized (dateCache.lock) {
							dateCache.cache.put(pageNumber, dates);
						}
					}
					// An empty finished array marks a page never initialized. It gets one byte per
					// stitch set to 0 and four date bytes per stitch set to 0xFF, so a 10x10 page
					// gets 100 and 400 bytes.
					if (history.getFinishedData().length == 0) {
						byte[] data = new byte[history.width * history.height];
						Arrays.fill(data, (byte) 0);
						history.setFinishedData(data);

						data = new byte[dates.width * dates.height * 4];
						Arrays.fill(data, (byte) 0xFF);
						dates.setFinishedData(data);
					}
					List<PageSlot> slots = task.pageStitches.get(pageNumber);
					if (slots != null) {
						for (PageSlot slot : slots) {
							// Only stitches for which the updater returns true are reported. Slots
							// keep the order they were given within their page.
							if (updater.updateStitch(slot.row, slot.column, history, dates)) {
								changedPoints.add(new IntPoint(slot.row, slot.column));
							}
						}
					}

					// Both histories are saved even when no stitch changed, and the page LiveData
					// is reposted so observers see the updated object.
					dbDateHistory.put(dates);
					dbHistory.put(history);
					liveHistory.postValue(history);

					// Give the date history back and drop it from the cache once nobody uses it
					synchronized (dateCache.lock) {
						// After decrementing, the cached date history is evicted once the page's
						// count is zero or absent, so it only lives while a task is using it.
						DateHistoryCache.UseCounts.decrement(dateCache.useCounts, pageNumber);
						DateHistoryCache.UseCounts useCounts = dateCache.useCounts;
						if (!useCounts.pageCounts.containsKey(pageNumber) || useCounts.pageCounts.get(pageNumber) == 0) {
							dateCache.cache.remove(pageNumber);
						}
					}

					if (!changedPoints.isEmpty()) {
						resultLiveData.postValue(changedPoints);
					}
				}
			}
		}

		/**
		 * The implementation returns true only when it altered the stitch. That return value
		 * decides whether the point is reported.
		 */
		public interface StitchUpdater {
			boolean updateStitch(int col, int row, StitchHistory history, StitchDateHistory dateHistory);
		}

		public class PageStitchTask extends PageLoadTask {
			/**
			 * Slots grouped by page number. Pages are processed in HashMap order, so the order of
			 * lists across pages is not defined, and an empty slot collection makes the task do
			 * nothing.
			 */
			public final Map<Integer, List<PageSlot>> pageStitches = new HashMap<>();

			public PageStitchTask(Collection<PageSlot> slots, SingleLiveEvent<List<IntPoint>> resultLiveData, StitchUpdater updater) {
				super(resultLiveData, updater);
				for (PageSlot slot : slots) {
					List<PageSlot> pageSlots = pageStitches.get(slot.page.pageNumber);
					if (pageSlots == null) {
						pageSlots = new ArrayList<>();
						pageStitches.put(slot.page.pageNumber, pageSlots);
					}
					pageSlots.add(slot);
				}
			}

			/**
			 * The single-slot form builds a one-page, one-slot map, so it takes the same path
			 * through run as a batch.
			 */
			public PageStitchTask(PageSlot slot, SingleLiveEvent<List<IntPoint>> resultLiveData, StitchUpdater updater) {
				super(resultLiveData, updater);
				List<PageSlot> slots = new ArrayList<>();
				pageStitches.put(slot.page.pageNumber, slots);
				slots.add(slot);
			}
		}
	}
}
