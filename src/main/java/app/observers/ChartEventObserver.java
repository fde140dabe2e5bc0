/*
 * A single Observer type that runs one of five unrelated reactions, chosen by caseIndex. The
 * fields owner, source and context hold that case's collaborators as untyped objects. Each case
 * casts them, and the emitted value, to the types it expects, so the constructor arguments must
 * match the index or a ClassCastException follows. Case 0 turns a page list into a live list of
 * per-page history entries, and case 1 turns a long-press range into marked stitches. Case 2
 * refreshes a progress label, case 3 queues a render and registers a page-list callback, and any
 * other index starts thread input on a new thread.
 */
package app.observers;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import app.chart.panel.Zoom;
import app.chart.render.PageSlot;
import app.chart.render.TaskExecutor;

import app.telrorio.android.chartactivity.LongPressMarkDialog;
import app.telrorio.android.model.database.ChartDisplaySettings;
import app.telrorio.android.model.database.ChartPage;
import app.telrorio.android.model.database.SelectedSymbol;
import app.telrorio.android.model.database.StitchHistory;

import app.progress.ChartViewModel;
import app.progress.PageEntry;
import app.progress.PageMapObserver;
import app.progress.ProgressLabelMapper;
import app.progress.SelectedSymbolLiveData;
import app.progress.StitchProgressStore;

import app.render.BaseChartRenderer;
import app.render.PageListCallback;
import app.render.QueueRunnable;
import app.render.RenderContext;

import app.util.NavigationHelper;

import sellafen.ConverterUtils;

import codes.ImportCodes;

import blending.ThreadDialogs;

import geometry.GridPosition;
import geometry.PageCell;
import geometry.ScaledPoint;

import tasks.ThreadInputTask;

import i4.ThreadInputViews;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ChartEventObserver implements Observer {
    public final int caseIndex;
    public final Object owner;
    public final Object source;
    public final Object context;

    public ChartEventObserver(Object owner, Object source, Object context, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
        this.source = source;
        this.context = context;
    }

    @Override
    public final void onChanged(Object p0) {
        switch (this.caseIndex) {
            case 0: {
                ChartInputHandler handler = (ChartInputHandler) this.owner;
                ChartViewModel viewModel = (ChartViewModel) this.source;
                LifecycleOwner owner = (LifecycleOwner) this.context;
                List<ChartPage> pages = (List<ChartPage>) p0;
                // One entry is created per page before any history arrives, and this shared list
                // is handed to every PageMapObserver below.
                List<PageEntry> entries = new ArrayList<PageEntry>();
                for (ChartPage page : pages) {
                    PageEntry entry = new PageEntry();
                    entry.page = page;
                    entries.add(entry);
                }
                // A fresh mediator is built on each emission. With an empty page list it has no
                // sources, so its observer is never called.
                MediatorLiveData<List<PageEntry>> usages = new MediatorLiveData<List<PageEntry>>();
                for (ChartPage page : pages) {
                    // Every page adds its own history source, and all of them share one entries list
                    // and one mediator.
                    usages.addSource(viewModel.getPageHistory(page.pageNumber), new PageMapObserver(entries, usages, 0));
                }
                usages.observe(owner, new ChartStateObserver(handler, 3));
                break;
            }
            case 1: {
                ChartInputHandler handler = (ChartInputHandler) this.owner;
                SelectedSymbolLiveData markSelection = (SelectedSymbolLiveData) this.source;
                final Fragment childFragment = (Fragment) this.context;
                // The range holds the import code, then start x, start y, end x and end y. A null
                // value is ignored.
                int[] markRange = (int[]) p0;
                if (markRange == null) {
                    break;
                }
                int markImportType = markRange[0];
                // Looks for the ordinal whose import code equals the requested one. If none
                // matches, the method throws after the loop.
                for (int markImportOrdinal : ConverterUtils.getFourValues()) {
                    if (ImportCodes.toImportCode(markImportOrdinal) == markImportType) {
                        final int startX = markRange[1];
                        final int startY = markRange[2];
                        final int endX = markRange[3];
                        final int endY = markRange[4];
                        GridPosition position = new GridPosition(startX, startY);
                        ChartPage chartPage = null;
                        // Only the page that contains the start corner is found, and that page is
                        // then used for every slot in the rectangle.
                        for (ChartPage page : handler.pages) {
                            if (page.contains(position)) {
                                chartPage = page;
                                break;
                            }
                        }
                        if (chartPage == null) {
                            throw new IllegalArgumentException("Cannot find page");
                        }
                        SelectedSymbol symbol = handler.selectedSymbol;
                        Map<Integer, StitchHistory> histories = handler.stitchHistories;
                        final int importCode = ImportCodes.toImportCode(markImportOrdinal);
                        // Codes 0 and 1 take every non-empty stitch, while codes 2 and 3 also
                        // require the stitch's thread to equal the selected thread. Any other code
                        // adds nothing but still notifies the host.
                        if (importCode != 0 && importCode != 1) {
                            // codes 2 and 3 only take stitches of the selected thread
                            if (importCode == 2 || importCode == 3) {
                                final int symbolNumber = symbol.threadNumber;
                                final boolean matchFinished = markImportOrdinal == 3;
                                final List<PageSlot> slots2 = new ArrayList<PageSlot>();
                                // Both end bounds are exclusive, so start (2, 3) and end (4, 5)
                                // visit four cells.
                                for (int x2 = startX; x2 < endX; ++x2) {
                                    for (int y2 = startY; y2 < endY; ++y2) {
                                        final PageSlot slot = new PageSlot(x2, y2, chartPage, new PageCell(x2, y2, new Zoom(1.0f)), new ScaledPoint(1.0f, 1.0f, new Zoom(1.0f)));
                                        if (matchFinished == LongPressMarkDialog.isStitchFinished(slot, histories)) {
                                            if (LongPressMarkDialog.hasStitch(slot)) {
                                                // Page-local coordinates index the row-major stitch
                                                // array. On a page of width 10 with offsets (20,
                                                // 30), stitch (23, 32) reads index 2 * 10 + 3 = 23.
                                                final int pageX = x2 - chartPage.stitchOffsetX;
                                                final int pageY = y2 - chartPage.stitchOffsetY;
                                                final int symbolNumber2 = ChartPage.unsignedToBytes(chartPage.stitches[pageY * chartPage.width + pageX]);
                                                if (symbolNumber == symbolNumber2) {
                                                    slots2.add(slot);
                                                }
                                            }
                                        }
                                    }
                                }
                                // The flag passed with the slots tells the selection whether they
                                // are finished, and it equals the state each slot was filtered on.
                                markSelection.addAll(slots2, markImportOrdinal == 3);
                            }
                        } else {
                            // Ordinal 1 selects finished stitches; any other ordinal in this
                            // branch selects unfinished ones.
                            final boolean finishedStitch = markImportOrdinal == 1;
                            final List<PageSlot> slots3 = new ArrayList<PageSlot>();
                            for (int x4 = startX; x4 < endX; ++x4) {
                                for (int y4 = startY; y4 < endY; ++y4) {
                                    final PageSlot slot2 = new PageSlot(x4, y4, chartPage, new PageCell(x4, y4, new Zoom(1.0f)), new ScaledPoint(1.0f, 1.0f, new Zoom(1.0f)));
                                    if (finishedStitch == LongPressMarkDialog.isStitchFinished(slot2, histories)) {
                                        if (LongPressMarkDialog.hasStitch(slot2)) {
                                            slots3.add(slot2);
                                        }
                                    }
                                }
                            }
                            markSelection.addAll(slots3, markImportOrdinal == 1);
                        }
                        // Posts under the same key the handler's constructor listens on, addressed
                        // to the host resolved from the child fragment. This is skipped when no
                        // fragment was given.
                        if (childFragment != null) {
                            NavigationHelper.sendResult(NavigationHelper.resolveHost(childFragment), "LongPressMarkMenuSelected");
                        }
                        return;
                    }
                }
                throw new IllegalArgumentException("Ordinal not found");
            }
            case 2: {
                ProgressLabelMapper tracker = (ProgressLabelMapper) this.owner;
                ChartDisplaySettings settings = (ChartDisplaySettings) this.source;
                MediatorLiveData<String> label = (MediatorLiveData<String>) this.context;
                Integer progress = (Integer) p0;
                // The count is stored on the tracker before updateLabel rebuilds the label from
                // the settings.
                tracker.tracker.overallDone = progress;
                tracker.updateLabel(settings, label);
                break;
            }
            case 3: {
                BaseChartRenderer renderer = (BaseChartRenderer) this.owner;
                RenderContext context = (RenderContext) this.source;
                ChartDataRelay chartData = (ChartDataRelay) this.context;

                StitchProgressStore progress = (StitchProgressStore) p0;
                // Rendering is queued only once the renderer has pages. The submit happens under
                // the executor's state lock. An exception from it is dropped, and the callback
                // registration below still runs.
                if (renderer.pages != null) {
                    TaskExecutor executor = renderer.executor;
                    QueueRunnable task = new QueueRunnable(renderer, context, 0);
                    try {
                        synchronized (executor.stateLock) {
                            executor.executor.submit(task);
                        }
                    } catch (Exception e) {
                    }
                }
                PageListCallback callback = new PageListCallback(renderer, context);
                // Every emission of this observer adds one more callback to the relay's listeners.
                chartData.changeListeners.add(callback);
                break;
            }
            default: {
                ThreadInputViews inputViews = (ThreadInputViews) this.owner;
                ThreadDialogs.ThreadDialogCallback onComplete = (ThreadDialogs.ThreadDialogCallback) this.source;
                androidx.fragment.app.FragmentActivity activity = (androidx.fragment.app.FragmentActivity) this.context;

                Integer threadNumber = (Integer) p0;
                // The thread-input task runs on a new thread, so the observer returns at once and
                // the work stays off the thread that delivered the value.
                new Thread(new ThreadInputTask(inputViews, threadNumber, onComplete, activity, 3)).start();
                break;
            }
        }
    }
}
