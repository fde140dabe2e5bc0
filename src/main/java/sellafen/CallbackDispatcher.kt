/*
 * Bundles many callback interfaces into one object, and each callback casts target to the single
 * type it serves. An instance therefore works only when registered as the callback that matches
 * its target, otherwise the cast throws. Only onClick2 reads kind. Every other method ignores it
 * and acts directly on its target's fields, views or view model. In two callbacks the target is
 * not a screen object: in onResult it is a password string, and in onPreferenceClick it is a
 * function whose result is returned.
 */
package sellafen

import android.content.Intent
import android.view.View

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.preference.Preference
import androidx.recyclerview.widget.RecyclerView

import app.telrorio.android.R
import app.telrorio.android.cameraimport.editfragments.EditImageFragment
import app.telrorio.android.cameraimport.editfragments.RetakeImageDialogFragment
import app.telrorio.android.chartactivity.LongPressMarkDialog
import app.telrorio.android.chartactivity.settings.ChartSettingsKT
import app.telrorio.android.chartactivity.threadlist.ThreadPickerDialog
import app.telrorio.android.chartdrawingpanel.ChartDrawingPanel
import app.telrorio.android.zenmeza.pdf.AbortCallback
import app.telrorio.android.zenmeza.service.ImportService
import app.telrorio.android.chartlist.menu.InfoDialog
import app.telrorio.android.gridactivity.EditGridSizeDialog
import app.telrorio.android.mainactivity.MainActivity
import app.telrorio.android.mainactivity.ui.chartgridview.FailedPurchaseDialogFragment
import app.telrorio.android.mainactivity.ui.main.OpenFromDialogFragment
import app.telrorio.android.model.database.Chart
import app.telrorio.android.model.database.ChartPage
import app.telrorio.android.model.database.StitchDateHistory
import app.telrorio.android.model.database.StitchHistory
import app.telrorio.android.monetization.FullVersionTrialPeriodEndedDialog
import app.telrorio.android.shop.ShopActivity

import com.jaredrummler.android.colorpicker.ColorPreferenceCompat
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener

import app.alveren.CameraIntents
import app.overlay.PdfOverlay
import blending.ThreadDialogs
import common.CallbackHandler
import app.color.ArgbColor
import app.color.DialogBuilder
import events.ResultListener
import i3.GridZenmeZaFabController
import zenmeza.CachedTask
import galtenia.ChartHost
import navigation.FailedPurchaseToPurchaseHelpAction
import codes.ImportCodes
import app.util.ItemClickSupport
import app.util.NavigationHelper
import app.progress.ChartExecutorHolder
import app.progress.StitchProgressStore as ChartProgressStore
import app.progress.ChartViewModel
import app.progress.StitchHistoryBuilder
import com.afollestad.materialdialogs.MaterialDialog as AppDialog

import java.util.Date

import kotlin.math.max
import kotlin.math.min

class CallbackDispatcher(val target: Any?, val kind: Int) :
    DialogBuilder.ButtonClickListener, DialogBuilder.ItemSelectionListener,
    ChartProgressStore.DatabaseProgressStore.StitchUpdater, Function<Any?, Any?>,
    Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener,
    ItemClickSupport.OnItemClickListener, ChartDrawingPanel.ChartTouchListener,
    CachedTask.Callback<ChartHost.PageInfo>, AbortCallback, EditGridSizeDialog.GridGlyphListener,
    ResultListener, ThreadDialogs.ThreadDialogCallback, View.OnClickListener, OnPageChangeListener {

    /**
     * Works out a stitch rectangle on the pressed page and logs it together with a code taken from
     * 1 when the dialog's stitch is finished and 2 when it is not.
     */
    override fun onItemSelected(dialog: AppDialog?, selected: Int, text: CharSequence?) {
        val t = target as LongPressMarkDialog
        val stitchCount = if (t.finished) 1 else 2
        val resultCode = ImportCodes.toCode(stitchCount)
        val activity = t.activity

        // The first entry limits the range to the 10-stitch block around the pressed cell
        val lengthWise = selected == 0

        var lengthWiseStart = t.stitchX
        var crosswiseStart = t.stitchY
        val lengthWiseEnd: Int
        val crosswiseEnd: Int

        val lengthWiseOrigin = t.pageStitchOffsetX
        val crosswiseOrigin = t.pageStitchOffsetY

        val lengthWiseSpan = t.pageWidth
        val crosswiseSpan = t.pageHeight

        // The start is rounded down to a multiple of 10 and the end is clamped to the page edge.
        // With origin 20 and width 15, stitchX 27 gives 20 to min(30, 35) = 30, and stitchX 33
        // gives 30 to 35. Rounding happens before clamping to the origin, so with origin 22,
        // stitchX 23 gives 22 to 30.
        if (lengthWise) {
            lengthWiseStart -= lengthWiseStart % 10
            crosswiseStart -= crosswiseStart % 10

            lengthWiseEnd = min(lengthWiseStart + 10, lengthWiseOrigin + lengthWiseSpan)
            crosswiseEnd = min(crosswiseStart + 10, crosswiseOrigin + crosswiseSpan)

            lengthWiseStart = max(lengthWiseOrigin, lengthWiseStart)
            crosswiseStart = max(crosswiseOrigin, crosswiseStart)
        } else {
            lengthWiseStart = lengthWiseOrigin
            crosswiseStart = crosswiseOrigin

            lengthWiseEnd = lengthWiseOrigin + lengthWiseSpan
            crosswiseEnd = crosswiseOrigin + crosswiseSpan
        }

        NavigationHelper.logSelection(
            activity,
            "LongPressMarkMenuSelected",
            intArrayOf(resultCode, lengthWiseStart, crosswiseStart, lengthWiseEnd, crosswiseEnd)
        )
    }

    /**
     * Returns the task's cancelled flag as it stands at each call.
     */
    override fun isAborted(): Boolean {
        val t = target as ImportService.ImportTask
        return t.cancelled
    }

    /**
     * A null color is stored as well, and update runs after every change.
     */
    override fun onColorChanged(color: ArgbColor?) {
        val t = target as ThreadDialogs
        t.selectedColor = color
        // lastColor is set by the first change only and kept afterwards.
        if (t.lastColor == null) {
            t.lastColor = color
        }
        t.update()
    }

    // Columns are spread from the left edge, rows from the bottom edge
    override fun onSizeSelected(columns: Int, rows: Int) {
        val t = target as GridZenmeZaFabController
        val grid = t.chartController.getGrid(t.selectedGrid)
        val originalColumnBounds = grid.xs
        val minX = originalColumnBounds[0]
        val maxX = originalColumnBounds[originalColumnBounds.size - 1]
        // The old span is split evenly, but the spacing never goes under 3. With xs from 100 to
        // 400 and 5 columns the spacing is 60, giving 100, 160 through 400. With 200 columns the
        // spacing becomes 3, and the lines run to 700, past the old right edge. xs and ys each
        // need at least one entry.
        val columnSpacing = max(3f, (maxX - minX) / columns)
        grid.xs = FloatArray(columns + 1)
        for (column in grid.xs.indices) {
            grid.xs[column] = column * columnSpacing + minX
        }
        val rowGrid = t.chartController.getGrid(t.selectedGrid)
        val originalRowBounds = rowGrid.ys!!
        val minY = originalRowBounds[0]
        val maxY = originalRowBounds[originalRowBounds.size - 1]
        val rowSpacing = max(3f, (maxY - minY) / rows)
        // firstY is set so the last row lands on maxY. With ys from 0 to 100 and 4 rows the
        // spacing is 25 and firstY is 0. With 50 rows the spacing is held at 3, so firstY becomes
        // -50 and the grid grows past minY.
        val firstY = maxY - rows * rowSpacing
        rowGrid.ys = FloatArray(rows + 1)
        for (row in rowGrid.ys!!.indices) {
            rowGrid.ys!![row] = row * rowSpacing + firstY
        }
        // The grid is saved only after both axes have been rebuilt.
        t.saveGrid()
    }

    /**
     * Builds the chart's LiveData by mediating the view model's pages through a
     * StitchHistoryBuilder made for the given chart.
     */
    override fun apply(chart: Any?): Any? {
        val t = target as ChartExecutorHolder
        return ChartViewModel.mediate(t.viewModel.pages, StitchHistoryBuilder(t, chart as Chart?) as Function<List<ChartPage>, LiveData<Any?>>)
    }

    override fun onPageChanged(page: Int, pageCount: Int) {
        val t = target as PdfOverlay
        // From the first page on, the overlay renderer compares each frame's scroll offsets with these.
        t.lastXOffset = t.pdfView.currentXOffset.toInt()
        t.lastYOffset = t.pdfView.currentYOffset.toInt()
    }

    /**
     * notifyAll must be called while holding the monitor it signals, so the lock is taken first.
     * Every thread waiting on drawLock then wakes.
     */
    override fun wakeWaiters() {
        val t = target as ChartDrawingPanel
        synchronized(t.drawLock) {
            (t.drawLock as Object).notifyAll()
        }
    }

    /**
     * target is the password itself, and it is written into the page info passed in.
     */
    override fun onResult(value: ChartHost.PageInfo?) {
        val t = target as String?
        value!!.password = t
    }

    /**
     * Kinds that are not listed, including 2 to 11 and 13, just dismiss the dialog.
     */
    override fun onClick2(dialog: AppDialog?) {
        when (kind) {
            // Shows an instruction dialog with only an OK button, tied to the fragment's
            // lifecycle.
            0 -> {
                val t = target as EditImageFragment
                val context = t.requireContext()
                val builder = DialogBuilder(context)
                builder.message(R.string.grid_edit_instructions)
                builder.attachLifecycle(t)
                builder.positiveButton(R.string.ok, CallbackHandler.SECOND)
                builder.dialog.show()
            }
            1 -> {
                val t = target as RetakeImageDialogFragment
                CameraIntents.launchCameraImport(t)
            }
            12 -> {
                val t = target as InfoDialog
                NavigationHelper.navigateToInfo(t, R.id.infoDialogFragment)
            }
            14 -> {
                val t = target as MainActivity
                t.showErrorMessage(R.string.failed_to_open_file_permission_message)
            }
            15 -> {
                val t = target as FailedPurchaseDialogFragment
                NavigationHelper.navigateTo(
                    t.activity,
                    R.id.failedPurchaseDialogFragment,
                    FailedPurchaseToPurchaseHelpAction(t.errorMessage, t.debugMessage, null)
                )
            }
            16 -> {
                val t = target as OpenFromDialogFragment
                t.dismiss()
            }
            17 -> FullVersionTrialPeriodEndedDialog.handleButtonClick(target as FullVersionTrialPeriodEndedDialog, dialog)
            else -> dialog!!.dismiss()
        }
    }

    /**
     * Ignores kind and the clicked view, and opens ShopActivity from the dialog's context.
     */
    override fun onClick(view: View?) {
        val t = target as OpenFromDialogFragment
        t.startActivity(Intent(t.requireContext(), ShopActivity::class.java))
    }

    /**
     * The highlight color preference is visible only while the new value is true. Returning true
     * lets the change be stored. newValue must be a Boolean or the cast throws.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        val t = target as ChartSettingsKT
        val pref = t.findPreference<ColorPreferenceCompat>("pref_flat_highlight_color")
        pref?.isVisible = newValue as Boolean
        return true
    }

    /**
     * The wrapped function's result decides whether the click counts as handled.
     */
    override fun onPreferenceClick(t: Preference): Boolean {
        val t1 = target as () -> Boolean
        return t1.invoke()
    }

    /**
     * Tapping the thread that is already assigned clears it to -1, and tapping any other thread
     * assigns it. The symbol goes to the view model before the dialog closes.
     */
    override fun onItemClick(recyclerView: RecyclerView?, position: Int, view: View?) {
        val t = target as ThreadPickerDialog
        val threadNumber = t.adapter.entries[position].threadNumber
        val stitch = t.selectedSymbol
        if (stitch.threadNumber == threadNumber) {
            stitch.threadNumber = -1
        } else {
            stitch.threadNumber = threadNumber
        }
        t.viewModel.selectSymbol(stitch)
        t.dismiss()
    }

    override fun updateStitch(chartId: Int, historyNumber: Int, userUpdate: StitchHistory?, entityStitch: StitchDateHistory?): Boolean {
        val t = target as ChartProgressStore.DatabaseProgressStore
        // Flips the stitch and clears its markup, keyed like the store's own mark tasks.
        userUpdate!!.setFinished(chartId, historyNumber, !userUpdate.isFinished(chartId, historyNumber), Date(), entityStitch)
        // Always returns true. The key is historyNumber times stitchWidth plus chartId, so with
        // stitchWidth 50, historyNumber 3 and chartId 7 the markup at 157 is removed.
        t.removeMarkup(historyNumber * t.chart.stitchWidth + chartId)
        return true
    }
}
