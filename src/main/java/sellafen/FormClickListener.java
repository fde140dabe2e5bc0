/*
 * Click handler shared by two screens, chosen by mode. Mode 0 checks the name typed on the naming
 * screen, stores it as the title in the EditViewModel scoped to the image edit navigation graph,
 * and moves on to the save page. Any other mode fills the overlap screen: it sets the question
 * text, renders a preview of the first page and wires the two answer buttons. The owner, field and
 * context objects are cast per mode, so they must match the chosen branch or the click fails with
 * ClassCastException.
 */
package sellafen;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.ActionOnlyNavDirections;

import app.telrorio.android.R;
import app.telrorio.android.cameraimport.editfragments.NameFragment;
import app.telrorio.android.zenmeza.views.OverlapView;

import com.google.android.material.textfield.TextInputLayout;

import java.io.IOException;
import java.util.List;

import app.telrorio.export.Grid;
import galtenia.ChartData;
import app.zenmeza.OverlapModeListener;
import app.zenmeza.OverlapSelectListener;
import app.util.NavigationHelper;

public final class FormClickListener implements View.OnClickListener {

    public final int mode;
    public final Object owner;
    public final Object field;
    public final Object context;

    public FormClickListener(Fragment owner, Object field, Object context, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.field = field;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                NameFragment nameFragment = (NameFragment) this.owner;
                TextInputLayout editLayout = (TextInputLayout) this.field;
                View rootView = (View) this.context;
                String name = editLayout.getEditText().getText().toString();
                // Only an exactly empty string is refused; a name made of spaces passes and
                // becomes the title.
                if (name.isEmpty()) {
                    editLayout.setError("Please enter a name");
                } else {
                    // The view model comes from the navigation graph's store, so the title set
                    // here is seen by the other screens in the same graph.
                    EditViewModel sharedVM = EditViewModel.fromFragment(rootView, (Fragment)nameFragment);
                    sharedVM.title = name;
                    // Navigation goes through NavigationHelper with the current destination id and
                    // the action to the save page.
                    NavigationHelper.navigate(rootView, (Fragment)nameFragment, R.id.nameFragment,
                            new ActionOnlyNavDirections(R.id.action_nameFragment_to_savePageFragment));
                }
            } break;
            default: {
                OverlapView overlapView = (OverlapView) this.owner;
                ChartData chartData = (ChartData) this.field;
                Context activity = (FragmentActivity) this.context;
                List<Grid> pages = chartData.pages;
                try {
                    // The two prompt strings are joined by a newline, with the one whose name ends
                    // in _2 shown first.
                    overlapView.infoText.setText(
                            activity.getString(R.string.chart_import_overlap_fragment_ask_if_overlap_2) + "\n" +
                                    activity.getString(R.string.chart_import_overlap_fragment_ask_if_overlap));
                    // Only the first page is rendered, with the view's own chartRenderer, from the
                    // chart's page list.
                    Bitmap bitmap = overlapView.renderFirstPage(
                            overlapView.chartRenderer,
                            pages,
                            activity);
                    overlapView.previewImage.setImageBitmap(bitmap);
                } catch (IOException e) {
                    // the preview is left unchanged when rendering fails
                }
                // The button listeners are attached whether or not the preview renders.
                overlapView.primaryButton.setOnClickListener(new OverlapSelectListener(overlapView, 0));
                overlapView.secondaryButton.setOnClickListener(new OverlapModeListener(overlapView, 1));
            } break;
        }
    }
}
