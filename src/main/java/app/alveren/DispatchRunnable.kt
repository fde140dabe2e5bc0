/*
 * Runs one of eighteen deferred actions picked by kind, plus a fallback, and casts target and
 * payload to the types that branch expects, so a kind given the wrong argument types fails with a
 * ClassCastException at the cast. Several branches hand work on rather than finishing it: they
 * start threads with ChartStatusUpdater or post follow-up runnables to views. Two branches chain
 * back into this class. Kind 12 reads an import status and queues kind 11 on a loader's executor,
 * which writes that status and publishes it to LiveData. Kind 15 writes an export file and posts
 * kind 16, which shows the button for it.
 */
package app.alveren

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View

import androidx.appcompat.widget.DeferredStepRunnable
import androidx.fragment.app.FragmentActivity
import androidx.navigation.ActionOnlyNavDirections

import app.telrorio.android.R
import app.telrorio.android.cameraimport.AddPageFragment
import app.telrorio.android.cameraimport.editfragments.AutomaticDeskewFragment
import app.telrorio.android.cameraimport.editfragments.SavePageFragment
import app.telrorio.android.chartactivity.settings.GridMockupPreference
import app.telrorio.android.chartactivity.toolbar.ManualSearchToolbar
import app.telrorio.android.zenmeza.views.ProgressView
import app.telrorio.android.model.database.Chart
import app.telrorio.android.model.database.ChartDisplaySettings
import app.telrorio.android.model.database.ChartViewPosition
import app.telrorio.android.model.database.FontSymbol
import app.telrorio.android.model.database.QueryFactory
import app.telrorio.android.model.database.RulerSettings
import app.telrorio.android.model.database.SelectedSymbol
import app.telrorio.android.progressexport.file.ImportProgressFromFileFragment
import app.telrorio.android.progressexport.file.ProgressImporter
import app.telrorio.android.progressexport.proto.ProtoExportFragment

import com.google.firebase.crashlytics.FirebaseCrashlytics

import io.objectbox.relation.ToOne

import java.io.File

import app.dortetra.DorteTra
import app.dortetra.DorteTraDir
import threadui.CellViewHolder
import sellafen.UiActionRunnable
import common.ActionClickListener
import common.BoxStoreHolder
import common.NavigationClickListener
import files.FileUtils
import zenmeza.CachedTask
import zenmeza.ZenmeZaViewModel
import chartpanel.ChartLoader
import app.telrorio.importprogress.ImportProgressTask
import alvara.ActionRunnable
import alvara.ChartExporter
import repository.ChartStatusUpdater
import repository.StatusUpdateContext
import codes.ImportCodes
import chart.symbols.FlossBrand
import chart.symbols.SymbolTable
import util.ClickUtils
import app.util.DeferredNavigation
import app.util.NavigationHelper
import app.verify.VerifyViewModel
import app.progress.ChartData as ChartEntity
import app.progress.ChartViewModel
import app.progress.ProgressTracker

/**
 * The fields are only read inside run. Any kind outside 0 to 17 takes the fallback branch, which
 * casts target to an ObjectBox ToOne and stores payload as its target.
 */
class DispatchRunnable(val target: Any?, val payload: Any?, val kind: Int) :
    Runnable {

    // kind selects which deferred action runs on target with payload
    override fun run() {
        when (kind) {
            // Sets the chart to IMPORTING on a new thread and then navigates from addPageFragment
            // straight away, without waiting for that status write to finish.
            0 -> {
                val t = target as AddPageFragment
                val c = payload as FragmentActivity?
                Thread(ChartStatusUpdater(StatusUpdateContext(c), t.chartId, Chart.Status.IMPORTING)).start()
                NavigationHelper.navigateTo(c, R.id.addPageFragment, ActionAddPageFragmentToZenmeZaNavigation(t.chartId, null))
            }
            // Renders the grid onto the bitmap shown in the deskew view and stores the result in
            // the deskew state. The drawable must be a BitmapDrawable or the cast fails. The
            // navigation is posted to the view, so it runs from the view's queue only after the
            // new image has been set.
            1 -> {
                val t = target as AutomaticDeskewFragment
                val v = payload as View?
                val dv = t.deskewView!!.drawable
                val bm = ((dv as BitmapDrawable).bitmap)
                val newImg = GridImageRenderer.renderGrid(bm, t.deskewState!!.gridSettings)
                t.deskewState!!.setImage(newImg)
                v!!.post {
                    NavigationHelper.navigateWithAction(
                        v, t, R.id.automaticDeskewFragment,
                        ActionOnlyNavDirections(R.id.action_automaticDeskewFragment_to_colorCorrectFragment)
                    )
                }
            }
            // With a null view nothing is posted and no navigation happens.
            2 -> {
                val t = target as SavePageFragment
                val v = payload as View?
                v?.post(DeferredNavigation(v, t, R.id.savePageFragment))
            }
            // Kinds 3 to 5 each persist a single entity with a synchronous box put. Kind 4 looks
            // its box up from the store each time instead of using a box held by the view model.
            3 -> {
                val t = target as ChartViewModel
                val p = payload as ChartViewPosition
                t.viewPositionBox.put(p)
            }
            4 -> {
                val t = target as ChartViewModel
                val rs = payload as RulerSettings
                t.store.boxFor(RulerSettings::class.java).put(rs)
            }
            5 -> {
                val t = target as ChartViewModel
                val s = payload as SelectedSymbol
                t.symbolBox.put(s)
            }
            // Blocks the running thread in a loop until the LiveData becomes inactive, recomputing
            // the day label about every five seconds. Only a changed label is posted, so observers
            // are not woken on every pass.
            6 -> {
                val t = target as ProgressTracker.DailyLabelLiveData
                val chartDisplaySettings = payload as ChartDisplaySettings
                while (!t.inactive) {
                    // The clock is shifted back by dailyStitchReset milliseconds before
                    // formatting. With a reset of 10,800,000 (three hours), 02:00 still formats as
                    // the previous day if the format shows only the date.
                    t.date!!.time = System.currentTimeMillis() - chartDisplaySettings.dailyStitchReset
                    val newLabel = t.dateFormat!!.format(t.date!!)
                    if (!newLabel.equals(t.label)) {
                        t.label = newLabel
                        t.postValue(t.label)
                    }

                    // An interrupt is swallowed here, so the loop ends only through the inactive
                    // flag.
                    try {
                        Thread.sleep(5000)
                    } catch (ex: InterruptedException) {
                        //ignore
                    }
                }
            }
            // A null bitmap clears the preview image.
            7 -> {
                val t = target as GridMockupPreference
                val m = payload as Bitmap?
                t.pdfPreview!!.setImageBitmap(m)
            }
            // The listener and action are only built here. The action runs later, from the holder
            // view's queue.
            8 -> {
                val t = target as CellViewHolder
                val a = payload as Activity?
                val listener = NavigationClickListener(a, 6)
                val action = UiActionRunnable(t, listener, 4)
                t.view.post(action)
            }
            9 -> {
                val t = target as ManualSearchToolbar
                val chart = payload as ChartEntity
                // The buttons are shown only while stitches are selected and they are not
                // finished; an empty selection hides them.
                if (chart.getSlots().isNotEmpty() && !chart.isFinished()) {
                    t.searchButton!!.visibility = View.VISIBLE
                    t.removeButton!!.visibility = View.VISIBLE
                } else {
                    t.searchButton!!.visibility = View.GONE
                    t.removeButton!!.visibility = View.GONE
                }
            }
            10 -> {
                val t = target as ChartLoader
                val chart = payload as ChartEntity
                // Shown only while at most one unfinished stitch is selected; it is hidden once
                // finished or when more than one is selected.
                t.markBar.visibility = if (chart.isFinished() || chart.getSlots().size > 1) View.GONE else View.VISIBLE
            }
            // Publishes the value only after the write returns. If the write throws, the exception
            // goes to Crashlytics and nothing is posted, so observers keep the previous value. A
            // null liveData skips the post.
            11 -> {
                val t = target as CachedTask<Any?>
                val r = payload
                try {
                    t.write(r, DorteTra(DorteTraDir(t.chartId, t.directory)))
                    val ld = t.liveData
                    ld?.postValue(r)
                } catch (ex: Throwable) {
                    FirebaseCrashlytics.getInstance().recordException(ex)
                }
            }
            // Works only when the payload equals the view model's current session id, so a status
            // for any other session is dropped.
            12 -> {
                val t = target as ZenmeZaViewModel
                val sessionId = payload as String?
                if (t.sessionId.equals(sessionId)) {
                    try {
                        val status = DorteTra(t.chartId, t.getApplication<Application>().filesDir).readImportStatus()
                        // A one-column status that is not stacked is saved through the saver. A
                        // three-column status sets the chart to FAIL on a separate thread. Other
                        // column counts take neither step.
                        if (status.columns == 1 && !status.stacked) {
                            t.getSaver().writeStatus(status)
                        }

                        if (status.columns == 3) {
                            val failedOwner = t
                            Thread(
                                ChartStatusUpdater(
                                    StatusUpdateContext(failedOwner.getApplication<Application>()),
                                    failedOwner.chartId,
                                    Chart.Status.FAIL
                                )
                            ).start()
                        }
                        // Whatever the column count, the status is then queued as kind 11 on the
                        // loader's executor, and that branch writes it and posts it to LiveData. A
                        // throw anywhere above skips this hand-off and is only reported.
                        val statusLoader = t.getStatusLoader()
                        statusLoader.executor!!.execute(DispatchRunnable(statusLoader, status, 11))
                    } catch (ex: Throwable) {
                        FirebaseCrashlytics.getInstance().recordException(ex)
                    }
                }
            }
            // Starts a thread that sets the chart status to OPENED. Nothing waits for it or checks
            // its outcome.
            13 -> {
                val t = target as ProgressView.ContinueClickListener
                val c = payload as FragmentActivity?
                Thread(ChartStatusUpdater(StatusUpdateContext(c), t.`this$0`.binding.chartId, Chart.Status.OPENED)).start()
            }
            // Branches on the mapped result code. Code 0 posts three UI updates, the last one
            // carrying the imported chart. Code 1 puts the mismatch text before the importer's
            // message. Code 2 shows the importer's message, or the general failure string when
            // that message is empty. Any other code does nothing. A thrown exception is reported
            // and shows the general failure string.
            14 -> {
                val t = target as ImportProgressFromFileFragment
                val intent = payload as Intent?
                try {
                    val result = ProgressImporter.importProgressFromIntent(t.chartId, intent, t.context)
                    when (ImportCodes.toCode(result.resultCode)) {
                        0 -> {
                            val chart = result.chart
                            t.progressWheel!!.post(DeferredStepRunnable(t, 9))
                            t.progressText!!.post(ImportProgressTask(t, 0))
                            val action = UiActionRunnable(t, chart, 8)
                            t.actionView!!.post(action)
                        }
                        1 -> {
                            t.showFailureMessage(
                                t.getString(R.string.import_progress_not_matching_failure_message) + "\n" +
                                        result.message
                            )
                        }
                        2 -> if (result.message.isEmpty()) {
                            t.showFailureCode(R.string.import_progress_general_failure_message)
                        } else {
                            t.showFailureMessage(result.message)
                        }
                    }
                } catch (ex: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(ex)
                    t.showFailureCode(R.string.import_progress_general_failure_message)
                }
            }
            // When no chart matches the id, only the failure is shown. Otherwise the export
            // directory is cleaned before createDirs runs. A failure in naming or export is shown
            // and reported, while the directory stays cleaned.
            15 -> {
                val t = target as ProtoExportFragment
                val exportDirectory = payload as File?
                val chart = QueryFactory.getChartQuery(t.chartId, BoxStoreHolder.boxStore).findFirst()
                if (chart != null) {
                    FileUtils.cleanDirectory(exportDirectory)

                    // A null or an empty originalPdfName both fall back to the fixed name
                    // chart.pdf.
                    val exportName = chart.originalPdfName?.takeIf { it.isNotEmpty() } ?: "chart.pdf"
                    val outputFileName = FileUtils.makeTempName(exportName, ".pk_progress")
                    try {
                        FileUtils.createDirs(exportDirectory)
                        val file = FileUtils.childFile(exportDirectory, outputFileName)
                        ChartExporter.export(chart, file)
                        t.progressWheel!!.post(UiActionRunnable(t, ProtoExportFragment.ExportStatus.SUCCESS, 11))
                        t.progressText!!.post(ActionRunnable(t, R.string.export_success_message, 0))
                        // Kind 16 is posted to progressAction itself, carrying the generated file
                        // name so the click handler can find the file.
                        t.progressAction!!.post(DispatchRunnable(t, outputFileName, 16))
                    } catch (ex: Exception) {
                        t.showFailure()
                        FirebaseCrashlytics.getInstance().recordException(ex)
                    }

                } else {
                    t.showFailure()
                }
            }
            // Attaches the click listener, wrapped in ClickUtils.ThrottledClickListener, and then
            // shows the button.
            16 -> {
                val t = target as ProtoExportFragment
                val outputFileName = payload as String?
                val listener = ActionClickListener(t, outputFileName, 7)
                t.progressAction!!.setOnClickListener(ClickUtils.ThrottledClickListener(listener))
                t.progressAction!!.visibility = View.VISIBLE
            }
            // For each font symbol of the chart, looks up the legend entry by character and font
            // name and writes its floss fields onto the symbol.
            17 -> {
                val t = target as VerifyViewModel
                val symbolTable = payload as SymbolTable

                QueryFactory.getFontSymbolQuery(
                    t.chartId,
                    t.getApplication()
                ).find().forEach { stitch: FontSymbol ->
                    val legendSymbol = symbolTable.getLegendSymbol(
                        stitch.character, stitch.fontName
                    )
                    // The stitch keeps its own number unless the legend's dmcCode parses as an
                    // Int. A code of 123 replaces it. A code of A12, a null code or a digit string
                    // beyond Int range leaves stitch.number as it is.
                    var updatedDmcCode = stitch.number
                    try {
                        if (legendSymbol.dmcCode != null) {
                            var numeric = true
                            try {
                                legendSymbol.dmcCode!!.toInt()
                            } catch (ex: NumberFormatException) {
                                numeric = false
                            }
                            if (numeric) {
                                updatedDmcCode = legendSymbol.dmcCode
                            }
                        }
                        t.updateSymbol(
                            stitch.stitchId,
                            updatedDmcCode,
                            legendSymbol.dmcVariant,
                            FlossBrand.fromCodeOrName(legendSymbol.dmcFamily),
                            legendSymbol.dmcColor,
                            FlossBrand.fromCodeOrName(legendSymbol.dmcType)
                        )
                        t.updateSymbol(
                            stitch.stitchId,
                            updatedDmcCode,
                            legendSymbol.dmcVariant,
                            FlossBrand.fromCodeOrName(legendSymbol.dmcFamily),
                            legendSymbol.dmcColor,
                            FlossBrand.fromCodeOrName(legendSymbol.dmcType)
                        )
                    } catch (ex: NullPointerException) {
                        // A NullPointerException only skips the current symbol; the loop goes on
                        // with the next one.
                        FirebaseCrashlytics.getInstance().recordException(ex)
                    }
                }
            }
            else -> (target as ToOne<Any?>).setAndPutTargetAlways(payload)
        }
    }

}
