/*
 * Observes a LiveData for the edit-image fragment and reacts by kind. Kind 0 ignores the emitted
 * value and redraws the image view's grid from the view model's current grid settings. Any other
 * kind reads the value as a Chart and posts a kind-0 EditImageNavigateRunnable to the image view.
 */
package sellafen;

import android.widget.ImageView;

import androidx.lifecycle.Observer;

import app.telrorio.android.cameraimport.GriddingImageView;
import app.telrorio.android.cameraimport.editfragments.EditImageFragment;
import app.telrorio.android.model.database.Chart;

public final class EditImageObserver implements Observer {
    public final int kind;
    public final EditImageFragment fragment;

    public EditImageObserver(EditImageFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                EditImageFragment editImageFragment = this.fragment;
                GriddingImageView griddingImageView = editImageFragment.imageView;
                EditViewModel editViewModel = editImageFragment.viewModel;
                // Reads gridSettings at the time of the change, so the grid always reflects the
                // view model rather than the observed value.
                griddingImageView.setGrid(editViewModel.gridSettings);
                return;
            }
            default: {
                EditImageFragment editImageFragment = this.fragment;
                Chart chart = (Chart) obj;
                // A null chart maps to id -1 instead of failing, and navigation still happens with
                // that id.
                long id = chart != null ? chart.id : -1L;

                ImageView imageView = editImageFragment.imageView;
                // Posting defers navigation to the image view's message queue rather than
                // navigating inside the observer callback.
                imageView.post(new EditImageNavigateRunnable(editImageFragment, id, 0));
                return;
            }
        }
    }
}
