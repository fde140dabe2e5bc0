/*
 * Runs one of three deferred actions picked by kind, and each branch casts up to four arguments to
 * its own types. Kind 0 renders a grid onto the image view's bitmap, stores it in the edit view
 * model and then queues navigation to the colour step. Kind 1 builds a ChartSheet and posts it to
 * a LiveData. Any other kind registers a result observer through the NavController of
 * main_fragment_view.
 */
package sellafen

import android.app.Application
import android.graphics.drawable.BitmapDrawable
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.Navigation

import app.telrorio.android.R
import app.telrorio.android.cameraimport.GriddingImageView
import app.telrorio.android.cameraimport.editfragments.ManualDeskewFragment
import app.telrorio.android.model.database.Chart

import app.alveren.GridImageRenderer
import app.observers.ChartColors
import symbols.SymbolSource
import common.BoxStoreHolder
import symbolfont.ChartSheet
import app.util.NavigationHelper
import app.progress.ChartViewModel

class FragmentActionRunnable2(
    val target: Any?,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val imageView = target as GriddingImageView
                val editViewModel = first as EditViewModel
                val view = second as View?
                val t = third as ManualDeskewFragment
                // The drawable must be a BitmapDrawable or the cast fails. The navigation is
                // posted, so it runs only after the new image has been stored.
                val dv = imageView.drawable
                val bm = (dv as BitmapDrawable).bitmap
                val newImg = GridImageRenderer.renderGrid(bm, editViewModel.gridSettings)
                editViewModel.setImage(newImg)
                view!!.post {
                    NavigationHelper.navigateWithAction(
                        view, t, R.id.manualDeskewFragment,
                        ActionOnlyNavDirections(R.id.action_manualDeskewFragment_to_colorCorrectFragment)
                    )
                }
            }
            1 -> {
                val t = target as ChartViewModel
                val chart = first as Chart
                val chartColors = second as ChartColors?
                val liveData = third as MutableLiveData<ChartSheet>
                // postValue lets this branch run on any thread. The sheet reads its symbols for
                // this chart's id from the shared box store.
                liveData.postValue(
                    ChartSheet(
                        chart,
                        SymbolSource(chart.id, BoxStoreHolder.boxStore),
                        t.getApplication<Application>(),
                        chartColors
                    )
                )
            }
            else -> {
                // findNavController throws if the activity has no NavController attached under
                // main_fragment_view.
                val activity = target as FragmentActivity
                val key = first as String?
                val owner = second as LifecycleOwner?
                val observer = third as Observer<*>?
                NavigationHelper.observeResult(
                    Navigation.findNavController(activity, R.id.main_fragment_view),
                    key,
                    owner,
                    observer
                )
            }
        }
    }

}
