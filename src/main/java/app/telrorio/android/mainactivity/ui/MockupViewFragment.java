/*
 * Shows a chart's mockup image in a zoomable PhotoView. onViewCreated reads chartId from the
 * navigation arguments and resolves mockup.png inside that chart's directory under the app's files
 * dir. It sets that file on the view straight away, then starts a BitmapLoadTask on a new thread
 * with this fragment, the file, the image view, chartId and the root view.
 */
package app.telrorio.android.mainactivity.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.telrorio.android.R;

import com.github.chrisbanes.photoview.PhotoView;

import sellafen.ConverterUtils;

import java.io.File;

import args.BitmapLoadTask;
import args.MockupViewFragmentArgs;

public class MockupViewFragment extends Fragment {
    public static final int NO_FLAGS = 0;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_photoview, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        final long chartId = MockupViewFragmentArgs.fromBundle(getArguments()).getChartId();

        PhotoView imageView = view.findViewById(R.id.mockup_view);
        // Caps pinch zoom at a scale of 4.
        imageView.setMaximumScale(4.0f);

        File filesDir = getActivity().getFilesDir();
        // The directory name is built from chartId in the same way as on the PDF and chart-drawing
        // screens, so all three find the same chart files.
        File baseDir = new File(filesDir, ConverterUtils.concatLong("chart", chartId));

        File file = new File(baseDir, "mockup.png");
        imageView.setImageURI(Uri.fromFile(file));

        new Thread(new BitmapLoadTask(this, file, imageView, chartId, view)).start();
    }

}
