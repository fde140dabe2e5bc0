/*
 * Adapts many Android, AndroidX and library callback interfaces onto one class that holds a target
 * object and an integer kind. Each callback method casts target to the one type it serves. Methods
 * that serve several screens choose a branch by kind, and the final branch takes every value not
 * listed before it. The two fields are set once at construction and are the only state, so a
 * target that does not match the kind fails with a ClassCastException at the first callback, not
 * when the listener is built.
 */
package sellafen

import android.os.Bundle
import android.os.Message
import android.text.InputType
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import androidx.arch.core.util.Function
import androidx.emoji2.text.BackgroundStepRunnable
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import androidx.navigation.ActionOnlyNavDirections
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView
import app.telrorio.android.R
import app.telrorio.android.cameraimport.editfragments.RetakeImageDialogFragment
import app.telrorio.android.chartactivity.LongPressMarkDialog
import app.telrorio.android.chartactivity.settings.ChartSettingsKT
import app.telrorio.android.chartactivity.threadlist.ThreadListFragment
import app.telrorio.android.chartactivity.toolbar.MoreDialog
import app.telrorio.android.zenmeza.views.OverlapView
import app.telrorio.android.zenmeza.views.gridview.GridNotWorkingDialog
import app.telrorio.android.chartlist.menu.InfoDialog
import app.telrorio.android.mainactivity.ui.chartgridview.ChartGridViewFragment
import app.telrorio.android.mainactivity.ui.chartgridview.FailedPurchaseDialogFragment
import app.telrorio.android.model.database.ChartPage
import app.telrorio.android.monetization.PurchasesViewModel
import app.telrorio.android.progressexport.file.ImportProgressFromFileFragment
import app.telrorio.android.progressexport.pdf.ChartPdfExporter
import app.telrorio.android.progressexport.proto.ProtoExportFragment
import app.telrorio.android.verifyactivity.editsymboldialog.ColorChangeWarningDialog
import app.telrorio.android.verifyactivity.editsymboldialog.DmcDialog
import codes.ImportCodes
import app.color.DialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jaredrummler.android.colorpicker.ColorPreferenceCompat
import syrinia.PatternDesigner
import com.afollestad.materialdialogs.MaterialDialog as AppDialog
import i3.ActionGridNotWorkingToHelpDialog
import chart.symbols.FlossBrand
import galtenia.ChartHost as GridOverlay
import galtenia.GridLayout as SizeSelection
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import zenmeza.ZenmeZaViewModel
import zenmeza.CachedTask
import io.objectbox.BoxStoreBuilder
import io.objectbox.Factory
import java.io.File
import kotlin.math.sqrt
import app.search.SearchMode as MarkupType
import app.observers.LiveDataObserver
import colors.ColorFactory
import app.progress.ProgressLabelMapper
import app.progress.ProgressTracker
import app.progress.UiObserver
import app.alveren.DispatchRunnable
import threads.ThreadListTask
import app.util.ItemClickSupport
import util.MessageSender
import app.util.NavigationHelper
import app.telrorio.android.progressexport.pdf.ExportToPdfService

/**
 * The caller must pair kind with a matching target: 14 with ImportProgressFromFileFragment in
 * onActivityResult, 8 with OverlapView in onResult, 1 with LongPressMarkDialog in onItemSelected,
 * and 0, 10, 11 and 13 with the dialogs cast to in onClick2; other kinds select each method's last
 * branch.
 */
class SwitchingListener(
    @JvmField val `target`: Any,
    val `kind`: Int
) : DialogBuilder.ButtonClickListener, DialogBuilder.ItemSelectionListener, Function<Any?, Any?>, Preference.OnPreferenceChangeListener, EditTextPreference.OnBindEditTextListener, ItemClickSupport.OnItemClickListener, MessageSender.Callback, CachedTask.Callback<GridOverlay.PageInfo>, Toolbar.OnMenuItemClickListener, ActivityResultCallback<Any?>, DialogBuilder.DialogMarker, ChartPdfExporter.ExportOptions, Factory<Any> 
{
    /**
     * Kind 14 serves ImportProgressFromFileFragment and any other kind serves ProtoExportFragment;
     * a resultCode of -1 is Activity.RESULT_OK.
     */
    override fun onActivityResult(`arg`: Any?) {
        when(kind) {
                14 -> {
                    val fragment = target as ImportProgressFromFileFragment
                    val result = `arg` as ActivityResult
                    if(result.resultCode == -1) {
                        val data = result.data
                        // On success the returned Intent, which may be null, goes to a
                        // DispatchRunnable on a new thread, so the import work runs off the thread
                        // that delivered the result.
                        Thread(DispatchRunnable(fragment, data, 14)).start()
                    } else {
                        // Any result other than RESULT_OK leaves the import screen by navigating
                        // up from importProgressFromFileFragment.
                        NavigationHelper.navigateUp(fragment, R.id.importProgressFromFileFragment)
                    }
                }
                else -> {
                    val fragment = target as ProtoExportFragment
                    val result = `arg` as ActivityResult
                    // On the export side only success navigates up; any other result code leaves
                    // the user on protoExportFragment.
                    if(result.resultCode == -1) {
                        NavigationHelper.navigateUp(fragment, R.id.protoExportFragment)
                    }
                }
        }
    }

    /**
     * Counts the stitches of the given pages into the tracker, then returns LiveData driven by the
     * display settings. The argument must be a list of ChartPage.
     */
    override fun apply(`arg`: Any?): Any? {
        val tracker = target as ProgressTracker
        val pages= `arg` as List<*>
        // Resetting first keeps repeated calls from adding onto an earlier total; an empty list
        // leaves the total at 0.
        tracker.totalStitches = 0
        for (page in pages as List<ChartPage>) {
            for (`byte` in page.stitches) {
                // Only stitches for which unsignedToBytes returns nonzero count, so a page with
                // stitch values 0, 5, 0, 200 adds 2.
                if (ChartPage.unsignedToBytes(`byte`) != 0) tracker.totalStitches++
            }
        }
        val progress = tracker.dataSource.getDisplaySettings()
        // switchMap re-runs ProgressLabelMapper on each new display-settings value and the
        // returned LiveData follows the LiveData that mapper yields.
        return Transformations.switchMap(progress as androidx.lifecycle.LiveData<Any?>, ProgressLabelMapper(tracker) as androidx.arch.core.util.Function<Any?, androidx.lifecycle.LiveData<Any?>>)
    }

    override fun onPreferenceChange(p: Preference, newValue: Any?): Boolean {
        val preference: PreferenceFragmentCompat = target as ChartSettingsKT
        // The page break color picker is shown only while the changed preference is true; if no
        // preference has that key, the safe call skips it.
        preference.findPreference<ColorPreferenceCompat>("pref_page_break_color")?.isVisible = newValue as Boolean
        // Returning true lets the Preference framework store the new value.
        return true
    }

    override fun onBindEditText(editText: EditText) {
        // The ruler start values are whole numbers.
        editText.inputType = InputType.TYPE_CLASS_NUMBER
    }

    override fun onProgress(text: String?) {
        (target as ExportToPdfService.ExportListener).onProgress(text)
    }

    override fun onItemClick(p: RecyclerView, position: Int, v: View) {
        val threadListFragment = target as ThreadListFragment
        // The task gets the fragment and the clicked adapter position and runs on the fragment's
        // executor rather than on the click's thread.
        threadListFragment.executor.submit(ThreadListTask(threadListFragment, position, 0))
    }

    override fun onResult(`arg`: GridOverlay.PageInfo?) {
        when(kind) {
            8 -> {
                val overlapView = target as OverlapView
                val pageInfo = `arg` as GridOverlay.PageInfo
                pageInfo.overlap = overlapView.pageOffset
                // For kind 8 the page's overlap takes the view's pageOffset, and overlapAtEnd is
                // true only when defaultSize is exactly 3.
                pageInfo.overlapAtEnd = overlapView.defaultSize == 3
            }
            else -> {
                val gridBlock = target as SizeSelection.GridBlock
                val pageInfo = `arg` as GridOverlay.PageInfo
                pageInfo.pageColumns = gridBlock.width
                // Any other kind copies the grid block's width into pageColumns and its mode into
                // layoutMode.
                pageInfo.layoutMode = gridBlock.mode
            }
        }
    }

    override fun sendImportMessage() {
        val viewModel = target as ZenmeZaViewModel
        val messenger = viewModel.messenger
        val chartId = viewModel.chartId
        val importId = viewModel.sessionId
        // The message has no target handler; the receiving side of the messenger is the one that
        // reads its what value and the two Bundle keys.
        val msg = Message.obtain(null, 1)
        val data = Bundle()
        data.putLong("chart_id", chartId)
        data.putString("import_id", importId)
        msg.data = data
        messenger.send(msg)
    }

    override fun onItemSelected(dialog: AppDialog, i: Int, item: CharSequence?) {
        when(kind) {
            1 -> {
                // Event array order: code, start column, start row, end column, end row. For the
                // first entry the pressed column 23 gives block 20..30, clamped to pageStitchOffsetX
                // and pageStitchOffsetX + pageWidth. With offset 22 and width 5 that is 22..27.
                val dialogFragment = target as LongPressMarkDialog
                // Comparing with true treats a null finished the same as false.
                val half = dialogFragment.finished == true
                // The first entry limits the selection to the 10x10 block around the pressed stitch
                NavigationHelper.postEvent(
                    dialogFragment.activity,
                    "LongPressMarkMenuSelected",
                    intArrayOf(
                        ImportCodes.toCode(
                            if (half) 3 else 4
                        ),
                        if (i == 0) maxOf(
                            dialogFragment.pageStitchOffsetX,
                            dialogFragment.stitchX - dialogFragment.stitchX % 10
                        ) else dialogFragment.pageStitchOffsetX,
                        if (i == 0) maxOf(
                            dialogFragment.pageStitchOffsetY,
                            dialogFragment.stitchY - dialogFragment.stitchY % 10
                        ) else dialogFragment.pageStitchOffsetY,
                        if (i == 0) minOf(
                            dialogFragment.stitchX - dialogFragment.stitchX % 10 + 10,
                            dialogFragment.pageStitchOffsetX + dialogFragment.pageWidth
                        ) else dialogFragment.pageStitchOffsetX + dialogFragment.pageWidth,
                        if (i == 0) minOf(
                            dialogFragment.stitchY - dialogFragment.stitchY % 10 + 10,
                            dialogFragment.pageStitchOffsetY + dialogFragment.pageHeight
                        ) else dialogFragment.pageHeight + dialogFragment.pageStitchOffsetY
                    ))
            }
            else -> {
                val dialogFragment = target as MoreDialog
                NavigationHelper.postEvent(dialogFragment.activity, "MarkupType",
                    when(i) {
                        0 -> MarkupType.PARK_NW
                        1 -> MarkupType.PARK_NE
                        2 -> MarkupType.PARK_SW
                        3 -> MarkupType.PARK_SE
                        else -> MarkupType.NOT
                    }
                )
            }
        }
    }

    /**
     * Handles a dialog button by kind: 0 retake image, 11 info, 10 grid help, 13 failed purchase,
     * and any other kind the color edit in DmcDialog.
     */
    override fun onClick2(dialog: AppDialog) {
        when(kind) {
            0 -> {
                val dialogFragment = target as RetakeImageDialogFragment
                // Grid settings are applied before navigating, and if applyGridSettings throws,
                // the navigation is skipped as well.
                try {
                    EditViewModel.fromFragment(dialogFragment.view, dialogFragment).applyGridSettings()
                    NavigationHelper.navigate(
                        dialogFragment,
                        R.id.retakeImageDialogFragment,
                        ActionOnlyNavDirections(R.id.action_retakeImageDialogFragment_to_manualDeskewFragment)
                    )
                } catch (e: Exception) {
                    // The exception is only reported to Crashlytics, so the click does not crash
                    // the app and the dialog stays where it is.
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
            11 -> {
                val dialogFragment = target as InfoDialog
                NavigationHelper.navigate(
                    dialogFragment,
                    R.id.infoDialogFragment,
                    ActionOnlyNavDirections(R.id.action_infoDialogFragment_to_attributionDialog)
                )
            }
            10 -> {
                val dialogFragment = target as GridNotWorkingDialog
                // Passes the dialog's own help title, content and video id on to the help
                // destination, with null as the last argument.
                val args = ActionGridNotWorkingToHelpDialog(
                    dialogFragment.args.getHelpTitle(),
                    dialogFragment.args.getHelpContent(),
                    dialogFragment.args.getHelpVideoId(),
                    null
                    )
                NavigationHelper.navigate(
                    dialogFragment,
                    R.id.gridNotWorking_chart_import_navigation,
                    args
                )
            }
            13 -> {
                val dialogFragment = target as FailedPurchaseDialogFragment
                // Both buttons are disabled before the readiness check, so when the helper is not
                // ready or the activity is gone they stay disabled and nothing else happens.
                dialog.getActionButton(WhichButton.NEUTRAL).isEnabled = false
                dialog.getActionButton(WhichButton.POSITIVE).isEnabled = false
                if (dialogFragment.purchaseHelper.isReady() && dialogFragment.activity != null) {
                    val model = PurchasesViewModel.getModel(dialogFragment.activity)
                    // The observers use the dialog fragment as lifecycle owner and are attached
                    // before the background step starts, so its error or full-version result
                    // reaches the dialog.
                    model.error().observe(dialogFragment, LiveDataObserver(dialogFragment, 17))
                    model.fullVersion().observe(dialogFragment, UiObserver(dialogFragment, 15))
                    val thread = Thread(BackgroundStepRunnable(model, 9))
                    thread.start()
                }
            }
            else -> {
                val dialogFragment = target as DmcDialog
                // With no colorBinder the click does nothing and the dialog stays open.
                if (dialogFragment.colorBinder != null) {
                    val top = dialogFragment.colorSlot1.getCurrentValue()
                    val topColor = dialogFragment.colorSlot1.getSelectedType()
                    // When the second slot's spinner is enabled the symbol gets two colors and
                    // newColor is their blend; otherwise the first slot's value and type are
                    // passed as both top and bottom.
                    val newColor = if (dialogFragment.colorSlot2.isSpinnerEnabled()) {
                        val bottom = dialogFragment.colorSlot2.getCurrentValue()
                        val bottomColor = dialogFragment.colorSlot2.getSelectedType()
                        // The two slots' labels are stored one per line, joined by a newline.
                        dialogFragment.chartHolder.updateSymbol(
                            dialogFragment.variantId,
                            dialogFragment.colorSlot1.getText2() + "\n" + dialogFragment.colorSlot2.getText2(),
                            top,
                            topColor,
                            bottom,
                            bottomColor
                        )
                        dialogFragment.blendColors(
                            top,
                            topColor,
                            bottom,
                            bottomColor)
                    } else {
                        dialogFragment.chartHolder.updateSymbol(
                            dialogFragment.variantId,
                            dialogFragment.colorSlot1.getText2(),
                            top,
                            topColor,
                            top,
                            topColor
                        )
                        ColorFactory.createColor(
                            top,
                            topColor,
                            dialogFragment.designerHelper)
                    }
                    // The change warning appears at most once per variantId, and only for the
                    // designer of scanned charts.
                    if (!ColorChangeWarningDialog.warnedIds.contains(dialogFragment.variantId) && dialogFragment.designerHelper == PatternDesigner.SCAN_BY_PATTERN_KEEPER) {
                        val colorValue1 = dialogFragment.symbol.colorValue1
                        // Without a previous first color value there is nothing to compare
                        // against, so no warning is shown.
                        if (colorValue1 != null && !colorValue1.isEmpty()) {
                            // The previous color is rebuilt the same way as the new one: blended
                            // from both stored values when the symbol was blended, otherwise from
                            // the first value alone.
                            val oldColor = if(dialogFragment.symbol.isBlended) {
                                    dialogFragment.blendColors(
                                        dialogFragment.symbol.colorValue1, FlossBrand.fromCodeOrName(dialogFragment.symbol.colorType1),
                                        dialogFragment.symbol.colorValue2, FlossBrand.fromCodeOrName(dialogFragment.symbol.colorType2)
                                    )
                            } else {
                                ColorFactory.createColorForDesigner(
                                    dialogFragment.symbol.colorValue1,
                                    dialogFragment.symbol.colorType1,
                                    dialogFragment.designerHelper
                                )
                            }
                            // Weighted ("redmean") RGB distance between the old and the new color
                            val rmean = (oldColor.red().toLong() + newColor.red()) / 2
                            val r = oldColor.red().toLong() - newColor.red()
                            val g = oldColor.green().toLong() - newColor.green()
                            val b = oldColor.blue().toLong() - newColor.blue()
                            // Example: old color (100,100,100) and new (100,100,130) give rmean
                            // 100 and b -30, so (667*900)>>8 is 2344, the square root is about
                            // 48.4, and no warning is shown. Red changing from 255 to 0 gives
                            // about 403.
                            val pureColorDifference =
                                sqrt(((((767 - rmean) * b * b).shr(8)) + (4 * g * g + (((512 + rmean) * r * r).shr(8)))).toDouble())
                            if (pureColorDifference > 70.0) {
                                // The id is recorded before navigating, so the same variant does
                                // not warn twice.
                                ColorChangeWarningDialog.warnedIds.add(dialogFragment.variantId)
                                NavigationHelper.navigate(
                                    dialogFragment,
                                    R.id.dmcDialog_verify,
                                    ActionOnlyNavDirections(R.id.action_dmcDialog_verify_to_colorChangeWarningDialog)
                                )
                                // Returning here skips dismiss, leaving the dialog open beneath
                                // the warning.
                                return
                            }
                        }
                    }
                    // Reached when no warning was needed, which closes the color dialog after the
                    // symbol update.
                    dialog.dismiss()
                }
            }
        }
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        val fragment: ChartGridViewFragment = target as ChartGridViewFragment
        fragment.handleMenuItem(item)
        // The fragment handles every item, but returning false reports the click as not consumed
        // to the Toolbar.
        return false
    }

    override fun provide(): Any {
        // Each call opens a new stream on the target File, which the caller must close; a missing
        // or unreadable file throws FileNotFoundException.
        return java.io.FileInputStream(target as File)
    }
}
