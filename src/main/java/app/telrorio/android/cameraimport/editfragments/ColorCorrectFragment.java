/*
 * Builds a square preview of the edit bitmap and lets the user set a contrast range on it with a
 * two-thumb range bar. drawBitmap holds the untouched preview, and destinationBitmap the image
 * that is shown. Every range change submits a ColorCorrectRunnable with both bitmaps to a single
 * background thread. The starting 15–85 range is applied once on the main thread. The ok button
 * hands the state and range bar to a throttled ClickDispatcher.
 */
package app.telrorio.android.cameraimport.editfragments;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.telrorio.android.R;

import sellafen.ClickDispatcher;
import sellafen.ColorCorrectRunnable;
import sellafen.EditViewModel;

import app.color.ArgbColor;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jaygoo.widget.RangeSeekBar;

import app.grid.Grid;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.jaygoo.widget.OnRangeChangedListener;

import syrinia.ChartOptions;

import app.util.ClickThrottle;

import com.github.razir.progressbutton.ButtonTextAnimatorExtensionsKt;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public final class ColorCorrectFragment extends Fragment {
	public static final Companion COMPANION = new Companion(null);

	/**
	 * Runs corrections one at a time in submission order; after onDestroy shuts it down, submit
	 * throws RejectedExecutionException, which the listener ignores.
	 */
	public final ExecutorService executor = Executors.newSingleThreadExecutor();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_cameraimport_color_correction, container, false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		executor.shutdown();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		EditViewModel state = EditViewModel.fromFragment(view, this);
		Bitmap image = state.image;

		//The sample image should be the largest possible, preferring screen width, with constraints on the height and upper bound
		DisplayMetrics metrics = new DisplayMetrics();
		Activity activity = getActivity();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int height = metrics.heightPixels;
		int width = metrics.widthPixels;

		// Example: width 1080 and height 1920, with 200 dp as 600 px and 300 dp as 900 px, give
		// max = min(1080, 1320) = 1080 and size 900. A screen shorter than 200 dp falls back to
		// 200 dp.
		int max = Math.min(width, height - (int) ChartOptions.dpToPx(200F, activity));
		int size;

		if (max <= 0) {
			size = (int) ChartOptions.dpToPx(200F, activity);
		} else {
			size = Math.min(max, (int) ChartOptions.dpToPx(300F, activity));
		}

		Bitmap drawBitmap;

		try {
			drawBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		} catch (Exception e) { //Fall back to a fixed size and report the failure to crashlytics
			drawBitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);

			try { //The following is only for diagnostics, so failures are ignored
				DisplayMetrics dm = activity.getResources().getDisplayMetrics();
				float baseDpi = 160;
				float result = (dm.densityDpi / baseDpi) * 200F;
				FirebaseCrashlytics.getInstance().recordException(
						new RuntimeException("Failure calc for DP. Density: " + dm.densityDpi + ", Default: 160 Result: " + result));
			} catch (Exception ignored) {
			}
		}

		drawBitmap.eraseColor(Color.WHITE);

		Bitmap destinationBitmap = Bitmap.createBitmap(drawBitmap.getWidth(), drawBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Companion companion = COMPANION;
		Grid grid = state.gridSettings;
		int gridCols = grid.columns;
		int gridRows = grid.rows;
		FragmentActivity activity2 = getActivity();
		int gap = (int) ChartOptions.dpToPx(5F, activity2);
		// Two tiles per side with a gap: a 900 px preview and a 15 px gap give 442 px tiles and 16
		// px between them.
		int gridCellSize = (drawBitmap.getWidth() - gap) / 2;
		drawBitmap.eraseColor(Color.WHITE);
		destinationBitmap.eraseColor(Color.WHITE);
		Canvas drawCanvas = new Canvas(drawBitmap);
		Canvas destinationCanvas = new Canvas(destinationBitmap);

		// Grids larger than 10 both ways show their four 5×5-cell corner blocks. Smaller grids
		// show the bitmap unscaled from its top-left, clipped to the preview.
		if (gridRows > 10 && gridCols > 10) {
			Rect sourceRect = companion.cropRect(0, 0, 5, 5, gridCols, gridRows, image);
			Rect destinationRect = new Rect(0, 0, gridCellSize, gridCellSize);
			drawCanvas.drawBitmap(image, sourceRect, destinationRect, null);
			// Each tile goes to both canvases so the two bitmaps start identical.
			destinationCanvas.drawBitmap(image, sourceRect, destinationRect, null);
			sourceRect = companion.cropRect(gridCols - 5, 0, gridCols, 5, gridCols, gridRows, image);
			destinationRect = new Rect(destinationBitmap.getWidth() - gridCellSize, 0, destinationBitmap.getWidth(), gridCellSize);
			drawCanvas.drawBitmap(image, sourceRect, destinationRect, null);
			destinationCanvas.drawBitmap(image, sourceRect, destinationRect, null);

			int bottomY = gridRows - 5;
			sourceRect = companion.cropRect(0, bottomY, 5, gridRows, gridCols, gridRows, image);
			destinationRect = new Rect(0, destinationBitmap.getHeight() - gridCellSize, gridCellSize, destinationBitmap.getHeight());
			drawCanvas.drawBitmap(image, sourceRect, destinationRect, null);
			destinationCanvas.drawBitmap(image, sourceRect, destinationRect, null);

			sourceRect = companion.cropRect(gridCols - 5, bottomY, gridCols, gridRows, gridCols, gridRows, image);
			destinationRect = new Rect(destinationBitmap.getWidth() - gridCellSize, destinationBitmap.getHeight() - gridCellSize, destinationBitmap.getWidth(), destinationBitmap.getHeight());
			drawCanvas.drawBitmap(image, sourceRect, destinationRect, null);
			destinationCanvas.drawBitmap(image, sourceRect, destinationRect, null);
		} else {
			drawCanvas.drawBitmap(image, 0F, 0F, null);
			destinationCanvas.drawBitmap(drawBitmap, 0F, 0F, null);
		}

		View imageView = view.findViewById(R.id.color_correction_image_view);

		PhotoView photoView;

		(photoView = (PhotoView) imageView).setMaximumScale(30F);
		photoView.setImageBitmap(destinationBitmap);
		RangeSeekBar rangeBar = view.findViewById(R.id.range);
		// Matches the applyContrast call below, so the first shown image agrees with the bar.
		rangeBar.setProgress(15F, 85F);
		final Bitmap origImage = drawBitmap;

		rangeBar.setOnRangeChangedListener(new OnRangeChangedListener() {
			@Override
			public void onRangeChanged(RangeSeekBar rangeSeekBar, float left, float right, boolean isFromUser) {
				try {
					// Jobs run in order, so the last range submitted is the last applied.
					executor.submit(new ColorCorrectRunnable(origImage, destinationBitmap, left, right, photoView));
				} catch (RejectedExecutionException rejectedExecutionException) {
				}
			}

			@Override
			public void onStartTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {
			}

			@Override
			public void onStopTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {
			}
		});

		COMPANION.applyContrast(drawBitmap, destinationBitmap, 15F, 85F);

		MaterialButton okButton = view.findViewById(R.id.ok_button);
		com.github.razir.progressbutton.ProgressButtonHolderKt.bindProgressButton(this, (Button) okButton);
		ButtonTextAnimatorExtensionsKt.attachTextChangeAnimator((Button) okButton);
		((Button) okButton).setOnClickListener(new ClickThrottle.ThrottledClickListener(
				new ClickDispatcher((Button) okButton, state, rangeBar, this, 0)));
	}

	public static final class Companion {
		public Companion(DefaultConstructorMarker marker) {
		}

		/**
		 * Cell size uses integer division: a 1010 px wide bitmap with 40 columns gives 25 px
		 * cells, so columns 35 to 40 map to x 875–1000 and the last 10 px are never covered.
		 */
		public final Rect cropRect(int xFrom, int yFrom, int xTo,
		                           int yTo, int gridCols, int gridRows, Bitmap image) {

			return new Rect((image.getWidth() / gridCols) * xFrom,
					(image.getHeight() / gridRows) * yFrom,
					(image.getWidth() / gridCols) * xTo,
					(image.getHeight() / gridRows) * yTo);
		}

		public final void applyContrast(Bitmap src, Bitmap dest,
		                                float start, float end) {
			// The range is in percent; times 2.55 puts it on the 0–255 scale.
			double threshLo = start * 2.55;
			double threshHi = end * 2.55;
			float scale = 255.0F / ((end - start) * 2.55F);
			int[] pixelData = new int[src.getWidth() * src.getHeight()];
			src.getPixels(pixelData, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
			int index = 0;

			for (int len = pixelData.length, i = 0; i < len; ++i) {
				int pixel = pixelData[i];
				int r = (16711680 & pixel) >> 16;
				int g = (65280 & pixel) >> 8;
				int b = pixel & 255;
				int luma = (r + g + b) / 3;
				// Example with 15 and 85: thresholds 38.25 and 216.75, scale about 1.4286; luma
				// 100 becomes (100−38.25)×1.4286 ≈ 88, luma 30 becomes 0 and luma 230 becomes 255.
				luma = luma < threshLo ? 0 : (luma > threshHi ? 255 : (int) ((luma - threshLo) * (double) scale));
				// Alpha is the inverse, so dark pixels end up opaque and light ones transparent,
				// while RGB is kept; luma 88 gives alpha 167.
				int alpha = 255 - luma;
				alpha = Math.min(Math.max(0, alpha), 255);
				pixelData[index++] = ArgbColor.pack(r, g, b, alpha);
			}

			// dest must be at least as large as src; here both share the preview size.
			dest.setPixels(pixelData, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
		}
	}
}
